/*
 * Carousel settings for the bar layout: no top edge padding, the BAR layout type, a title font
 * scale built from 14.0, and an article count read from style with an upper limit.
 */
package app.insert.articles;

import a0.v.c.Intrinsics;

import app.article.detail.Context2;
import app.grid.LayoutType;
import app.inserts.carousel.CarouselSettings;
import app.theme.StyleKey;
import app.theme.TextScale;

import java.util.Collections;
import java.util.Map;

public final class BarInsert extends CarouselSettings {

    public final LayoutType viewStyle = LayoutType.BAR;

    public BarInsert(Context2 context, Map<String, ? extends Object> map) {
        super(context, map);
        if (context != null) {
            return;
        }
        Intrinsics.g("context");
        throw null;
    }

    @Override
    public float getTopEdgePadding() {
        return 0.0f;
    }

    @Override
    public LayoutType getLayoutType() {
        return this.viewStyle;
    }

    // capped at 10 articles
    @Override
    public int getArticleCount() {
        // Defaults to 10 when NUMBER_OF_ARTICLES is unset, and larger values are cut to 10, so 25
        // gives 10; 0 or a negative value passes through unchanged.
        int i = 10;
        Integer num = getInt(StyleKey.NUMBER_OF_ARTICLES);
        if (num != null) {
            i = num.intValue();
        }
        return i <= 10 ? i : 10;
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // Only TITLE_FONT gets a scale, held in an unmodifiable single-entry map.
        Map mapSingletonMap = Collections.singletonMap(StyleKey.TITLE_FONT, TextScale.Companion.of(14.0f));
        Intrinsics.b(mapSingletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return mapSingletonMap;
    }
}
