// Stand-in for androidx.recyclerview.widget.PagerSnapHelper (recyclerview, not served by Maven
// Central): snaps the item nearest the centre of the RecyclerView to its centre, page by page.
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper extends SnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView);
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView);
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View closest = null;
        int absClosest = Integer.MAX_VALUE;
        RecyclerView rv = layoutManager.mRecyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int distance = Math.abs(distanceToCenter(layoutManager, child));
            if (distance < absClosest) {
                absClosest = distance;
                closest = child;
            }
        }
        return closest;
    }

    private static int distanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView) {
        RecyclerView rv = layoutManager.mRecyclerView;
        int childCenter = (layoutManager.decoratedStart(targetView) + layoutManager.decoratedEnd(targetView)) / 2;
        int containerCenter = layoutManager.canScrollHorizontally()
                ? rv.getPaddingLeft() + (rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()) / 2
                : rv.getPaddingTop() + (rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()) / 2;
        return childCenter - containerCenter;
    }
}
