/*
 * Maps a cell item to its layout resource id as an Integer. Unlike ItemTypeGetter, it accepts null
 * and returns CellItem.placeholderLayout instead of throwing.
 */
package app.grid;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemTypeIdMapper extends Lambda implements Function1 {
    public static final ItemTypeIdMapper instance = new ItemTypeIdMapper();

    public ItemTypeIdMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        CellItem cellItem = (CellItem) obj;
        return Integer.valueOf(cellItem != null ? cellItem.getLayoutResId() : CellItem.placeholderLayout);
    }
}
