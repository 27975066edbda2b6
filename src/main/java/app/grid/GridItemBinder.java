/*
 * Three-argument bind callback that forwards a binding and its first cell item to the owning
 * StyledRecyclerView's setCellItem and returns Unit.
 */
package app.grid;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

public final class GridItemBinder extends Lambda implements Function3 {
    public final StyledRecyclerView owner;

    public GridItemBinder(StyledRecyclerView pagedGridConfigurer) {
        super(3);
        this.owner = pagedGridConfigurer;
    }

    /**
     * The arguments arrive as Object. A binding that is not a ViewDataBinding, or an item that is
     * not a CellItem, fails its cast with ClassCastException. A null binding or first item passes
     * the cast and then ends with an exception, so setCellItem is never reached.
     */
    @Override
    public Object invoke(Object viewDataBinding, Object cellItem, Object cellItem2) {
        ViewDataBinding viewDataBinding2 = (ViewDataBinding) viewDataBinding;
        CellItem cellItem3 = (CellItem) cellItem;
        CellItem cellItem4 = (CellItem) cellItem2;
        if (viewDataBinding2 == null) {
            Intrinsics.g("binding");
            throw null;
        }
        if (cellItem3 == null) {
            Intrinsics.g("item");
            throw null;
        }
        this.owner.setCellItem(viewDataBinding2, cellItem3);
        return Unit.INSTANCE;
    }
}
