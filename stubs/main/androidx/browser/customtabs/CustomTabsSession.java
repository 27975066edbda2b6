// Stand-in for androidx.browser.customtabs.CustomTabsSession (androidx.browser, not served): a session with the
// browser whose Custom Tabs service the client is bound to.
package androidx.browser.customtabs;

import android.content.ComponentName;

public final class CustomTabsSession {
    private final ComponentName componentName;

    CustomTabsSession(ComponentName componentName) {
        this.componentName = componentName;
    }

    ComponentName getComponentName() {
        return componentName;
    }
}
