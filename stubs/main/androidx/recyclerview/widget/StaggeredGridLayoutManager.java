// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (recyclerview, not served by
// Maven Central): arranges the items of a RecyclerView in spanCount columns (or rows), each item
// going to the shortest one, full-span items across all of them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;
    private int mSpanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mOrientation = orientation;
        setSpanCount(spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount == mSpanCount) {
            return;
        }
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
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
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
                ? new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    @Override
    void arrange(int crossSize, int crossMode, int mainSize, int mainMode) {
        int cellMode = crossMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        int[] ends = new int[mSpanCount];
        for (RecyclerView.ViewHolder holder : mRecyclerView.mHolders) {
            if (holder == null) {
                continue;
            }
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int span = 0;
            int start;
            if (lp.mFullSpan) {
                start = 0;
                for (int end : ends) {
                    start = Math.max(start, end);
                }
                lp.mSpanIndex = 0;
                measureChild(child, crossSize, cellMode, mainSize, mainMode);
                lp.mCross = 0;
            } else {
                for (int i = 1; i < mSpanCount; i++) {
                    if (ends[i] < ends[span]) {
                        span = i;
                    }
                }
                start = ends[span];
                lp.mSpanIndex = span;
                int cellStart = crossSize * span / mSpanCount;
                measureChild(child, crossSize * (span + 1) / mSpanCount - cellStart, cellMode, mainSize, mainMode);
                lp.mCross = cellStart;
            }
            lp.mMain = start;
            int end = start + decoratedMain(child);
            if (lp.mFullSpan) {
                Arrays.fill(ends, end);
            } else {
                ends[span] = end;
            }
        }
        int extent = 0;
        for (int end : ends) {
            extent = Math.max(extent, end);
        }
        mExtent = extent;
        mCrossExtent = crossSize;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        int mSpanIndex = -1;
        boolean mFullSpan;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public boolean isFullSpan() {
            return mFullSpan;
        }

        public void setFullSpan(boolean fullSpan) {
            mFullSpan = fullSpan;
        }

        public int getSpanIndex() {
            return mSpanIndex;
        }
    }
}
