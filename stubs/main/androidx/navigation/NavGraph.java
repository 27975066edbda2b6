// Stand-in for androidx.navigation.NavGraph (navigation-common, not served by Maven Central): a
// <navigation> element: its child destinations and the one it starts at.
package androidx.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

public class NavGraph extends NavDestination {
    private final SparseArray<NavDestination> nodes = new SparseArray<>();
    private int startDestination;

    public NavGraph() {
        super("navigation");
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs) {
        super.onInflate(context, attrs);
        int index = NavInflater.findAppAttribute(attrs, "startDestination");
        if (index >= 0) startDestination = attrs.getAttributeResourceValue(index, 0);
    }

    public final void addDestination(NavDestination node) {
        if (node.getId() == 0) throw new IllegalArgumentException("Destinations must have an id. Call setId() or include an android:id in your navigation XML.");
        NavDestination existing = nodes.get(node.getId());
        if (existing == node) return;
        if (node.parent != null) throw new IllegalStateException("Destination already has a parent set. Call NavGraph.remove() to remove the previous parent.");
        if (existing != null) existing.parent = null;
        node.parent = this;
        nodes.put(node.getId(), node);
    }

    public final NavDestination findNode(int resid) {
        return findNode(resid, true);
    }

    final NavDestination findNode(int resid, boolean searchParents) {
        NavDestination node = nodes.get(resid);
        if (node != null) return node;
        return searchParents && getParent() != null ? getParent().findNode(resid) : null;
    }

    public final int getStartDestination() {
        return startDestination;
    }

    public final void setStartDestination(int startDestId) {
        startDestination = startDestId;
    }
}
