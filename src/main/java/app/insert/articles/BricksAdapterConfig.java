/*
 * Configures an adapter builder for brick cells. Binding goes to BricksItemBinder, layout choice
 * by position to BricksLayoutChooser, and item and content identity to the two EntryIdComparator
 * instances. A single shared instance serves every caller.
 */
package app.insert.articles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import app.article.cell.ArticleCell;
import app.observe.AdapterBuilder;
import unnamed.EntryIdComparator;

public final class BricksAdapterConfig extends Lambda<Unit> implements Function1<AdapterBuilder<ArticleCell, ViewDataBinding>, Unit> {

    public static final BricksAdapterConfig instance = new BricksAdapterConfig();

    public BricksAdapterConfig() {
        super(1);
    }

    @Override
    public Unit invoke(AdapterBuilder<ArticleCell, ViewDataBinding> adapterBuilder) {
        // Mutates the receiver in place and returns Unit; a null builder throws instead.
        if (adapterBuilder != null) {
            adapterBuilder.bindAction = BricksItemBinder.instance;
            adapterBuilder.payloadFunction = BricksLayoutChooser.instance;
            adapterBuilder.areItemsTheSame = EntryIdComparator.ZERO;
            adapterBuilder.areContentsTheSame = EntryIdComparator.ONE;
            return Unit.INSTANCE;
        }
        Intrinsics.g("$receiver");
        throw null;
    }
}
