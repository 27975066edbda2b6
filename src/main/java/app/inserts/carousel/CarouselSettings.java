/*
 * Carousel block layout settings read from a style map, each getter falling back to a fixed
 * default when its key is absent. The block reports the CAROUSEL layout type and component type,
 * and a 16:9 default ratio.
 */
package app.inserts.carousel;

import a0.v.c.Intrinsics;

import app.article.detail.Context2;
import app.empty.ContentLayout;
import app.grid.LayoutType;
import app.theme.ComponentType;
import app.theme.StyleKey;

import java.util.Map;

public class CarouselSettings extends ContentLayout {
    public final LayoutType carouselType;
    public final ComponentType type;

    @Override
    public int getPreferredColumnSpan() {
        Integer integer = this.getInt(StyleKey.PREFERRED_COLUMN_SPAN);
        // The block spans two columns when the style sets no preferred span.
        return integer != null ? integer : 2;
    }

    @Override
    public LayoutType getLayoutType() {
        return carouselType;
    }

    public int getArticleCount() {
        Integer integer = this.getInt(StyleKey.NUMBER_OF_ARTICLES);
        int i = integer != null ? integer : 3;
        // Defaults to 3 articles and caps the count at 10, so a style value of 25 yields 10. Zero
        // or negative values pass through unchanged.
        return i > 10 ? 10 : i;
    }

    public CarouselSettings(Context2 context, Map<String, ?> map) {
        super(context, map);
        type = ComponentType.CAROUSEL;
        carouselType = LayoutType.CAROUSEL;
        // This check runs only after the superclass constructor has already received the context.
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
    }

    @Override
    public ComponentType getDefaultSource() {
        return type;
    }

    /** The height/width ratio of the carousel's pages when the style sets no preferred ratio (16:9). */
    public float getDefaultRatio() {
        return 0.5625F;
    }
}
