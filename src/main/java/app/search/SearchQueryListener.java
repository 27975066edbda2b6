/*
 * Handles search view input for ArticleListViewModel. A submitted query, unless it is null or
 * matches the a0.z.j.o test, launches a PerformSearchJob. Every submission then registers a
 * keyboard hide and passes the query to queryLiveData, which drives the title and hint. Text
 * changes are ignored.
 */
package app.search;

import a0.v.c.h;
import a0.v.c.k;

import androidx.appcompat.widget.SearchView;

import app.observe.KeyboardController;

import e.d.a.b.c.q.d;

import w.b.k.o;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ArticleListViewModel.SearchListenerInit outerScope;

    public SearchQueryListener(ArticleListViewModel.SearchListenerInit searchListenerInit) {
        this.outerScope = searchListenerInit;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        if (!(str == null || a0.z.j.o(str))) {
            ArticleListViewModel articleListViewModel = this.outerScope.viewModel;
            if (articleListViewModel != null) {
                if (str == null) {
                    h.g("query");
                    throw null;
                }
                k.M(o.F0(articleListViewModel), null, null, (scope, continuation) -> new PerformSearchJob(articleListViewModel, str).run(continuation), 3, null);
            } else {
                throw null;
            }
        }
        new KeyboardController(this.outerScope.viewModel.sessionContext.getAccount()).registerHideKeyboard();
        d.i(this.outerScope.viewModel.queryLiveData, str);
        // Returning false leaves the SearchView to carry out its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Returning false lets the SearchView apply its default handling for text changes.
        return false;
    }
}
