package app.inserts.carousel;

import a0.v.b.Function1;
import a0.v.c.Intrinsics;
import a0.v.c.Lambda;

import app.article.cell.ArticleCell;

public final class ItemIdSelector extends Lambda implements Function1<ArticleCell, Integer> {
    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    public ItemIdSelector() {
        super(1);
    }

    @Override
    public Integer invoke(ArticleCell item) {
        if (item != null) {
            return item.getLayoutResId();
        }
        Intrinsics.f();
        throw null;
    }
}
