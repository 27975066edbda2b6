// Stand-in for androidx.navigation.NavGraphViewModelLazyKt (navigation-fragment-ktx, not served by
// Maven Central): a ViewModel scoped to the back stack entry of a navigation graph, shared by the
// fragments of that graph and cleared when the graph is popped.
package androidx.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(
    navGraphId: Int,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return ViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        factoryProducer ?: { ViewModelProvider.NewInstanceFactory() }
    )
}
