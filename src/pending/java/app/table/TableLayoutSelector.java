package app.table;

import a0.v.b.Function1;
import a0.v.c.Lambda;

public final class TableLayoutSelector extends Lambda implements Function1<TableSection, Integer> {
    public static final TableLayoutSelector INSTANCE = new TableLayoutSelector();

    public TableLayoutSelector() {
        super(1);
    }

    @Override
    public final Integer invoke(TableSection it) {
        return com.renmetix.albertschweitzer.R.layout.table_section;
    }
}
