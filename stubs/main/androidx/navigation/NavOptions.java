// Stand-in for androidx.navigation.NavOptions (navigation-common, not served by Maven Central): what
// an <action> asks of a navigation besides its destination: popping the back stack up to a
// destination (inclusive or not) first.
package androidx.navigation;

public final class NavOptions {
    private final int popUpTo;
    private final boolean popUpToInclusive;

    NavOptions(int popUpTo, boolean popUpToInclusive) {
        this.popUpTo = popUpTo;
        this.popUpToInclusive = popUpToInclusive;
    }

    int getPopUpTo() {
        return popUpTo;
    }

    boolean isPopUpToInclusive() {
        return popUpToInclusive;
    }
}
