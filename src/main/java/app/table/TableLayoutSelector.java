/*
 * Chooses the layout for a table section. It returns the table_section layout for every section
 * and ignores its argument.
 */
package app.table;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TableLayoutSelector extends Lambda<Integer> implements Function1<TableSection, Integer> {
    public static final TableLayoutSelector INSTANCE = new TableLayoutSelector();

    public TableLayoutSelector() {
        super(1);
    }

    @Override
    public final Integer invoke(TableSection it) {
        return com.renmetix.albertschweitzer.R.layout.table_section;
    }
}
