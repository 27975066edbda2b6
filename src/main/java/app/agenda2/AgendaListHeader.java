/*
 * Styles the header of an agenda list on top of ListHeader. The title font has a scale of 18 and
 * the body font a scale of 14. The date font is aliased to the title font, and the title shows
 * only when the style turns it on. The theme is passed through to the base class, and the header
 * reports the agenda list header component as its default source.
 */
package app.agenda2;

import kotlin.Pair;

import a0.v.c.h;

import app.article.detail.Context2;
import app.empty.ListHeader;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import e.d.a.b.c.q.d;

import java.util.Collections;
import java.util.Map;

public final class AgendaListHeader extends ListHeader {
    public final ComponentType agendaHeaderType = ComponentType.AGENDA_LIST_HEADER;

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // Only the title and body fonts get scales here. The date font has no scale of its own and
        // reaches the title font through the alias below.
        return d.c2(new Pair(StyleKey.TITLE_FONT, TextScale.Companion.uniform(18.0f)), new Pair(StyleKey.BODY_FONT, TextScale.Companion.uniform(14.0f)));
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // This override returns only the date-to-title entry. ListHeader's
        // title-color-to-theme-color alias is not part of the map it returns.
        Map singletonMap = Collections.singletonMap(StyleKey.DATE_FONT, StyleKey.TITLE_FONT);
        h.b((Object) singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    @Override
    public boolean isShowTitle() {
        Boolean outline = getBoolean(StyleKey.SHOW_TITLE);
        // When SHOW_TITLE is missing from the style, the title is hidden.
        return outline != null ? outline.booleanValue() : false;
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.agendaHeaderType;
    }

    public AgendaListHeader(Context2 context2, Map<String, ?> map, Theme theme) {
        super(context2, map, theme);
        if (context2 == null) {
            h.g("context");
            throw null;
        }
    }

    public boolean isTitleUppercase() {
        return isUpperCaseTitle();
    }

    public boolean isSubtitleVisible() {
        return isShowBody();
    }
}
