/*
 * Custom Tabs callback subclass with no overrides, so every event keeps the base class's default
 * handling.
 */
package app.core2;

import androidx.browser.customtabs.CustomTabsCallback;

public final class AppSession extends CustomTabsCallback {
}
