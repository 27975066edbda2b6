// Stand-in for androidx.navigation.fragment.FragmentNavigator (navigation-fragment, not served by
// Maven Central): shows a <fragment> destination by replacing the fragment in the NavHost's
// container (a new instance of the destination's class, with the arguments), on the
// FragmentManager's back stack after the first one; popping pops that back stack entry.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import java.util.ArrayDeque;

public class FragmentNavigator extends Navigator<FragmentNavigator.Destination> {
    private static final String KEY_BACK_STACK_IDS = "androidx-nav-fragment:navigator:backStackIds";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final ArrayDeque<Integer> backStack = new ArrayDeque<>();

    public FragmentNavigator(Context context, FragmentManager manager, int containerId) {
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @Override
    public Destination createDestination() {
        return new Destination();
    }

    @Override
    public NavDestination navigate(Destination destination, Bundle args, NavOptions navOptions) {
        if (fragmentManager.isStateSaved()) return null;
        String className = destination.getClassName();
        if (className.charAt(0) == '.') className = context.getPackageName() + className;
        Fragment frag = Fragment.instantiate(context, className, null);
        frag.setArguments(args);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(containerId, frag);
        ft.setPrimaryNavigationFragment(frag);
        int destId = destination.getId();
        if (!backStack.isEmpty()) ft.addToBackStack(generateBackStackName(backStack.size() + 1, destId));
        ft.setReorderingAllowed(true);
        ft.commit();
        backStack.add(destId);
        return destination;
    }

    @Override
    public boolean popBackStack() {
        if (backStack.isEmpty()) return false;
        if (fragmentManager.isStateSaved()) return false;
        fragmentManager.popBackStack(generateBackStackName(backStack.size(), backStack.peekLast()), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        backStack.removeLast();
        return true;
    }

    @Override
    public Bundle onSaveState() {
        int[] ids = new int[backStack.size()];
        int i = 0;
        for (Integer id : backStack) ids[i++] = id;
        Bundle b = new Bundle();
        b.putIntArray(KEY_BACK_STACK_IDS, ids);
        return b;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        int[] ids = savedState != null ? savedState.getIntArray(KEY_BACK_STACK_IDS) : null;
        if (ids == null) return;
        backStack.clear();
        for (int id : ids) backStack.add(id);
    }

    private static String generateBackStackName(int backStackIndex, int destId) {
        return backStackIndex + "-" + destId;
    }

    public static class Destination extends NavDestination {
        private String className;

        public Destination() {
            super("fragment");
        }

        @Override
        public void onInflate(Context context, AttributeSet attrs) {
            super.onInflate(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeNameResource(i) == android.R.attr.name) className = attrs.getAttributeValue(i);
            }
        }

        public final String getClassName() {
            if (className == null) throw new IllegalStateException("Fragment class was not set");
            return className;
        }
    }
}
