// Stand-in for androidx.paging.PagedListAdapter (paging-runtime, not served by Maven Central;
// PagedList itself comes from the served paging-common): a RecyclerView adapter over a PagedList,
// kept by an AsyncPagedListDiffer; reading an item makes the list load around it.
package androidx.paging;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    final AsyncPagedListDiffer<T> mDiffer;

    protected PagedListAdapter(AsyncDifferConfig<T> config) {
        mDiffer = new AsyncPagedListDiffer<>(new AdapterListUpdateCallback(this), config);
    }

    public void submitList(PagedList<T> pagedList) {
        mDiffer.submitList(pagedList);
    }

    protected T getItem(int position) {
        return mDiffer.getItem(position);
    }

    @Override
    public int getItemCount() {
        return mDiffer.getItemCount();
    }

    public PagedList<T> getCurrentList() {
        return mDiffer.getCurrentList();
    }
}
