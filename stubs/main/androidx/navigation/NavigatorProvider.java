// Stand-in for androidx.navigation.NavigatorProvider (navigation-common, not served by Maven
// Central): the Navigators of a NavController by the name of the XML element they inflate.
package androidx.navigation;

import java.util.HashMap;

public class NavigatorProvider {
    private final HashMap<String, Navigator<? extends NavDestination>> navigators = new HashMap<>();

    public Navigator<? extends NavDestination> addNavigator(String name, Navigator<? extends NavDestination> navigator) {
        return navigators.put(name, navigator);
    }

    HashMap<String, Navigator<? extends NavDestination>> getNavigators() {
        return navigators;
    }

    @SuppressWarnings("unchecked")
    public <T extends Navigator<?>> T getNavigator(String name) {
        Navigator<? extends NavDestination> navigator = navigators.get(name);
        if (navigator == null) {
            throw new IllegalStateException("Could not find Navigator with name \"" + name + "\". You must call NavController.setGraph() before calling getNavigator()");
        }
        return (T) navigator;
    }
}
