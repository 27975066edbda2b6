/*
 * Style model for an article shown as a brick cell. It reports ARTICLE_BRICK_CELL as its component
 * type and redirects three style keys to fallback keys. It scales the title font from 18.0 and can
 * look up a vertical separator image. BrickItem creates it as each brick's state.
 */
package app.insert.articles;

import kotlin.Pair;
import a0.v.c.Intrinsics;

import app.article.cell.model.ArticleCellViewModel;
import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import app.theme.TextScale;

import java.util.Collections;
import java.util.Map;

public final class ArticleBrickInsert extends ArticleCellViewModel {

    public final ComponentType viewType2 = ComponentType.ARTICLE_BRICK_CELL;

    public ArticleBrickInsert(Context2 context, Map<String, ? extends Object> map) {
        super(context, map, null);
        if (context != null) {
            return;
        }
        Intrinsics.g("context");
        throw null;
    }

    public final LocalImageResource resolveSeparator() {
        // The separator image is named by the VERTICAL_SEPARATOR style string and looked up in the
        // config source; with no string the result is null.
        String string = getString(StyleKey.VERTICAL_SEPARATOR);
        if (string != null) {
            return getConfigSource().getImage(string);
        }
        return null;
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.viewType2;
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // The pairs are: text background with theme color, and both title and meta text colors
        // with light text color.
        return e.d.a.b.c.q.d.c2(new Pair[]{new Pair(StyleKey.TEXT_BACKGROUND_COLOR, StyleKey.THEME_COLOR), new Pair(StyleKey.TITLE_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR), new Pair(StyleKey.META_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR)});
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // Only TITLE_FONT gets a scale, and the single-entry map cannot be modified.
        Map mapSingletonMap = Collections.singletonMap(StyleKey.TITLE_FONT, TextScale.Companion.of(18.0f));
        Intrinsics.b(mapSingletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return mapSingletonMap;
    }
}
