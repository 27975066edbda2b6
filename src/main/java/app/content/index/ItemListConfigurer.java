/*
 * Configures an adapter builder for article cells. BindingItemBinder fills each binding, and
 * ItemIdSelector, wrapped in BindingAdapter, becomes the payload function. Two EntryKeyDiffer
 * constants decide item identity and content equality. The given builder is changed in place and
 * Unit is returned.
 */
package app.content.index;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import app.article.cell.ArticleCell;
import app.observe.AdapterBuilder;
import app.observe.BindingAdapter;

import unnamed.EntryKeyDiffer;

public final class ItemListConfigurer extends Lambda<Unit> implements Function1<AdapterBuilder<ArticleCell, ViewDataBinding>, Unit> {
    public static final ItemListConfigurer INSTANCE = new ItemListConfigurer();

    public ItemListConfigurer() {
        super(1);
    }

    @Override
    public Unit invoke(AdapterBuilder<ArticleCell, ViewDataBinding> adapterBuilder) {
        AdapterBuilder<ArticleCell, ViewDataBinding> adapterBuilder2 = adapterBuilder;
        // The builder is the receiver; a null one throws before any field is assigned, so no
        // builder is left half configured.
        if (adapterBuilder2 == null) {
            Intrinsics.g("$receiver");
            throw null;
        }
        adapterBuilder2.bindAction = BindingItemBinder.INSTANCE;
        ItemIdSelector itemIdSelector = ItemIdSelector.INSTANCE;
        adapterBuilder2.payloadFunction = new BindingAdapter(itemIdSelector);
        adapterBuilder2.areItemsTheSame = EntryKeyDiffer.ZERO;
        adapterBuilder2.areContentsTheSame = EntryKeyDiffer.ONE;
        return Unit.INSTANCE;
    }
}
