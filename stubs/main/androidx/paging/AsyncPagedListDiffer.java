// Stand-in for androidx.paging.AsyncPagedListDiffer (paging-runtime, not served by Maven Central;
// PagedList itself comes from the served paging-common): holds the current PagedList, passes its
// loads on as list updates, diffs a newly submitted one on the background executor, and asks the
// list to load around each item read.
package androidx.paging;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.List;

public class AsyncPagedListDiffer<T> {
    private final ListUpdateCallback mUpdateCallback;
    private final AsyncDifferConfig<T> mConfig;
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private PagedList<T> mPagedList;
    private PagedList<T> mSnapshot;
    private int mMaxScheduledGeneration;

    private final PagedList.Callback mPagedListCallback = new PagedList.Callback() {
        @Override
        public void onInserted(int position, int count) {
            mUpdateCallback.onInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            mUpdateCallback.onRemoved(position, count);
        }

        @Override
        public void onChanged(int position, int count) {
            mUpdateCallback.onChanged(position, count, null);
        }
    };

    public AsyncPagedListDiffer(ListUpdateCallback listUpdateCallback, AsyncDifferConfig<T> config) {
        mUpdateCallback = listUpdateCallback;
        mConfig = config;
    }

    public T getItem(int index) {
        if (mPagedList == null) {
            if (mSnapshot == null) {
                throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
            }
            return mSnapshot.get(index);
        }
        mPagedList.loadAround(index);
        return mPagedList.get(index);
    }

    public int getItemCount() {
        if (mPagedList != null) {
            return mPagedList.size();
        }
        return mSnapshot == null ? 0 : mSnapshot.size();
    }

    public PagedList<T> getCurrentList() {
        return mSnapshot != null ? mSnapshot : mPagedList;
    }

    @SuppressWarnings("unchecked")
    public void submitList(final PagedList<T> pagedList) {
        if (pagedList == mPagedList) {
            return;
        }
        final int runGeneration = ++mMaxScheduledGeneration;
        if (pagedList == null) {
            int removedCount = getItemCount();
            if (mPagedList != null) {
                mPagedList.removeWeakCallback(mPagedListCallback);
                mPagedList = null;
            } else if (mSnapshot != null) {
                mSnapshot = null;
            }
            mUpdateCallback.onRemoved(0, removedCount);
            return;
        }
        if (mPagedList == null && mSnapshot == null) {
            mPagedList = pagedList;
            pagedList.addWeakCallback(mPagedListCallback);
            mUpdateCallback.onInserted(0, pagedList.size());
            return;
        }
        if (mPagedList != null) {
            mPagedList.removeWeakCallback(mPagedListCallback);
            mSnapshot = (PagedList<T>) mPagedList.snapshot();
            mPagedList = null;
        }
        final List<T> oldSnapshot = mSnapshot;
        final List<T> newSnapshot = pagedList.snapshot();
        mConfig.getBackgroundThreadExecutor().execute(() -> {
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldSnapshot.size();
                }

                @Override
                public int getNewListSize() {
                    return newSnapshot.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldSnapshot.get(oldItemPosition);
                    T newItem = newSnapshot.get(newItemPosition);
                    if (oldItem != null && newItem != null) {
                        return mConfig.getDiffCallback().areItemsTheSame(oldItem, newItem);
                    }
                    return oldItem == null && newItem == null;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldSnapshot.get(oldItemPosition);
                    T newItem = newSnapshot.get(newItemPosition);
                    if (oldItem != null && newItem != null) {
                        return mConfig.getDiffCallback().areContentsTheSame(oldItem, newItem);
                    }
                    return oldItem == null && newItem == null;
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldSnapshot.get(oldItemPosition);
                    T newItem = newSnapshot.get(newItemPosition);
                    return oldItem != null && newItem != null
                            ? mConfig.getDiffCallback().getChangePayload(oldItem, newItem) : null;
                }
            });
            mMainThreadHandler.post(() -> {
                if (mMaxScheduledGeneration == runGeneration) {
                    mPagedList = pagedList;
                    mSnapshot = null;
                    result.dispatchUpdatesTo(mUpdateCallback);
                    // Also passes on what the new list loaded while it was being diffed.
                    pagedList.addWeakCallback(newSnapshot, mPagedListCallback);
                }
            });
        });
    }
}
