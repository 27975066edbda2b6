// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview, not served by Maven
// Central): arranges the items of a RecyclerView one after another, vertically or horizontally,
// optionally reversed or stacked from the end, and finds which of them show.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    private boolean mReverseLayout;
    private boolean mStackFromEnd;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        if (stackFromEnd != mStackFromEnd) {
            mStackFromEnd = stackFromEnd;
            requestLayout();
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public int findFirstVisibleItemPosition() {
        return findVisiblePosition(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisiblePosition(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisiblePosition(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisiblePosition(false, true);
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    @Override
    boolean isReversed() {
        return mReverseLayout;
    }

    @Override
    boolean layoutFromEnd() {
        return mReverseLayout ^ mStackFromEnd;
    }

    @Override
    void arrange(int crossSize, int crossMode, int mainSize, int mainMode) {
        int cursor = 0;
        int cross = 0;
        for (RecyclerView.ViewHolder holder : mRecyclerView.mHolders) {
            if (holder == null) {
                continue;
            }
            View child = holder.itemView;
            measureChild(child, crossSize, crossMode, mainSize, mainMode);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            lp.mMain = cursor;
            lp.mCross = 0;
            cursor += decoratedMain(child);
            cross = Math.max(cross, decoratedCross(child));
        }
        mExtent = cursor;
        mCrossExtent = cross;
    }
}
