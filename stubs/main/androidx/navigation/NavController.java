// Stand-in for androidx.navigation.NavController (navigation-runtime, not served by Maven Central):
// keeps the back stack of a navigation graph and has each destination's Navigator show it:
// navigate by destination or action id (with the action's popUpTo and default arguments),
// navigateUp, popBackStack, and the back stack entries (for graph-scoped ViewModels).
package androidx.navigation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class NavController {
    private static final String TAG = "NavController";
    private static final String KEY_NAVIGATOR_STATE = "android-support-nav:controller:navigatorState";
    private static final String KEY_BACK_STACK = "android-support-nav:controller:backStack";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_DESTINATION_ID = "destinationId";
    private static final String KEY_ARGS = "args";

    private final Context context;
    private final NavigatorProvider navigatorProvider = new NavigatorProvider();
    private NavInflater inflater;
    private NavGraph graph;
    private final ArrayDeque<NavBackStackEntry> backStack = new ArrayDeque<>();
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        for (NavBackStackEntry entry : backStack) entry.handleLifecycleEvent(event);
    };
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            popBackStack();
        }
    };
    private boolean enableOnBackPressedCallback = true;
    private NavControllerViewModel viewModel;
    private Bundle navigatorStateToRestore;
    private ArrayList<Bundle> backStackToRestore;

    public NavController(Context context) {
        this.context = context;
    }

    public NavigatorProvider getNavigatorProvider() {
        return navigatorProvider;
    }

    public NavInflater getNavInflater() {
        if (inflater == null) inflater = new NavInflater(context, navigatorProvider);
        return inflater;
    }

    public void setGraph(int graphResId) {
        setGraph(getNavInflater().inflate(graphResId), null);
    }

    public void setGraph(int graphResId, Bundle startDestinationArgs) {
        setGraph(getNavInflater().inflate(graphResId), startDestinationArgs);
    }

    public void setGraph(NavGraph graph, Bundle startDestinationArgs) {
        if (this.graph != null) popBackStackInternal(this.graph.getId(), true);
        this.graph = graph;
        onGraphCreated(startDestinationArgs);
    }

    @SuppressWarnings("deprecation")
    private void onGraphCreated(Bundle startDestinationArgs) {
        if (navigatorStateToRestore != null) {
            for (String name : navigatorStateToRestore.keySet()) {
                Navigator<?> navigator = navigatorProvider.getNavigator(name);
                navigator.onRestoreState(navigatorStateToRestore.getBundle(name));
            }
            navigatorStateToRestore = null;
        }
        if (backStackToRestore != null) {
            for (Bundle state : backStackToRestore) {
                int destinationId = state.getInt(KEY_DESTINATION_ID);
                NavDestination node = findDestination(destinationId);
                if (node == null) {
                    throw new IllegalStateException("Restoring the Navigation back stack failed: destination "
                            + NavDestination.getDisplayName(context, destinationId) + " cannot be found from the current destination " + getCurrentDestination());
                }
                Bundle args = state.getBundle(KEY_ARGS);
                if (args != null) args.setClassLoader(context.getClassLoader());
                backStack.add(new NavBackStackEntry(node, args, lifecycleOwner, viewModel, UUID.fromString(state.getString(KEY_UUID))));
            }
            backStackToRestore = null;
            updateOnBackPressedCallbackEnabled();
        }
        if (backStack.isEmpty()) navigate(graph, startDestinationArgs, null);
        else dispatchOnDestinationChanged();
    }

    public Bundle saveState() {
        Bundle navigatorState = new Bundle();
        for (java.util.Map.Entry<String, Navigator<? extends NavDestination>> e : navigatorProvider.getNavigators().entrySet()) {
            Bundle savedState = e.getValue().onSaveState();
            if (savedState != null) navigatorState.putBundle(e.getKey(), savedState);
        }
        ArrayList<Bundle> entries = new ArrayList<>();
        for (NavBackStackEntry entry : backStack) {
            Bundle state = new Bundle();
            state.putString(KEY_UUID, entry.id.toString());
            state.putInt(KEY_DESTINATION_ID, entry.getDestination().getId());
            state.putBundle(KEY_ARGS, entry.getArguments());
            entries.add(state);
        }
        Bundle b = new Bundle();
        b.putBundle(KEY_NAVIGATOR_STATE, navigatorState);
        b.putParcelableArrayList(KEY_BACK_STACK, entries);
        return b;
    }

    @SuppressWarnings("deprecation")
    public void restoreState(Bundle navState) {
        if (navState == null) return;
        navState.setClassLoader(context.getClassLoader());
        navigatorStateToRestore = navState.getBundle(KEY_NAVIGATOR_STATE);
        backStackToRestore = navState.getParcelableArrayList(KEY_BACK_STACK);
    }

    public NavGraph getGraph() {
        if (graph == null) throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        return graph;
    }

    public NavDestination getCurrentDestination() {
        NavBackStackEntry entry = getCurrentBackStackEntry();
        return entry != null ? entry.getDestination() : null;
    }

    public NavBackStackEntry getCurrentBackStackEntry() {
        return backStack.isEmpty() ? null : backStack.getLast();
    }

    public NavBackStackEntry getBackStackEntry(int destinationId) {
        Iterator<NavBackStackEntry> it = backStack.descendingIterator();
        while (it.hasNext()) {
            NavBackStackEntry entry = it.next();
            if (entry.getDestination().getId() == destinationId) return entry;
        }
        throw new IllegalArgumentException("No destination with ID " + destinationId + " is on the NavController's back stack. The current destination is " + getCurrentDestination());
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    public void navigate(int resId, Bundle args) {
        navigate(resId, args, null);
    }

    public void navigate(int resId, Bundle args, NavOptions navOptions) {
        NavDestination currentNode = backStack.isEmpty() ? graph : backStack.getLast().getDestination();
        if (currentNode == null) throw new IllegalStateException("no current navigation node");
        int destId = resId;
        NavAction navAction = currentNode.getAction(resId);
        Bundle combinedArgs = null;
        if (navAction != null) {
            if (navOptions == null) navOptions = navAction.navOptions;
            destId = navAction.destinationId;
            if (navAction.defaultArguments != null) combinedArgs = new Bundle(navAction.defaultArguments);
        }
        if (args != null) {
            if (combinedArgs == null) combinedArgs = new Bundle();
            combinedArgs.putAll(args);
        }
        if (destId == 0 && navOptions != null && navOptions.getPopUpTo() != -1) {
            popBackStack(navOptions.getPopUpTo(), navOptions.isPopUpToInclusive());
            return;
        }
        if (destId == 0) {
            throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
        }
        NavDestination node = findDestination(destId);
        if (node == null) {
            String dest = NavDestination.getDisplayName(context, destId);
            if (navAction != null) {
                throw new IllegalArgumentException("Navigation destination " + dest + " referenced from action "
                        + NavDestination.getDisplayName(context, resId) + " cannot be found from the current destination " + currentNode);
            }
            throw new IllegalArgumentException("Navigation action/destination " + dest + " cannot be found from the current destination " + currentNode);
        }
        navigate(node, combinedArgs, navOptions);
    }

    public boolean navigateUp() {
        if (getDestinationCountOnBackStack() == 1) return false;
        return popBackStack();
    }

    public boolean popBackStack() {
        if (backStack.isEmpty()) return false;
        return popBackStack(getCurrentDestination().getId(), true);
    }

    public boolean popBackStack(int destinationId, boolean inclusive) {
        boolean popped = popBackStackInternal(destinationId, inclusive);
        return popped && dispatchOnDestinationChanged();
    }

    void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) return;
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        lifecycleOwner = owner;
        owner.getLifecycle().addObserver(lifecycleObserver);
    }

    void setOnBackPressedDispatcher(OnBackPressedDispatcher dispatcher) {
        if (lifecycleOwner == null) {
            throw new IllegalStateException("You must call setLifecycleOwner() before calling setOnBackPressedDispatcher()");
        }
        onBackPressedCallback.remove();
        dispatcher.addCallback(lifecycleOwner, onBackPressedCallback);
    }

    void setViewModelStore(ViewModelStore viewModelStore) {
        if (!backStack.isEmpty()) throw new IllegalStateException("ViewModelStore should be set before setGraph call");
        viewModel = NavControllerViewModel.getInstance(viewModelStore);
    }

    void enableOnBackPressed(boolean enabled) {
        enableOnBackPressedCallback = enabled;
        updateOnBackPressedCallbackEnabled();
    }

    private NavDestination findDestination(int destinationId) {
        if (graph == null) return null;
        if (graph.getId() == destinationId) return graph;
        NavDestination currentNode = backStack.isEmpty() ? graph : backStack.getLast().getDestination();
        NavGraph currentGraph = currentNode instanceof NavGraph ? (NavGraph) currentNode : currentNode.getParent();
        return currentGraph.findNode(destinationId);
    }

    private void navigate(NavDestination node, Bundle args, NavOptions navOptions) {
        boolean popped = false;
        if (navOptions != null && navOptions.getPopUpTo() != -1) {
            popped = popBackStackInternal(navOptions.getPopUpTo(), navOptions.isPopUpToInclusive());
        }
        Bundle finalArgs = node.addInDefaultArgs(args);
        // A graph is shown by its start destination (and so on down nested graphs).
        NavDestination target = node;
        Bundle targetArgs = finalArgs;
        while (target instanceof NavGraph) {
            NavGraph navGraph = (NavGraph) target;
            NavDestination start = navGraph.findNode(navGraph.getStartDestination(), false);
            if (start == null) {
                throw new IllegalArgumentException("navigation destination " + NavDestination.getDisplayName(context, navGraph.getStartDestination())
                        + " is not a direct child of this NavGraph");
            }
            targetArgs = start.addInDefaultArgs(targetArgs);
            target = start;
        }
        Navigator<NavDestination> navigator = navigatorProvider.getNavigator(target.getNavigatorName());
        NavDestination newDest = navigator.navigate(target, targetArgs, navOptions);
        if (newDest != null) {
            if (!(newDest instanceof FloatingWindow)) {
                while (!backStack.isEmpty() && backStack.getLast().getDestination() instanceof FloatingWindow
                        && popBackStackInternal(backStack.getLast().getDestination().getId(), true)) {
                    // dialogs are closed when a screen is opened
                }
            }
            // Graphs above the new destination that are not on the back stack yet get entries.
            ArrayDeque<NavBackStackEntry> hierarchy = new ArrayDeque<>();
            for (NavGraph parent = newDest.getParent(); parent != null && !isOnBackStack(parent); parent = parent.getParent()) {
                hierarchy.addFirst(new NavBackStackEntry(parent, finalArgs, lifecycleOwner, viewModel));
            }
            while (!backStack.isEmpty() && backStack.getLast().getDestination() instanceof NavGraph
                    && !isAncestor((NavGraph) backStack.getLast().getDestination(), newDest)
                    && popBackStackInternal(backStack.getLast().getDestination().getId(), true)) {
                // leave graphs that do not hold the new destination
            }
            backStack.addAll(hierarchy);
            backStack.add(new NavBackStackEntry(newDest, targetArgs, lifecycleOwner, viewModel));
        }
        updateOnBackPressedCallbackEnabled();
        if (popped || newDest != null) dispatchOnDestinationChanged();
    }

    private boolean isOnBackStack(NavDestination destination) {
        for (NavBackStackEntry entry : backStack) {
            if (entry.getDestination() == destination) return true;
        }
        return false;
    }

    private static boolean isAncestor(NavGraph graph, NavDestination destination) {
        for (NavGraph parent = destination.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == graph) return true;
        }
        return false;
    }

    private boolean popBackStackInternal(int destinationId, boolean inclusive) {
        if (backStack.isEmpty()) return false;
        ArrayList<NavBackStackEntry> toPop = new ArrayList<>();
        boolean found = false;
        Iterator<NavBackStackEntry> it = backStack.descendingIterator();
        while (it.hasNext()) {
            NavBackStackEntry entry = it.next();
            int id = entry.getDestination().getId();
            if (inclusive || id != destinationId) toPop.add(entry);
            if (id == destinationId) {
                found = true;
                break;
            }
        }
        if (!found) {
            Log.i(TAG, "Ignoring popBackStack to destination " + NavDestination.getDisplayName(context, destinationId)
                    + " as it was not found on the current back stack");
            return false;
        }
        boolean popped = false;
        for (NavBackStackEntry entry : toPop) {
            NavDestination destination = entry.getDestination();
            if (!(destination instanceof NavGraph)) {
                Navigator<?> navigator = navigatorProvider.getNavigator(destination.getNavigatorName());
                if (!navigator.popBackStack()) break;
            }
            backStack.removeLast().destroy();
            popped = true;
        }
        updateOnBackPressedCallbackEnabled();
        return popped;
    }

    private boolean dispatchOnDestinationChanged() {
        while (!backStack.isEmpty() && backStack.getLast().getDestination() instanceof NavGraph
                && popBackStackInternal(backStack.getLast().getDestination().getId(), true)) {
            // never leave a graph on top of the stack
        }
        if (backStack.isEmpty()) return false;
        // The current destination and its graphs are resumed; below a dialog, the screen it covers
        // (and its graphs) stays started; the rest is created.
        NavDestination current = getCurrentDestination();
        Set<NavDestination> resumed = withParents(current);
        Set<NavDestination> started = new HashSet<>();
        if (current instanceof FloatingWindow) {
            Iterator<NavBackStackEntry> it = backStack.descendingIterator();
            while (it.hasNext()) {
                NavDestination destination = it.next().getDestination();
                if (!(destination instanceof FloatingWindow) && !(destination instanceof NavGraph)) {
                    started = withParents(destination);
                    break;
                }
            }
        }
        for (NavBackStackEntry entry : backStack) {
            NavDestination destination = entry.getDestination();
            entry.setMaxLifecycle(resumed.contains(destination) ? Lifecycle.State.RESUMED
                    : started.contains(destination) ? Lifecycle.State.STARTED : Lifecycle.State.CREATED);
        }
        return true;
    }

    private static Set<NavDestination> withParents(NavDestination destination) {
        Set<NavDestination> set = new HashSet<>();
        for (NavDestination d = destination; d != null; d = d.getParent()) set.add(d);
        return set;
    }

    private int getDestinationCountOnBackStack() {
        int count = 0;
        for (NavBackStackEntry entry : backStack) {
            if (!(entry.getDestination() instanceof NavGraph)) count++;
        }
        return count;
    }

    private void updateOnBackPressedCallbackEnabled() {
        onBackPressedCallback.setEnabled(enableOnBackPressedCallback && getDestinationCountOnBackStack() > 1);
    }
}
