/*
 * Base style for list headers. The title font gets the three-value scale 12, 14 and 16,
 * TITLE_TEXT_COLOR is mapped onto THEME_COLOR, and the list header component is the default
 * source. Subclasses such as AgendaListHeader override these maps with their own.
 */
package app.empty;

import a0.v.c.h;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import java.util.Collections;
import java.util.Map;

public class ListHeader extends CardStyle {
    public final ComponentType headerType = ComponentType.LIST_HEADER;

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // This three-value scale differs from the single uniform size that the agenda header uses
        // for its title.
        Map singletonMap = Collections.singletonMap(StyleKey.TITLE_FONT, new TextScale(12.0f, 14.0f, 16.0f));
        h.b((Object) singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        Map singletonMap = Collections.singletonMap(StyleKey.TITLE_TEXT_COLOR, StyleKey.THEME_COLOR);
        h.b((Object) singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    public ListHeader(Context2 context2, Map<String, ?> map, Theme theme) {
        super(context2, map, theme);
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.headerType;
    }
}
