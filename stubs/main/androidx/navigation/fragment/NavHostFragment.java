// Stand-in for androidx.navigation.fragment.NavHostFragment (navigation-fragment, not served by
// Maven Central): a fragment that owns a NavController whose fragment and dialog destinations are
// shown in the fragment's own container view. Declared in a layout it reads app:navGraph and
// app:defaultNavHost; the default NavHost takes the back presses while it has somewhere to go back.
package androidx.navigation.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigation;

public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";
    private static final String KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs";
    private static final String KEY_NAV_CONTROLLER_STATE = "android-support-nav:fragment:navControllerState";
    private static final String KEY_DEFAULT_NAV_HOST = "android-support-nav:fragment:defaultHost";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private NavHostController navController;
    private Boolean isPrimaryBeforeOnCreate;
    private View viewParent;
    private int graphId;
    private boolean defaultNavHost;
    private int containerId;

    public static NavController findNavController(Fragment fragment) {
        Fragment findFragment = fragment;
        while (findFragment != null) {
            if (findFragment instanceof NavHostFragment) return ((NavHostFragment) findFragment).getNavController();
            Fragment primaryNavFragment = findFragment.getParentFragmentManager().getPrimaryNavigationFragment();
            if (primaryNavFragment instanceof NavHostFragment) return ((NavHostFragment) primaryNavFragment).getNavController();
            findFragment = findFragment.getParentFragment();
        }
        View view = fragment.getView();
        if (view != null) return Navigation.findNavController(view);
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        if (dialog != null && dialog.getWindow() != null) return Navigation.findNavController(dialog.getWindow().getDecorView());
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    public static NavHostFragment create(int graphResId) {
        return create(graphResId, null);
    }

    public static NavHostFragment create(int graphResId, Bundle startDestinationArgs) {
        Bundle b = null;
        if (graphResId != 0) {
            b = new Bundle();
            b.putInt(KEY_GRAPH_ID, graphResId);
        }
        if (startDestinationArgs != null) {
            if (b == null) b = new Bundle();
            b.putBundle(KEY_START_DESTINATION_ARGS, startDestinationArgs);
        }
        NavHostFragment result = new NavHostFragment();
        if (b != null) result.setArguments(b);
        return result;
    }

    public final NavController getNavController() {
        if (navController == null) throw new IllegalStateException("NavController is not available before onCreate()");
        return navController;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (ANDROID_NS.equals(attrs.getAttributeNamespace(i))) continue;
            String name = attrs.getAttributeName(i);
            if ("navGraph".equals(name)) graphId = attrs.getAttributeResourceValue(i, 0);
            else if ("defaultNavHost".equals(name)) defaultNavHost = attrs.getAttributeBooleanValue(i, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (defaultNavHost) getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Context context = requireContext();
        navController = new NavHostController(context);
        navController.setLifecycleOwner(this);
        navController.setOnBackPressedDispatcher(requireActivity().getOnBackPressedDispatcher());
        navController.enableOnBackPressed(isPrimaryBeforeOnCreate != null && isPrimaryBeforeOnCreate);
        isPrimaryBeforeOnCreate = null;
        navController.setViewModelStore(getViewModelStore());
        navController.getNavigatorProvider().addNavigator("dialog", new DialogFragmentNavigator(context, getChildFragmentManager()));
        navController.getNavigatorProvider().addNavigator("fragment", new FragmentNavigator(context, getChildFragmentManager(), getContainerId()));
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(KEY_DEFAULT_NAV_HOST, false)) {
                defaultNavHost = true;
                getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
            }
            if (graphId == 0) graphId = savedInstanceState.getInt(KEY_GRAPH_ID);
            navController.restoreState(savedInstanceState.getBundle(KEY_NAV_CONTROLLER_STATE));
        }
        if (graphId != 0) {
            navController.setGraph(graphId);
        } else {
            Bundle args = getArguments();
            int argsGraphId = args != null ? args.getInt(KEY_GRAPH_ID) : 0;
            Bundle startDestinationArgs = args != null ? args.getBundle(KEY_START_DESTINATION_ARGS) : null;
            if (argsGraphId != 0) navController.setGraph(argsGraphId, startDestinationArgs);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(KEY_NAV_CONTROLLER_STATE, navController.saveState());
        if (defaultNavHost) outState.putBoolean(KEY_DEFAULT_NAV_HOST, true);
        if (graphId != 0) outState.putInt(KEY_GRAPH_ID, graphId);
    }

    @Override
    public void onPrimaryNavigationFragmentChanged(boolean isPrimaryNavigationFragment) {
        if (navController != null) navController.enableOnBackPressed(isPrimaryNavigationFragment);
        else isPrimaryBeforeOnCreate = isPrimaryNavigationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout containerView = new FrameLayout(inflater.getContext());
        containerView.setId(getContainerId());
        return containerView;
    }

    private int getContainerId() {
        int id = getId();
        if (id != 0 && id != View.NO_ID) return id;
        if (containerId == 0) containerId = View.generateViewId();
        return containerId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Navigation.setViewNavController(view, navController);
        if (view.getParent() != null && ((View) view.getParent()).getId() == getId()) {
            viewParent = (View) view.getParent();
            Navigation.setViewNavController(viewParent, navController);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewParent != null && Navigation.findNavController(viewParent) == navController) Navigation.setViewNavController(viewParent, null);
        viewParent = null;
    }
}
