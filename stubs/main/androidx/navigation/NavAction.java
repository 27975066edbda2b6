// Stand-in for androidx.navigation.NavAction (navigation-common, not served by Maven Central): an
// <action> of a destination: where it goes, its NavOptions and its default arguments.
package androidx.navigation;

import android.os.Bundle;

public final class NavAction {
    final int destinationId;
    final NavOptions navOptions;
    Bundle defaultArguments;

    NavAction(int destinationId, NavOptions navOptions) {
        this.destinationId = destinationId;
        this.navOptions = navOptions;
    }
}
