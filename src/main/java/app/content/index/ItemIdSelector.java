/*
 * Maps a cell to its layout resource id. ItemListConfigurer wraps this selector in a
 * BindingAdapter and installs it as the adapter's payload function.
 */
package app.content.index;

import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.article.cell.ArticleCell;
import app.grid.CellItem;

public final class ItemIdSelector extends Lambda<Integer> implements Function1<ArticleCell, Integer> {
    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    public ItemIdSelector() {
        super(1);
    }

    @Override
    public Integer invoke(ArticleCell articleCell) {
        CellItem item = articleCell;
        // A null cell falls through to the throw below, so a cell must always be passed.
        if (item != null) {
            return item.getLayoutResId();
        }
        Intrinsics.f();
        throw null;
    }
}
