/*
 * Maps a cell item to its layout resource id as a boxed Integer. GridConfigurer wraps it in a
 * BindingAdapter as the payload function. A null item ends with an exception.
 */
package app.grid;

import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemTypeGetter extends Lambda implements Function1 {
    public static final ItemTypeGetter instance = new ItemTypeGetter();

    public ItemTypeGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        CellItem cellItem = (CellItem) obj;
        if (cellItem != null) {
            return Integer.valueOf(cellItem.getLayoutResId());
        }
        Intrinsics.f();
        throw null;
    }
}
