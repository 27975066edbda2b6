/*
 * Bind action for table rows. It hands the configurator's TableSectionView, the row binding and
 * the item to TableSectionView.bindRow, and ignores the third argument.
 */
package app.table;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.engine.table.TableSectionView;

public final class TableSectionBinder extends Lambda<Unit> implements Function3<ViewDataBinding, TableItem, TableItem, Unit> {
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
        // The view is read through the configurator at bind time instead of being held in a copy.
        TableSectionView.bindRow(this.sectionView.view, binding, item);
        return Unit.INSTANCE;
    }
}
