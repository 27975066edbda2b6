// Stand-in for androidx.navigation.ActivityKt (navigation-runtime-ktx, not served by Maven Central):
// Activity.findNavController(viewId).
package androidx.navigation

import android.app.Activity

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)
