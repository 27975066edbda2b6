package app.grid;

import a0.v.b.Function1;
import a0.v.c.Lambda;

public final class ItemTypeIdMapper extends Lambda implements Function1<CellItem, Integer> {
    public static final ItemTypeIdMapper instance = new ItemTypeIdMapper();

    public ItemTypeIdMapper() {
        super(1);
    }

    @Override
    public Object h(Object obj) {
        CellItem cellItem = (CellItem) obj;
        return Integer.valueOf(cellItem != null ? cellItem.getLayoutResId() : CellItem.placeholderLayout);
    }
}
