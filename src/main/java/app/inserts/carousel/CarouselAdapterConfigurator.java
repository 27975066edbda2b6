/*
 * Sets up a carousel adapter builder for article cells. The shared instance is invoked with the
 * builder and fills in its bind action, payload function and the two comparators used to diff
 * items. A null builder ends in an exception before any field is set, and returning Unit lets the
 * instance stand in for a Kotlin builder lambda.
 */
package app.inserts.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import app.article.cell.ArticleCell;
import app.observe.AdapterBuilder;
import app.observe.BindingAdapter;

import unnamed.EntryKeyComparator;

public final class CarouselAdapterConfigurator extends Lambda<Unit> implements Function1<AdapterBuilder<ArticleCell, ViewDataBinding>, Unit> {
    public static final CarouselAdapterConfigurator INSTANCE = new CarouselAdapterConfigurator();

    public CarouselAdapterConfigurator() {
        super(1);
    }

    @Override
    public Unit invoke(AdapterBuilder<ArticleCell, ViewDataBinding> adapterBuilder) {
        if (adapterBuilder == null) {
            Intrinsics.g("$receiver");
            throw null;
        }
        adapterBuilder.bindAction = CarouselItemBinder.INSTANCE;
        // The payload function wraps ItemIdSelector, which maps each cell to its layout resource
        // id.
        adapterBuilder.payloadFunction = new BindingAdapter(ItemIdSelector.INSTANCE);
        adapterBuilder.areItemsTheSame = EntryKeyComparator.ZERO;
        adapterBuilder.areContentsTheSame = EntryKeyComparator.ONE;
        return Unit.INSTANCE;
    }
}
