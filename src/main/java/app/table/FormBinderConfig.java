/*
 * Adapter setup for table sections, applied as a lambda on an AdapterBuilder. It sets
 * FormRowBinder as the bind action and wraps TableLayoutSelector in a BindingAdapter as the
 * payload function. It also fills both comparators, and its single shared INSTANCE holds no state.
 */
package app.table;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.observe.AdapterBuilder;
import app.observe.BindingAdapter;
import unnamed.IdentityComparator;
import app.ui.binding.ItemBinding4;

public final class FormBinderConfig extends Lambda<Unit> implements Function1<AdapterBuilder<TableSection, ItemBinding4>, Unit> {
    public static final FormBinderConfig INSTANCE = new FormBinderConfig();

    public FormBinderConfig() {
        super(1);
    }

    @Override
    public final Unit invoke(AdapterBuilder<TableSection, ItemBinding4> receiver) {
        if (receiver == null) {
            Intrinsics.g("$receiver");
            throw null;
        }
        receiver.bindAction = FormRowBinder.INSTANCE;
        TableLayoutSelector tableLayoutSelector = TableLayoutSelector.INSTANCE;
        receiver.payloadFunction = new BindingAdapter(tableLayoutSelector);
        // Two distinct IdentityComparator constants fill the two slots: ZERO for item sameness,
        // ONE for content sameness.
        receiver.areItemsTheSame = IdentityComparator.ZERO;
        receiver.areContentsTheSame = IdentityComparator.ONE;
        return Unit.INSTANCE;
    }
}
