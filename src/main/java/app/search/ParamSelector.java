/*
 * Chooses the empty-state text for a search query: selector 0 gives the message and 1 the title. A
 * null query uses the empty variant, and any other query uses the current filtered value.
 */
package app.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParamSelector extends Lambda<String> implements Function1<String, String> {
    public final int selector;
    public final Object viewModel;

    public ParamSelector(int selector, Object viewModel) {
        super(1);
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final String invoke(String value) {
        int Lambda = this.selector;
        if (Lambda == 0) {
            return value == null ? ((ArticleListViewModel) this.viewModel).searchParams.getEmptyMessage() : (String) ((ArticleListViewModel) this.viewModel).searchParams.filteredMessage.getValue();
        }
        if (Lambda == 1) {
            return value == null ? ((ArticleListViewModel) this.viewModel).searchParams.getEmptyTitle() : (String) ((ArticleListViewModel) this.viewModel).searchParams.filteredTitle.getValue();
        }
        // Any other selector ends in throw null; the view model only constructs selectors 0 and 1.
        throw null;
    }
}
