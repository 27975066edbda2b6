package app.search;

import a0.v.b.l_2;
import a0.v.c.i;

public final class ParamSelector extends i implements l_2<String, String> {
    public final int selector;
    public final Object viewModel;

    public ParamSelector(int selector, Object viewModel) {
        super(1);
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final String h(String value) {
        int i = this.selector;
        if (i == 0) {
            return value == null ? ((ArticleListViewModel) this.viewModel).searchParams.getEmptyMessage() : (String) ((ArticleListViewModel) this.viewModel).searchParams.filteredMessage.getValue();
        }
        if (i == 1) {
            return value == null ? ((ArticleListViewModel) this.viewModel).searchParams.getEmptyTitle() : (String) ((ArticleListViewModel) this.viewModel).searchParams.filteredTitle.getValue();
        }
        throw null;
    }
}
