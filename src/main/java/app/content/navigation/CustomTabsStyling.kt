@file:JvmName("CustomTabsStyling")

package app.content.navigation

import android.app.Activity
import android.util.TypedValue
import androidx.browser.customtabs.CustomTabsIntent

/** Custom Tab in the activity's primary colour, showing the page title. */
fun CustomTabsIntent.Builder.applyStyling(activity: Activity): CustomTabsIntent.Builder {
    val value = TypedValue()
    // Only a colour value is applied; when the attribute resolves to anything else the toolbar
    // keeps the browser's default colour.
    if (activity.theme.resolveAttribute(android.R.attr.colorPrimary, value, true) &&
        value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
    ) {
        setToolbarColor(value.data)
    }
    return setShowTitle(true)
}
