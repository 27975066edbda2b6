/*
 * Adapter setup for the rows of one TableSectionView. It installs a TableSectionBinder tied back
 * to this configurator and a payload function wrapping ItemIdSelector, which yields each item's
 * kind. It also sets the two ViewItemDiffer comparators.
 */
package app.table;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import app.observe.AdapterBuilder;
import app.observe.BindingAdapter;
import unnamed.ViewItemDiffer;

import com.renmetix.androidcore.engine.table.TableSectionView;

public final class TableSectionConfigurator extends Lambda<Unit> implements Function1<AdapterBuilder<TableItem, ViewDataBinding>, Unit> {
    public final TableSectionView view;

    public TableSectionConfigurator(TableSectionView tableSectionView) {
        super(1);
        this.view = tableSectionView;
    }

    @Override
    public final Unit invoke(AdapterBuilder<TableItem, ViewDataBinding> receiver) {
        if (receiver == null) {
            Intrinsics.g("$receiver");
            throw null;
        }
        // The binder keeps this instance so it can reach the view field when rows bind.
        receiver.bindAction = new TableSectionBinder(this);
        ItemIdSelector itemIdSelector = ItemIdSelector.INSTANCE;
        receiver.payloadFunction = new BindingAdapter(itemIdSelector);
        receiver.areItemsTheSame = ViewItemDiffer.ZERO;
        receiver.areContentsTheSame = ViewItemDiffer.ONE;
        return Unit.INSTANCE;
    }
}
