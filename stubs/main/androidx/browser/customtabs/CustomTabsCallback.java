// Stand-in for androidx.browser.customtabs.CustomTabsCallback (androidx.browser, not served): the callback a
// session is opened with; the app's AppSession extends it without overriding anything.
package androidx.browser.customtabs;

public class CustomTabsCallback {
    public CustomTabsCallback() {
    }
}
