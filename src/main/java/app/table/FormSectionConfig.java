/*
 * Card style for form sections. It reports FORM as its default component type, defines body, meta
 * and title font scales and fixes two columns. Font specs and colours for form rows come from
 * style keys through the CardStyle helpers. Input text reuses the body font, and the input
 * background reuses the text background colour.
 */
package app.table;

import kotlin.Pair;
import a0.v.c.Intrinsics;

import app.article.detail.RootContext;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.FontSpec;
import app.theme.StyleKey;
import app.theme.TextScale;

import java.util.Map;

public class FormSectionConfig extends CardStyle {
    public final int columns;
    public final ComponentType sectionType = ComponentType.FORM;

    @Override
    public ComponentType getDefaultSource() {
        return this.sectionType;
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // Body and title share the scale 10, 14, 16; meta is smaller at 8, 10, 12.
        return e.d.a.b.c.q.d.c2(new Pair[]{new Pair<>(StyleKey.BODY_FONT, new TextScale(10.0f, 14.0f, 16.0f)), new Pair<>(StyleKey.META_FONT, new TextScale(8.0f, 10.0f, 12.0f)), new Pair<>(StyleKey.TITLE_FONT, new TextScale(10.0f, 14.0f, 16.0f))});
    }

    public int getColumns() {
        return this.columns;
    }

    public final FontSpec getBody() {
        // Pairs the body font-scale key with the body text-colour key; getInputFont returns this
        // same spec.
        return createTextStyle(StyleKey.BODY_FONT, StyleKey.BODY_TEXT_COLOR);
    }

    public FormSectionConfig(RootContext context) {
        // No theme goes to the parent here, unlike SettingsHeaderSection, which passes one.
        super(context, null, null);
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
        // Every form gets exactly 2 columns.
        this.columns = 2;
    }

    public final FontSpec getTitle() {
        return createTextStyle(StyleKey.TITLE_FONT, StyleKey.TITLE_TEXT_COLOR);
    }

    // The form row bindings read these styles.

    public int getIconColor() {
        return getColor(StyleKey.ICON_COLOR);
    }

    public final FontSpec getLabelFont() {
        return createTextStyle(StyleKey.META_FONT, StyleKey.META_TEXT_COLOR);
    }

    public final FontSpec getInputFont() {
        return getBody();
    }

    public final int getInputBackgroundColor() {
        return getTextBackgroundColor();
    }

    /** Elevation of the form's card, as the card bindings give it: 6 with shadows on, else 0. */
    public int getCardElevation() {
        return isShadowEnabled() ? 6 : 0;
    }
}
