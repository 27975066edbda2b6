package app.bookmarks;

import a0.v.b.Function0;
import a0.v.c.Lambda;

public final class SearchListenerFactory extends Lambda implements Function0<SearchQueryListener> {
    public final BookmarkViewModel viewModel;

    @Override public SearchQueryListener invoke() {
        return new SearchQueryListener(this);
    }

    public SearchListenerFactory(BookmarkViewModel bvm) {
        super(0);
        viewModel = bvm;
    }
}
