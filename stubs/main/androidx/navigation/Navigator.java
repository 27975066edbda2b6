// Stand-in for androidx.navigation.Navigator (navigation-common, not served by Maven Central): shows
// destinations of one kind (fragments, dialogs) and pops them again.
package androidx.navigation;

import android.os.Bundle;

public abstract class Navigator<D extends NavDestination> {
    public abstract D createDestination();

    // Returns the destination shown, or null when nothing was navigated to.
    public abstract NavDestination navigate(D destination, Bundle args, NavOptions navOptions);

    public abstract boolean popBackStack();

    public Bundle onSaveState() {
        return null;
    }

    public void onRestoreState(Bundle savedState) {
    }
}
