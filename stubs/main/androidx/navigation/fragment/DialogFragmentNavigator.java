// Stand-in for androidx.navigation.fragment.DialogFragmentNavigator (navigation-fragment, not served
// by Maven Central): shows a <dialog> destination by showing a new instance of its DialogFragment;
// popping dismisses it, and a dialog the user closes pops its destination.
package androidx.navigation.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.FloatingWindow;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

public final class DialogFragmentNavigator extends Navigator<DialogFragmentNavigator.Destination> {
    private static final String KEY_DIALOG_COUNT = "androidx-nav-dialogfragment:navigator:count";
    private static final String DIALOG_TAG = "androidx-nav-fragment:navigator:dialog:";

    private final Context context;
    private final FragmentManager fragmentManager;
    private int dialogCount;
    private final LifecycleEventObserver observer = (source, event) -> {
        if (event == Lifecycle.Event.ON_STOP) {
            DialogFragment dialogFragment = (DialogFragment) source;
            Dialog dialog = dialogFragment.getDialog();
            if (dialog == null || !dialog.isShowing()) NavHostFragment.findNavController(dialogFragment).popBackStack();
        }
    };

    public DialogFragmentNavigator(Context context, FragmentManager manager) {
        this.context = context;
        this.fragmentManager = manager;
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
        if (!(frag instanceof DialogFragment)) {
            throw new IllegalArgumentException("Dialog destination " + destination.getClassName() + " is not an instance of DialogFragment");
        }
        DialogFragment dialogFragment = (DialogFragment) frag;
        dialogFragment.setArguments(args);
        dialogFragment.getLifecycle().addObserver(observer);
        dialogFragment.show(fragmentManager, DIALOG_TAG + dialogCount++);
        return destination;
    }

    @Override
    public boolean popBackStack() {
        if (dialogCount == 0) return false;
        if (fragmentManager.isStateSaved()) return false;
        Fragment existing = fragmentManager.findFragmentByTag(DIALOG_TAG + --dialogCount);
        if (existing != null) {
            existing.getLifecycle().removeObserver(observer);
            ((DialogFragment) existing).dismiss();
        }
        return true;
    }

    @Override
    public Bundle onSaveState() {
        if (dialogCount == 0) return null;
        Bundle b = new Bundle();
        b.putInt(KEY_DIALOG_COUNT, dialogCount);
        return b;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        if (savedState == null) return;
        dialogCount = savedState.getInt(KEY_DIALOG_COUNT, 0);
        for (int index = 0; index < dialogCount; index++) {
            Fragment fragment = fragmentManager.findFragmentByTag(DIALOG_TAG + index);
            if (fragment != null) fragment.getLifecycle().addObserver(observer);
        }
    }

    public static class Destination extends NavDestination implements FloatingWindow {
        private String className;

        public Destination() {
            super("dialog");
        }

        @Override
        public void onInflate(Context context, AttributeSet attrs) {
            super.onInflate(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeNameResource(i) == android.R.attr.name) className = attrs.getAttributeValue(i);
            }
        }

        public final String getClassName() {
            if (className == null) throw new IllegalStateException("DialogFragment class was not set");
            return className;
        }
    }
}
