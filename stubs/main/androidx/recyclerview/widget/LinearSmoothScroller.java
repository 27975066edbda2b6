// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller (recyclerview, not served by Maven
// Central): scrolls the least distance that shows the target item whole.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    private final DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator();

    public LinearSmoothScroller(Context context) {
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView parent = (RecyclerView) targetView.getParent();
        RecyclerView.LayoutManager layout = parent.getLayoutManager();
        int dx = 0;
        int dy = 0;
        if (layout.canScrollHorizontally()) {
            dx = calculateDtToFit(layout.decoratedStart(targetView), layout.decoratedEnd(targetView),
                    parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight());
        } else {
            dy = calculateDtToFit(layout.decoratedStart(targetView), layout.decoratedEnd(targetView),
                    parent.getPaddingTop(), parent.getHeight() - parent.getPaddingBottom());
        }
        action.update(-dx, -dy, 0, mDecelerateInterpolator);
    }

    /** As LinearSmoothScroller with SNAP_TO_ANY: the move of the view that brings it inside the box. */
    private static int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd) {
        int dtStart = boxStart - viewStart;
        if (dtStart > 0) {
            return dtStart;
        }
        int dtEnd = boxEnd - viewEnd;
        return Math.min(dtEnd, 0);
    }
}
