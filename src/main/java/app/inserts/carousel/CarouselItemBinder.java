/*
 * Binds one article cell into a data-binding view by setting the item and the item's state as two
 * binding variables. The third argument, the previous item, is never read. A null binding or item
 * ends in an exception before any variable is set.
 */
package app.inserts.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import app.article.cell.ArticleCell;

public final class CarouselItemBinder extends Lambda<Unit> implements Function3<ViewDataBinding, ArticleCell, ArticleCell, Unit> {
    public static final CarouselItemBinder INSTANCE = new CarouselItemBinder();

    public CarouselItemBinder() {
        super(3);
    }

    @Override
    public Unit invoke(ViewDataBinding binding, ArticleCell item, ArticleCell oldItem) {
        if (binding == null) {
            Intrinsics.g("binding");
            throw null;
        }
        if (item == null) {
            Intrinsics.g("item");
            throw null;
        }
        // data-binding variable ids of the item and of its state
        int n = 1;
        binding.setVariable(n, item);
        n = 6;
        binding.setVariable(n, item.getState());
        return Unit.INSTANCE;
    }
}
