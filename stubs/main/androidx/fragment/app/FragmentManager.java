// Stand-in for androidx.fragment.app.FragmentManager (fragment, not served by Maven Central): keeps
// the fragments of an activity (or of a parent fragment), runs FragmentTransactions (posted to the
// main thread, or at once with commitNow), keeps the back stack, adds each fragment's view to its
// container, and moves every fragment to the state its host allows.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    private static final String KEY_ACTIVE = "active";
    private static final String KEY_ADDED = "added";
    private static final String KEY_BACK_STACK = "backStack";
    private static final String KEY_PRIMARY_NAV = "primaryNav";
    private static final String KEY_BACK_STACK_INDEX = "backStackIndex";
    private static final String KEY_CLASS = "className";
    private static final String KEY_WHO = "who";
    private static final String KEY_FROM_LAYOUT = "fromLayout";
    private static final String KEY_ID = "id";
    private static final String KEY_CONTAINER_ID = "containerId";
    private static final String KEY_TAG = "tag";
    private static final String KEY_ARGUMENTS = "arguments";
    private static final String KEY_REMOVING = "removing";
    private static final String KEY_DETACHED = "detached";
    private static final String KEY_SAVED_STATE = "savedState";
    private static final String KEY_VIEW_STATE = "android:view_state";

    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final LinkedHashMap<String, Fragment> mActive = new LinkedHashMap<>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    private final ArrayList<Runnable> mPendingActions = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::execPendingActions;
    private final OnBackPressedCallback mOnBackPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            FragmentManager.this.handleOnBackPressed();
        }
    };

    FragmentActivity mHost;
    Fragment mParent;
    private FragmentManagerViewModel mNonConfig;
    private Fragment mPrimaryNav;
    int mCurState = Fragment.INITIALIZING;
    private boolean mExecutingActions;
    private boolean mStateSaved;
    private boolean mStopped;
    private boolean mDestroyed;
    private int mNextBackStackIndex;

    FragmentManager() {
    }

    void attachController(FragmentActivity host, Fragment parent, FragmentManagerViewModel nonConfig) {
        if (mHost != null) throw new IllegalStateException("Already attached");
        mHost = host;
        mParent = parent;
        mNonConfig = nonConfig;
        LifecycleOwner owner = parent != null ? parent : host;
        host.getOnBackPressedDispatcher().addCallback(owner, mOnBackPressedCallback);
        if (parent != null) updateOnBackPressedCallbackEnabled();
    }

    // Lookups

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mFragmentId == id) return f;
        }
        for (Fragment f : mActive.values()) {
            if (f.mFragmentId == id) return f;
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) return f;
        }
        for (Fragment f : mActive.values()) {
            if (tag.equals(f.mTag)) return f;
        }
        return null;
    }

    public Fragment getPrimaryNavigationFragment() {
        return mPrimaryNav;
    }

    public boolean isStateSaved() {
        return mStateSaved || mStopped;
    }

    boolean isDestroyed() {
        return mDestroyed;
    }

    ViewModelStore getViewModelStore(Fragment f) {
        return mNonConfig.getViewModelStore(f);
    }

    FragmentManagerViewModel getChildNonConfig(Fragment f) {
        return mNonConfig.getChildNonConfig(f);
    }

    // Transactions and the back stack

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    int enqueueAction(FragmentTransaction record, boolean allowStateLoss) {
        if (!allowStateLoss) checkStateLoss();
        int index = record.mAddToBackStack ? mNextBackStackIndex++ : -1;
        enqueue(() -> executeRecord(record), allowStateLoss);
        return index;
    }

    void execSingleAction(FragmentTransaction record, boolean allowStateLoss) {
        if (!allowStateLoss) checkStateLoss();
        ensureExecReady();
        mExecutingActions = true;
        try {
            executeRecord(record);
            moveToState(mCurState);
        } finally {
            mExecutingActions = false;
        }
        updateOnBackPressedCallbackEnabled();
    }

    public void popBackStack(String name, int flags) {
        enqueue(() -> popBackStackState(name, flags), false);
    }

    public boolean popBackStackImmediate() {
        return popBackStackImmediate(null, 0);
    }

    public boolean popBackStackImmediate(String name, int flags) {
        checkStateLoss();
        execPendingActions();
        if (mPrimaryNav != null && name == null) {
            if (mPrimaryNav.getChildFragmentManager().popBackStackImmediate()) return true;
        }
        ensureExecReady();
        mExecutingActions = true;
        boolean popped;
        try {
            popped = popBackStackState(name, flags);
            if (popped) moveToState(mCurState);
        } finally {
            mExecutingActions = false;
        }
        updateOnBackPressedCallbackEnabled();
        return popped;
    }

    private void checkStateLoss() {
        if (isStateSaved()) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
    }

    private void ensureExecReady() {
        if (mExecutingActions) throw new IllegalStateException("FragmentManager is already executing transactions");
        if (mHost == null) {
            if (mDestroyed) throw new IllegalStateException("FragmentManager has been destroyed");
            throw new IllegalStateException("FragmentManager has not been attached to a host.");
        }
    }

    private void enqueue(Runnable action, boolean allowStateLoss) {
        if (mHost == null) {
            if (mDestroyed && allowStateLoss) return;
            throw new IllegalStateException(mDestroyed ? "FragmentManager has been destroyed" : "FragmentManager has not been attached to a host.");
        }
        mPendingActions.add(action);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    boolean execPendingActions() {
        if (mExecutingActions || mHost == null) return false;
        boolean didSomething = false;
        while (!mPendingActions.isEmpty()) {
            ArrayList<Runnable> actions = new ArrayList<>(mPendingActions);
            mPendingActions.clear();
            mHandler.removeCallbacks(mExecCommit);
            mExecutingActions = true;
            try {
                // All the transactions of the batch first, then the fragments move once to
                // their final states (the library's reordering).
                for (Runnable action : actions) action.run();
                moveToState(mCurState);
            } finally {
                mExecutingActions = false;
            }
            didSomething = true;
        }
        updateOnBackPressedCallbackEnabled();
        return didSomething;
    }

    private void executeRecord(FragmentTransaction record) {
        record.expandOps(mAdded, mPrimaryNav);
        if (record.mAddToBackStack) {
            record.bumpBackStackNesting(1);
            mBackStack.add(record);
        }
        record.executeOps();
    }

    private boolean popBackStackState(String name, int flags) {
        int last = mBackStack.size() - 1;
        int index;
        if (name == null && (flags & POP_BACK_STACK_INCLUSIVE) == 0) {
            if (last < 0) return false;
            index = last - 1;
        } else {
            index = -1;
            if (name != null) {
                for (index = last; index >= 0; index--) {
                    if (name.equals(mBackStack.get(index).mName)) break;
                }
                if (index < 0) return false;
                if ((flags & POP_BACK_STACK_INCLUSIVE) != 0) {
                    index--;
                    while (index >= 0 && name.equals(mBackStack.get(index).mName)) index--;
                }
            }
            if (index == last) return false;
        }
        for (int i = last; i > index; i--) {
            FragmentTransaction record = mBackStack.remove(i);
            record.executePopOps();
            record.bumpBackStackNesting(-1);
        }
        return true;
    }

    private void handleOnBackPressed() {
        execPendingActions();
        if (mOnBackPressedCallback.isEnabled()) {
            popBackStackImmediate();
        } else {
            mHost.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    private void updateOnBackPressedCallbackEnabled() {
        mOnBackPressedCallback.setEnabled(!mBackStack.isEmpty() && isPrimaryNavigation(mParent));
    }

    // Operations the transactions apply

    void addFragment(Fragment f) {
        makeActive(f);
        if (!f.mDetached) {
            if (mAdded.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
            mAdded.add(f);
            f.mAdded = true;
            f.mRemoving = false;
        }
    }

    void removeFragment(Fragment f) {
        if (!f.mDetached || !f.isInBackStack()) {
            mAdded.remove(f);
            f.mAdded = false;
            f.mRemoving = true;
        }
    }

    void detachFragment(Fragment f) {
        if (!f.mDetached) {
            f.mDetached = true;
            if (f.mAdded) {
                mAdded.remove(f);
                f.mAdded = false;
            }
        }
    }

    void attachFragment(Fragment f) {
        if (f.mDetached) {
            f.mDetached = false;
            if (!f.mAdded) {
                mAdded.add(f);
                f.mAdded = true;
            }
        }
    }

    void setPrimaryNavigationFragment(Fragment f) {
        if (f != null && f.mFragmentManager != this) {
            throw new IllegalArgumentException("Fragment " + f + " is not an active fragment of FragmentManager " + this);
        }
        Fragment previous = mPrimaryNav;
        mPrimaryNav = f;
        if (previous != null && mActive.get(previous.mWho) == previous) previous.performPrimaryNavigationFragmentChanged();
        if (f != null && mActive.get(f.mWho) == f) f.performPrimaryNavigationFragmentChanged();
        updateOnBackPressedCallbackEnabled();
    }

    boolean isPrimaryNavigation(Fragment parent) {
        if (parent == null) return true;
        FragmentManager fm = parent.mFragmentManager;
        return parent == fm.mPrimaryNav && isPrimaryNavigation(fm.mParent);
    }

    void dispatchPrimaryNavigationFragmentChanged() {
        updateOnBackPressedCallbackEnabled();
        if (mPrimaryNav != null) mPrimaryNav.performPrimaryNavigationFragmentChanged();
    }

    private void makeActive(Fragment f) {
        mActive.put(f.mWho, f);
    }

    // A fragment declared with a <fragment> tag in a layout inflated by the host
    View onCreateViewFromLayout(View parent, String className, int id, String tag, android.content.Context context, android.util.AttributeSet attrs) {
        int containerId = parent != null ? parent.getId() : 0;
        if (containerId == View.NO_ID && id == View.NO_ID && tag == null) {
            throw new IllegalArgumentException(attrs.getPositionDescription() + ": Must specify unique android:id, android:tag, or have a parent with an id for " + className);
        }
        Fragment fragment = id != View.NO_ID ? findFragmentById(id) : null;
        if (fragment == null && tag != null) fragment = findFragmentByTag(tag);
        if (fragment == null && containerId != View.NO_ID) fragment = findFragmentById(containerId);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, className, null);
            fragment.mFromLayout = true;
            fragment.mFragmentId = id != View.NO_ID ? id : containerId;
            fragment.mContainerId = containerId;
            fragment.mTag = tag;
            fragment.mInLayout = true;
            fragment.mFragmentManager = this;
            fragment.onInflate(mHost, attrs, fragment.mSavedFragmentState);
            addFragment(fragment);
        } else {
            if (fragment.mInLayout) {
                throw new IllegalArgumentException(attrs.getPositionDescription() + ": Duplicate id 0x" + Integer.toHexString(id)
                        + ", tag " + tag + ", or parent id 0x" + Integer.toHexString(containerId) + " with another fragment for " + className);
            }
            fragment.mInLayout = true;
            fragment.onInflate(mHost, attrs, fragment.mSavedFragmentState);
        }
        moveToState(fragment, computeExpectedState(fragment));
        if (fragment.mView == null) throw new IllegalStateException("Fragment " + className + " did not create a view.");
        fragment.mView.setSaveFromParentEnabled(false);
        if (id != View.NO_ID) fragment.mView.setId(id);
        if (fragment.mView.getTag() == null) fragment.mView.setTag(tag);
        return fragment.mView;
    }

    // States

    void noteStateNotSaved() {
        mStateSaved = false;
        for (Fragment f : mAdded) f.mChildFragmentManager.noteStateNotSaved();
    }

    void dispatchCreate() {
        mStateSaved = false;
        mStopped = false;
        dispatchStateChange(Fragment.CREATED);
    }

    void dispatchViewCreated() {
        dispatchStateChange(Fragment.VIEW_CREATED);
    }

    void dispatchActivityCreated() {
        mStateSaved = false;
        mStopped = false;
        dispatchStateChange(Fragment.ACTIVITY_CREATED);
    }

    void dispatchStart() {
        mStateSaved = false;
        mStopped = false;
        dispatchStateChange(Fragment.STARTED);
    }

    void dispatchResume() {
        mStateSaved = false;
        mStopped = false;
        dispatchStateChange(Fragment.RESUMED);
    }

    void dispatchPause() {
        dispatchStateChange(Fragment.STARTED);
    }

    void dispatchStop() {
        mStopped = true;
        dispatchStateChange(Fragment.ACTIVITY_CREATED);
    }

    void dispatchDestroyView() {
        leaveLayout();
        dispatchStateChange(Fragment.CREATED);
    }

    void dispatchDestroy() {
        mDestroyed = true;
        execPendingActions();
        leaveLayout();
        dispatchStateChange(Fragment.INITIALIZING);
        mOnBackPressedCallback.remove();
        mHandler.removeCallbacks(mExecCommit);
        mHost = null;
        mParent = null;
    }

    // The layout holding <fragment> tags goes away: those fragments may now lose their views.
    private void leaveLayout() {
        for (Fragment f : mActive.values()) f.mInLayout = false;
    }

    private void dispatchStateChange(int nextState) {
        try {
            mExecutingActions = true;
            moveToState(nextState);
        } finally {
            mExecutingActions = false;
        }
        execPendingActions();
    }

    // The state of every active fragment (class, identity, arguments, its own saved state and
    // view state), the added order, the back stack and the primary navigation fragment.
    Bundle saveAllState() {
        execPendingActions();
        mStateSaved = true;
        ArrayList<Bundle> active = new ArrayList<>();
        ArrayList<String> added = new ArrayList<>();
        for (Fragment f : new ArrayList<>(mActive.values())) {
            Bundle fs = new Bundle();
            fs.putString(KEY_CLASS, f.getClass().getName());
            fs.putString(KEY_WHO, f.mWho);
            fs.putBoolean(KEY_FROM_LAYOUT, f.mFromLayout);
            fs.putInt(KEY_ID, f.mFragmentId);
            fs.putInt(KEY_CONTAINER_ID, f.mContainerId);
            fs.putString(KEY_TAG, f.mTag);
            fs.putBundle(KEY_ARGUMENTS, f.mArguments);
            fs.putBoolean(KEY_REMOVING, f.mRemoving);
            fs.putBoolean(KEY_DETACHED, f.mDetached);
            Bundle state = f.mSavedFragmentState;
            if (f.mState >= Fragment.CREATED) {
                state = new Bundle();
                f.performSaveInstanceState(state);
                if (f.mView != null) saveViewState(f);
            }
            if (f.mSavedViewState != null) {
                if (state == null) state = new Bundle();
                state.putSparseParcelableArray(KEY_VIEW_STATE, f.mSavedViewState);
            }
            fs.putBundle(KEY_SAVED_STATE, state);
            active.add(fs);
        }
        for (Fragment f : mAdded) added.add(f.mWho);
        ArrayList<Bundle> backStack = new ArrayList<>();
        for (FragmentTransaction record : mBackStack) backStack.add(record.saveState());
        Bundle out = new Bundle();
        out.putParcelableArrayList(KEY_ACTIVE, active);
        out.putStringArrayList(KEY_ADDED, added);
        out.putParcelableArrayList(KEY_BACK_STACK, backStack);
        out.putString(KEY_PRIMARY_NAV, mPrimaryNav != null ? mPrimaryNav.mWho : null);
        out.putInt(KEY_BACK_STACK_INDEX, mNextBackStackIndex);
        return out;
    }

    // Recreates the fragments saved by saveAllState; they then follow this FragmentManager's states
    // (those from a <fragment> tag once the layout is inflated again).
    @SuppressWarnings("deprecation")
    void restoreSaveState(Bundle state) {
        ArrayList<Bundle> active = state.getParcelableArrayList(KEY_ACTIVE);
        if (active == null) return;
        for (Bundle fs : active) {
            Fragment f = Fragment.instantiate(mHost, fs.getString(KEY_CLASS), fs.getBundle(KEY_ARGUMENTS));
            f.mWho = fs.getString(KEY_WHO);
            f.mFromLayout = fs.getBoolean(KEY_FROM_LAYOUT);
            f.mFragmentId = fs.getInt(KEY_ID);
            f.mContainerId = fs.getInt(KEY_CONTAINER_ID);
            f.mTag = fs.getString(KEY_TAG);
            f.mRemoving = fs.getBoolean(KEY_REMOVING);
            f.mDetached = fs.getBoolean(KEY_DETACHED);
            f.mSavedFragmentState = fs.getBundle(KEY_SAVED_STATE);
            if (f.mSavedFragmentState != null) {
                f.mSavedFragmentState.setClassLoader(f.getClass().getClassLoader());
                f.mSavedViewState = f.mSavedFragmentState.getSparseParcelableArray(KEY_VIEW_STATE);
            }
            f.mFragmentManager = this;
            mActive.put(f.mWho, f);
        }
        for (String who : state.getStringArrayList(KEY_ADDED)) {
            Fragment f = mActive.get(who);
            mAdded.add(f);
            f.mAdded = true;
        }
        for (Bundle recordState : state.<Bundle>getParcelableArrayList(KEY_BACK_STACK)) {
            FragmentTransaction record = FragmentTransaction.restore(this, recordState, mActive);
            record.bumpBackStackNesting(1);
            mBackStack.add(record);
        }
        String primaryNav = state.getString(KEY_PRIMARY_NAV);
        if (primaryNav != null) setPrimaryNavigationFragment(mActive.get(primaryNav));
        mNextBackStackIndex = state.getInt(KEY_BACK_STACK_INDEX);
        updateOnBackPressedCallbackEnabled();
    }

    private void moveToState(int newState) {
        mCurState = newState;
        ArrayList<Fragment> all = new ArrayList<>(mAdded);
        for (Fragment f : mActive.values()) if (!all.contains(f)) all.add(f);
        // Fragments going down first (last added first), then those going up in the order they were added.
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            int expected = computeExpectedState(f);
            if (expected < f.mState) moveToState(f, expected);
        }
        for (Fragment f : all) {
            int expected = computeExpectedState(f);
            if (expected > f.mState) moveToState(f, expected);
        }
    }

    private int computeExpectedState(Fragment f) {
        int maxState = mCurState;
        if (f.mFromLayout) {
            if (f.mInLayout) {
                maxState = Math.max(maxState, Fragment.VIEW_CREATED);
                if (f.mView != null && f.mView.getParent() == null) maxState = Math.min(maxState, Fragment.VIEW_CREATED);
            } else {
                maxState = mCurState < Fragment.ACTIVITY_CREATED ? Math.min(maxState, f.mState) : Math.min(maxState, Fragment.CREATED);
            }
        }
        if (!f.mAdded) maxState = Math.min(maxState, Fragment.CREATED);
        if (f.mRemoving) maxState = Math.min(maxState, f.isInBackStack() ? Fragment.CREATED : Fragment.INITIALIZING);
        return maxState;
    }

    private void moveToState(Fragment f, int newState) {
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performAttach(this, mHost, mParent);
                    break;
                case Fragment.ATTACHED:
                    f.performCreate(f.mSavedFragmentState);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    break;
                case Fragment.VIEW_CREATED:
                    f.performActivityCreated();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    if (f.mView != null && f.mSavedViewState == null) saveViewState(f);
                    f.mState = Fragment.VIEW_CREATED;
                    break;
                case Fragment.VIEW_CREATED:
                    destroyView(f);
                    break;
                case Fragment.CREATED:
                    boolean beingRemoved = f.mRemoving && !f.isInBackStack();
                    f.performDestroy();
                    if (beingRemoved || !mHost.isChangingConfigurations()) mNonConfig.clearNonConfigState(f);
                    break;
                default:
                    f.performDetach();
                    if (f.mRemoving && !f.isInBackStack()) {
                        mActive.remove(f.mWho);
                        if (f == mPrimaryNav) mPrimaryNav = null;
                        f.mFragmentManager = null;
                    }
                    break;
            }
        }
    }

    private void createView(Fragment f) {
        if (f.mFromLayout && f.mPerformedCreateView) {
            f.mState = Fragment.VIEW_CREATED;
            return;
        }
        ViewGroup container = null;
        if (!f.mFromLayout && f.mContainerId != 0) {
            container = findContainer(f.mContainerId);
            if (container == null) {
                String name;
                try {
                    name = mHost.getResources().getResourceName(f.mContainerId);
                } catch (android.content.res.Resources.NotFoundException e) {
                    name = "unknown";
                }
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " (" + name + ") for fragment " + f);
            }
        }
        f.mContainer = container;
        f.performCreateView(f.onGetLayoutInflater(f.mSavedFragmentState), container, f.mSavedFragmentState);
        f.mState = Fragment.VIEW_CREATED;
        if (f.mView != null) {
            f.mView.setSaveFromParentEnabled(false);
            if (container != null) addViewToContainer(f, container);
            f.performViewCreated();
            if (container == null) f.onViewCreatedWithoutContainer();
        }
    }

    private ViewGroup findContainer(int id) {
        View view;
        if (mParent != null) {
            view = mParent.mView != null ? mParent.mView.findViewById(id) : null;
        } else {
            view = mHost.findViewById(id);
        }
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    private void addViewToContainer(Fragment f, ViewGroup container) {
        // Keep the views in the order of the added fragments that share the container.
        int index = container.getChildCount();
        int pos = mAdded.indexOf(f);
        for (int i = pos + 1; pos >= 0 && i < mAdded.size(); i++) {
            Fragment next = mAdded.get(i);
            if (next.mContainer == container && next.mView != null && next.mView.getParent() == container) {
                index = container.indexOfChild(next.mView);
                break;
            }
        }
        container.addView(f.mView, index);
    }

    private void saveViewState(Fragment f) {
        SparseArray<Parcelable> state = new SparseArray<>();
        f.mView.saveHierarchyState(state);
        if (state.size() > 0) f.mSavedViewState = state;
    }

    private void destroyView(Fragment f) {
        f.performDestroyView();
        if (f.mContainer != null && f.mView != null && f.mView.getParent() == f.mContainer) {
            f.mContainer.removeView(f.mView);
        }
        f.mContainer = null;
        f.mView = null;
        f.mViewLifecycleOwner = null;
        f.mInLayout = false;
    }
}
