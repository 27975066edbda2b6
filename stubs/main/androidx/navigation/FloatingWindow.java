// Stand-in for androidx.navigation.FloatingWindow (navigation-common, not served by Maven Central):
// marks destinations (dialogs) shown over the destination below them.
package androidx.navigation;

public interface FloatingWindow {
}
