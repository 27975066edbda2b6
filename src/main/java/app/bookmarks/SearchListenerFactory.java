/*
 * On each invoke, supplies a new SearchQueryListener that is given this factory and, through it,
 * the bookmark view model.
 */
package app.bookmarks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchListenerFactory extends Lambda<SearchQueryListener> implements Function0<SearchQueryListener> {
    public final BookmarkViewModel viewModel;

    @Override public SearchQueryListener invoke() {
        return new SearchQueryListener(this);
    }

    public SearchListenerFactory(BookmarkViewModel bvm) {
        // Arity 0 tells Lambda that invoke takes no arguments.
        super(0);
        viewModel = bvm;
    }
}
