/*
 * Binds one article cell into a data-binding layout by setting the cell as binding variable 1 and
 * its state as variable 6. A null binding or a null cell ends in a throw before anything is set.
 */
package app.content.index;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import app.grid.CellItem;
import app.article.cell.ArticleCell;

import com.renmetix.androidcore.content.index.NikosListView;

public final class BindingItemBinder extends Lambda<Unit> implements Function3<ViewDataBinding, ArticleCell, ArticleCell, Unit> {
    /**
     * One shared instance serves every bind, since the binder holds no state; ItemListConfigurer
     * installs it as the adapter's bind action.
     */
    public static final BindingItemBinder INSTANCE = new BindingItemBinder();

    public BindingItemBinder() {
        super(3);
    }

    @Override
    public Unit invoke(ViewDataBinding viewDataBinding, ArticleCell articleCell, ArticleCell articleCell2) {
        ViewDataBinding binding = viewDataBinding;
        CellItem item = articleCell;
        if (binding == null) {
            Intrinsics.g("binding");
            throw null;
        } else if (item != null) {
            binding.setVariable(1, item);
            binding.setVariable(6, item.getState());
            return Unit.INSTANCE;
        } else {
            Intrinsics.g("item");
            throw null;
        }
    }
}
