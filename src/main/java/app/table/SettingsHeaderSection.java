/*
 * Card style for the settings header that is built with a theme. Its default type is
 * SETTINGS_HEADER, and it has two fixed font scales: title 18 and body 16, each built by
 * TextScale.Companion.of.
 */
package app.table;

import kotlin.Pair;
import a0.v.c.Intrinsics;

import app.article.detail.RootContext;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import java.util.Map;

public final class SettingsHeaderSection extends CardStyle {
    public final ComponentType sectionType = ComponentType.SETTINGS_HEADER;

    @Override
    public ComponentType getDefaultSource() {
        return this.sectionType;
    }

    public SettingsHeaderSection(RootContext context, Theme theme) {
        // Unlike FormSectionConfig, the theme goes to the parent; both arguments must be non-null.
        super(context, null, theme);
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
        if (theme == null) {
            Intrinsics.g("theme");
            throw null;
        }
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        return e.d.a.b.c.q.d.c2(new Pair[]{new Pair<>(StyleKey.TITLE_FONT, TextScale.Companion.of(18.0f)), new Pair<>(StyleKey.BODY_FONT, TextScale.Companion.of(16.0f))});
    }
}
