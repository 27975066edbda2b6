package app.bookmarks.factory;

import app.article.detail.Context2;
import app.navbar.TopBarScreen;
import app.observe.BaseViewModel;

/**
 * Holds the context and top bar screen for the master-detail screen; it keeps no list state of its
 * own.
 */
public final class SearchViewModel extends BaseViewModel {
    public final Context2 context;
    public final TopBarScreen repository;

    public SearchViewModel(Context2 context, TopBarScreen repository) {
        this.context = context;
        this.repository = repository;
    }

    /** The master-detail screen no longer owns the navigation bar once it is left. */
    public void unbindNavigationBar() {
        app.observe.LiveDataUpdates.setOrPost(this.context.getRepository().items, null);
    }
}
