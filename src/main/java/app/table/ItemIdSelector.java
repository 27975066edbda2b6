/*
 * Maps a table item to its kind as an Integer; TableSectionConfigurator wraps it as the row
 * payload function.
 */
package app.table;

import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemIdSelector extends Lambda<Integer> implements Function1<TableItem, Integer> {
    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    public ItemIdSelector() {
        super(1);
    }

    @Override
    public final Integer invoke(TableItem it) {
        // A null item ends in a throw instead of a value.
        if (it == null) {
            Intrinsics.f();
            throw null;
        }
        return Integer.valueOf(it.getKind());
    }
}
