// Stand-in for androidx.navigation.Navigation (navigation-runtime, not served by Maven Central):
// finds the NavController a NavHost has set on a view or on one of the view's parents.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

public final class Navigation {
    // The library keeps the controller under its own R.id.nav_controller_view_tag; this key lies
    // outside the app's package id (0x7f), so it cannot clash with the app's own tag ids.
    private static final int NAV_CONTROLLER_VIEW_TAG = 0x7e0f0001;

    private Navigation() {
    }

    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) throw new IllegalArgumentException("ID does not reference a View inside this Activity");
        NavController navController = findViewNavController(view);
        if (navController == null) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
        }
        return navController;
    }

    public static NavController findNavController(View view) {
        NavController navController = findViewNavController(view);
        if (navController == null) throw new IllegalStateException("View " + view + " does not have a NavController set");
        return navController;
    }

    public static void setViewNavController(View view, NavController controller) {
        view.setTag(NAV_CONTROLLER_VIEW_TAG, controller);
    }

    private static NavController findViewNavController(View view) {
        while (view != null) {
            Object tag = view.getTag(NAV_CONTROLLER_VIEW_TAG);
            if (tag instanceof NavController) return (NavController) tag;
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
