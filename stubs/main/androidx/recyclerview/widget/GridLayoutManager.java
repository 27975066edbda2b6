// Stand-in for androidx.recyclerview.widget.GridLayoutManager (recyclerview, not served by Maven
// Central): arranges the items of a RecyclerView in rows (or columns) of spanCount equal cells.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    private int mSpanCount;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
    void arrange(int crossSize, int crossMode, int mainSize, int mainMode) {
        int cellMode = crossMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        int rowStart = 0;
        int rowSize = 0;
        int column = 0;
        for (RecyclerView.ViewHolder holder : mRecyclerView.mHolders) {
            if (holder == null) {
                continue;
            }
            View child = holder.itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mSpanIndex = column;
            int cellStart = border(crossSize, column);
            measureChild(child, border(crossSize, column + 1) - cellStart, cellMode, mainSize, mainMode);
            lp.mMain = rowStart;
            lp.mCross = cellStart;
            rowSize = Math.max(rowSize, decoratedMain(child));
            if (++column == mSpanCount) {
                rowStart += rowSize;
                rowSize = 0;
                column = 0;
            }
        }
        mExtent = rowStart + rowSize;
        mCrossExtent = crossSize;
    }

    private int border(int total, int span) {
        return total * span / mSpanCount;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        int mSpanIndex = -1;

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

        public int getSpanIndex() {
            return mSpanIndex;
        }
    }
}
