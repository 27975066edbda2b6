/*
 * Page-level pass-through for the article list. When the pending author ids include any not yet
 * loaded, it marks all pending ids as loaded and launches a SyncProfilesJob through k.M. The page
 * itself is returned unchanged.
 */
package app.search;

import a0.v.c.k;

import java.util.List;

import w.b.k.o;

public final class AuthorSyncTransform<I, O> implements androidx.arch.core.util.Function {
    public final ArticleListViewModel viewModel;

    public AuthorSyncTransform(ArticleListViewModel articleListViewModel) {
        this.viewModel = articleListViewModel;
    }

    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        ArticleListViewModel articleListViewModel = this.viewModel;
        if (!articleListViewModel.loadedAuthorIds.containsAll(articleListViewModel.pendingAuthorIds)) {
            // Marking the ids as loaded before launching means that later pages with the same
            // authors do not start another sync.
            this.viewModel.loadedAuthorIds.addAll(this.viewModel.pendingAuthorIds);
            k.M(o.F0(this.viewModel), null, null, (scope, continuation) -> new SyncProfilesJob(articleListViewModel).run(continuation), 3, null);
        }
        return list;
    }
}
