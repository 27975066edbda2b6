// Stand-in for androidx.navigation.ViewKt (navigation-runtime-ktx, not served by Maven Central):
// View.findNavController().
package androidx.navigation

import android.view.View

fun View.findNavController(): NavController = Navigation.findNavController(this)
