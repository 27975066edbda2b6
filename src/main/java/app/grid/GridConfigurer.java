/*
 * Configures an AdapterBuilder for a StandardGridView's cells. Binding is routed through
 * GridItemBindingFunction to the view's setCellItem. The payload function wraps ItemTypeGetter, so
 * payloads are layout resource ids. Identity and content checks come from
 * CollectionItemComparer.ZERO and ONE.
 */
package app.grid;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import app.observe.AdapterBuilder;
import app.observe.BindingAdapter;

import com.renmetix.androidcore.grid.StandardGridView;

import unnamed.CollectionItemComparer;

public final class GridConfigurer extends Lambda<Unit> implements Function1<AdapterBuilder<CellItem, ViewDataBinding>, Unit> {
    public final StandardGridView view;

    public GridConfigurer(StandardGridView standardGridView) {
        super(1);
        this.view = standardGridView;
    }

    @Override
    public Unit invoke(AdapterBuilder<CellItem, ViewDataBinding> adapterBuilder) {
        AdapterBuilder<CellItem, ViewDataBinding> adapterBuilder2 = (AdapterBuilder) adapterBuilder;
        // A null builder ends with an exception before any field is set.
        if (adapterBuilder2 == null) {
            Intrinsics.g("$receiver");
            throw null;
        }
        // The bind function gets this configurer rather than the view, and reads view through it
        // on each bind.
        adapterBuilder2.bindAction = new GridItemBindingFunction(this);
        adapterBuilder2.payloadFunction = new BindingAdapter(ItemTypeGetter.instance);
        adapterBuilder2.areItemsTheSame = CollectionItemComparer.ZERO;
        adapterBuilder2.areContentsTheSame = CollectionItemComparer.ONE;
        return Unit.INSTANCE;
    }
}
