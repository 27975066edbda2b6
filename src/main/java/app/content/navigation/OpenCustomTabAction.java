/*
 * Opens a Uri in a Custom Tab from a given activity. It builds the tab intent on the held
 * CustomTabsSession and applies the app's styling for that activity. It then sets the Uri as the
 * intent data and starts the intent with the builder's start animation bundle.
 */
package app.content.navigation;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.observe.ActivityCallback;

public final class OpenCustomTabAction implements ActivityCallback
{

    public final Uri uriHolder;

    public final CustomTabsSession tabContext;

    @Override
    public void onActivity(FragmentActivity activity)
    {
        if(activity == null)
        {
            a0.v.c.h.g("activity");
            throw null;
        }
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(tabContext);
        // Styling has to be applied before build, because build fixes the intent and bundle from
        // the builder's settings at that moment.
        CustomTabsStyling.applyStyling(builder, activity);
        CustomTabsIntent customTabsIntent = builder.build();
        a0.v.c.h.b(customTabsIntent, "CustomTabsIntent.Builder\u2026Styling(activity).build()");
        Uri uri = uriHolder;
        customTabsIntent.intent.setData(uri);
        // ContextCompat passes along the start animation bundle, so any enter animations
        // configured on the builder take effect.
        ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
    }

    public OpenCustomTabAction(Uri uriHolder, CustomTabsSession customTabsSession)
    {
        this.uriHolder = uriHolder;
        tabContext = customTabsSession;
    }
}
