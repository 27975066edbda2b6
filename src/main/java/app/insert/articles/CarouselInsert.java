/*
 * Layout settings for the bricks insert: the BRICKS layout type, CAROUSEL as the default component
 * type, and a preferred column span read once from style.
 */
package app.insert.articles;

import a0.v.c.Intrinsics;

import app.article.detail.Context2;
import app.empty.ContentLayout;
import app.grid.LayoutType;
import app.theme.ComponentType;
import app.theme.StyleKey;

import java.util.Map;

public final class CarouselInsert extends ContentLayout {

    public final LayoutType layoutStyle = LayoutType.BRICKS;
    public final ComponentType cellType = ComponentType.CAROUSEL;
    public final int columnSpan;

    public CarouselInsert(Context2 context, Map<String, ? extends Object> map) {
        super(context, map);
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
        Integer num = getInt(StyleKey.PREFERRED_COLUMN_SPAN);
        // Read after the null-context check; with no PREFERRED_COLUMN_SPAN entry the span is 3,
        // and any stored value, 0 included, is used as is.
        this.columnSpan = num != null ? num.intValue() : 3;
    }

    @Override
    public LayoutType getLayoutType() {
        return this.layoutStyle;
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.cellType;
    }

    @Override
    public int getPreferredColumnSpan() {
        return this.columnSpan;
    }
}
