// Stand-in for androidx.fragment.app.FragmentTransaction (fragment, not served by Maven Central):
// a list of operations on a FragmentManager's fragments, applied when committed and reversed when
// popped off the back stack.
package androidx.fragment.app;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;
    static final int OP_SET_PRIMARY_NAV = 8;
    static final int OP_UNSET_PRIMARY_NAV = 9;

    static final class Op {
        int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        doAddOp(containerViewId, fragment, null, OP_REPLACE);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        return addOp(OP_REMOVE, fragment);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return addOp(OP_DETACH, fragment);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return addOp(OP_ATTACH, fragment);
    }

    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        return addOp(OP_SET_PRIMARY_NAV, fragment);
    }

    // Kept for the callers; transitions do not run here, so the animations are not played.
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    // Operations run in order either way.
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    public int commit() {
        return commitInternal(false);
    }

    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    public void commitNow() {
        commitNowInternal(false);
    }

    private int commitInternal(boolean allowStateLoss) {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        return mManager.enqueueAction(this, allowStateLoss);
    }

    private void commitNowInternal(boolean allowStateLoss) {
        if (mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        mManager.execSingleAction(this, allowStateLoss);
    }

    private void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (fragment.mFragmentManager != null && fragment.mFragmentManager != mManager) {
            throw new IllegalStateException("Cannot add Fragment attached to a different FragmentManager. Fragment " + fragment + " is already attached to a FragmentManager.");
        }
        fragment.mFragmentManager = mManager;
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mFragmentId != 0 && fragment.mFragmentId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment + ": was " + fragment.mFragmentId + " now " + containerViewId);
            }
            fragment.mContainerId = fragment.mFragmentId = containerViewId;
        }
        addOp(opcmd, fragment);
    }

    private FragmentTransaction addOp(int cmd, Fragment fragment) {
        if (fragment != null && fragment.mFragmentManager != null && fragment.mFragmentManager != mManager) {
            throw new IllegalStateException("Cannot use a Fragment attached to a different FragmentManager: " + fragment);
        }
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    // Turns replace into removes plus an add, and notes the primary navigation fragment it
    // replaces, so that popping can reverse each step.
    void expandOps(ArrayList<Fragment> currentlyAdded, Fragment oldPrimaryNav) {
        ArrayList<Fragment> added = new ArrayList<>(currentlyAdded);
        for (int opNum = 0; opNum < mOps.size(); opNum++) {
            Op op = mOps.get(opNum);
            switch (op.cmd) {
                case OP_ADD:
                case OP_ATTACH:
                    added.add(op.fragment);
                    break;
                case OP_REMOVE:
                case OP_DETACH:
                    added.remove(op.fragment);
                    if (op.fragment == oldPrimaryNav) {
                        mOps.add(opNum++, new Op(OP_UNSET_PRIMARY_NAV, op.fragment));
                        oldPrimaryNav = null;
                    }
                    break;
                case OP_REPLACE: {
                    Fragment f = op.fragment;
                    boolean alreadyAdded = false;
                    for (int i = added.size() - 1; i >= 0; i--) {
                        Fragment old = added.get(i);
                        if (old.mContainerId != f.mContainerId) continue;
                        if (old == f) {
                            alreadyAdded = true;
                        } else {
                            if (old == oldPrimaryNav) {
                                mOps.add(opNum++, new Op(OP_UNSET_PRIMARY_NAV, old));
                                oldPrimaryNav = null;
                            }
                            mOps.add(opNum++, new Op(OP_REMOVE, old));
                            added.remove(old);
                        }
                    }
                    if (alreadyAdded) {
                        mOps.remove(opNum--);
                    } else {
                        op.cmd = OP_ADD;
                        added.add(f);
                    }
                    break;
                }
                case OP_SET_PRIMARY_NAV:
                    mOps.add(opNum++, new Op(OP_UNSET_PRIMARY_NAV, oldPrimaryNav));
                    oldPrimaryNav = op.fragment;
                    break;
                default:
                    break;
            }
        }
    }

    Bundle saveState() {
        int[] cmds = new int[mOps.size()];
        String[] whos = new String[mOps.size()];
        for (int i = 0; i < mOps.size(); i++) {
            Op op = mOps.get(i);
            cmds[i] = op.cmd;
            whos[i] = op.fragment != null ? op.fragment.mWho : null;
        }
        Bundle state = new Bundle();
        state.putString("name", mName);
        state.putIntArray("cmds", cmds);
        state.putStringArray("whos", whos);
        return state;
    }

    static FragmentTransaction restore(FragmentManager manager, Bundle state, Map<String, Fragment> active) {
        FragmentTransaction record = new FragmentTransaction(manager);
        int[] cmds = state.getIntArray("cmds");
        String[] whos = state.getStringArray("whos");
        for (int i = 0; i < cmds.length; i++) {
            record.mOps.add(new Op(cmds[i], whos[i] != null ? active.get(whos[i]) : null));
        }
        record.mAddToBackStack = true;
        record.mName = state.getString("name");
        record.mCommitted = true;
        return record;
    }

    void bumpBackStackNesting(int amt) {
        for (Op op : mOps) {
            if (op.fragment != null) op.fragment.mBackStackNesting += amt;
        }
    }

    void executeOps() {
        for (Op op : mOps) apply(op.cmd, op.fragment);
    }

    void executePopOps() {
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            switch (op.cmd) {
                case OP_ADD: apply(OP_REMOVE, op.fragment); break;
                case OP_REMOVE: apply(OP_ADD, op.fragment); break;
                case OP_DETACH: apply(OP_ATTACH, op.fragment); break;
                case OP_ATTACH: apply(OP_DETACH, op.fragment); break;
                case OP_SET_PRIMARY_NAV: mManager.setPrimaryNavigationFragment(null); break;
                case OP_UNSET_PRIMARY_NAV: mManager.setPrimaryNavigationFragment(op.fragment); break;
                default: break;
            }
        }
    }

    private void apply(int cmd, Fragment f) {
        switch (cmd) {
            case OP_ADD:
                f.mFragmentManager = mManager;
                mManager.addFragment(f);
                break;
            case OP_REMOVE: mManager.removeFragment(f); break;
            case OP_DETACH: mManager.detachFragment(f); break;
            case OP_ATTACH: mManager.attachFragment(f); break;
            case OP_SET_PRIMARY_NAV: mManager.setPrimaryNavigationFragment(f); break;
            case OP_UNSET_PRIMARY_NAV: mManager.setPrimaryNavigationFragment(null); break;
            default: break;
        }
    }
}
