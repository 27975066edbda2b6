package app.table;

import a0.Unit;
import a0.v.b.Function3;
import a0.v.c.Intrinsics;
import a0.v.c.Lambda;

import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.engine.table.TableSectionView;

public final class TableSectionBinder extends Lambda implements Function3<ViewDataBinding, TableItem, TableItem, Unit> {
    public final TableSectionConfigurator sectionView;

    public TableSectionBinder(TableSectionConfigurator tableSectionConfigurator) {
        super(3);
        this.sectionView = tableSectionConfigurator;
    }

    @Override
    public final Unit invoke(ViewDataBinding binding, TableItem item, TableItem tableItem) {
        if (binding == null) {
            Intrinsics.g("binding");
            throw null;
        }
        if (item == null) {
            Intrinsics.g("item");
            throw null;
        }
        TableSectionView.bindRow(this.sectionView.view, binding, item);
        return Unit.INSTANCE;
    }
}
