/*
 * Switches the visible root fragment when a bottom navigation item is chosen. It looks up the
 * fragment tag for the menu item, pops any earlier tab change back to the start tab, then attaches
 * the chosen fragment and makes it the primary navigation fragment. Changes away from the start
 * tab are put on the back stack under the start tag. The selected tab, the root-tab flag and the
 * selected view live in shared Ref holders and a LiveData, which the listener updates after each
 * change.
 */
package app.observe

import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.core.util.forEach
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renmetix.albertschweitzer.R
import kotlin.jvm.internal.Ref

/*
 * Used with a bottom navigation menu as implementation of onNavigationItemSelected.  Does all the
 * toggling of which nav root fragment is displayed based on the menu item that is selected.
 * */
class BottomNavListener(
    val fragmentManager: FragmentManager,
    val fragmentIds: SparseArray<String>,
    val selectedTab: Ref.ObjectRef<String?>,
    val startTag: String,
    val isRootTab: Ref.BooleanRef,
    val selectedFragmentLiveData: MutableLiveData<View?>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Returning false keeps the menu from marking the item selected; returning true selects it.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragmentTag = this.fragmentIds.get(item.itemId)
        // A transaction committed after state is saved would throw, so the tap is ignored instead.
        if (fragmentManager.isStateSaved) return false
        if (selectedTab.element == fragmentTag) return false
        // Undoes the previous non-start tab change, which was added under startTag, so each change
        // starts from the start tab.
        fragmentManager.popBackStackImmediate(startTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // The cast throws if no fragment with this tag exists.
        val selectedFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment
        // If this is the initial fragment, just re-attach
        if (this.startTag == fragmentTag) {
            // The start tab is not added to the back stack, so back from it is not handled by this
            // stack.
            fragmentManager.beginTransaction().run {
                attach(selectedFragment)
                setPrimaryNavigationFragment(selectedFragment)
                commit()
            }
        } else {
            // All other first show logic is here.
            fragmentManager.beginTransaction().run {
                attach(selectedFragment)
                setPrimaryNavigationFragment(selectedFragment)
                fragmentIds.forEach { _, otherFragmentTag ->
                    if (otherFragmentTag != fragmentTag) {
                        val detachedFragment = fragmentManager.findFragmentByTag(startTag)!!
                        detach(detachedFragment)
                    }
                }
                // The next switch pops this entry by the same name.
                addToBackStack(startTag)
                setCustomAnimations(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim,
                    R.anim.nav_default_pop_enter_anim,
                    R.anim.nav_default_pop_exit_anim,
                )
                setReorderingAllowed(true)
                commit()
            }
        }
        this.selectedTab.element = fragmentTag
        // True only when the start tab is showing.
        this.isRootTab.element = this.selectedTab.element == startTag
        // requireView throws if the fragment's view has not been created yet.
        this.selectedFragmentLiveData.value = selectedFragment.requireView()
        return true
    }
}
