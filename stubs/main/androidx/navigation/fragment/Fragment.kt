// Stand-in for androidx.navigation.fragment.FragmentKt (navigation-fragment-ktx, not served by Maven
// Central): Fragment.findNavController().
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
