package com.renmetix.androidcore.content

import android.content.Intent
import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * One navigation graph per bottom tab, each in its own [NavHostFragment] kept alive while another
 * tab is shown: the tab's back stack survives switching tabs. The graph's id is the id of the
 * tab's menu item (`content_navigation_N`). Reselecting a tab pops it back to its start.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val graphIdToTagMap = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    // Stays 0 when navGraphIds is empty; then no tag is found for it and firstFragmentTag is null.
    var firstFragmentGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = "bottomNavigation#$index"
        // After recreation the fragment manager already holds the host under this tag, and it is
        // reused with its back stack. Tags follow list order, so the order must not change between
        // runs.
        val navHostFragment = obtainNavHostFragment(fragmentManager, fragmentTag, navGraphId, containerId)
        val graphId = navHostFragment.navController.graph.id
        if (index == 0) {
            firstFragmentGraphId = graphId
        }
        graphIdToTagMap.put(graphId, fragmentTag)
        if (selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            // Only the first tab's host is made primary here; any other tab becomes primary when
            // it is attached on selection.
            attachNavHostFragment(fragmentManager, navHostFragment, index == 0)
        } else {
            detachNavHostFragment(fragmentManager, navHostFragment)
        }
    }

    var selectedItemTag = graphIdToTagMap.get(selectedItemId)
    val firstFragmentTag = graphIdToTagMap.get(firstFragmentGraphId)

    val select = { item: MenuItem ->
        if (fragmentManager.isStateSaved) {
            false
        } else {
            val newlySelectedItemTag = graphIdToTagMap.get(item.itemId)
            if (newlySelectedItemTag != null && selectedItemTag != newlySelectedItemTag) {
                // the first tab stays at the bottom of the stack: going back from any tab returns to it
                fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
                // the first tab too: its host stays detached until the tabs are known and it is selected
                val transaction = fragmentManager.beginTransaction()
                    .attach(selectedFragment)
                    .setPrimaryNavigationFragment(selectedFragment)
                for (index in 0 until graphIdToTagMap.size()) {
                    val tag = graphIdToTagMap.valueAt(index)
                    if (tag != newlySelectedItemTag) {
                        fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
                    }
                }
                if (firstFragmentTag != newlySelectedItemTag) {
                    // Every entry is named with the first tab's tag, so the inclusive pop above
                    // clears all of them and at most one tab switch is on the back stack.
                    transaction.addToBackStack(firstFragmentTag)
                }
                transaction.setReorderingAllowed(true)
                    .commit()
                selectedItemTag = newlySelectedItemTag
                selectedNavController.value = selectedFragment.navController
                true
            } else {
                // Reselecting the current tab keeps it selected; an item with no graph is refused.
                newlySelectedItemTag != null
            }
        }
    }

    setOnNavigationItemSelectedListener(select)

    setOnNavigationItemReselectedListener { item ->
        // the menu is built after the setup: its first item counts as selected before its tab was shown
        if (selectedItemTag != graphIdToTagMap.get(item.itemId)) {
            select(item)
            return@setOnNavigationItemReselectedListener
        }
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap.get(item.itemId)) as NavHostFragment?
        if (selectedFragment != null && selectedFragment.isDetached) {
            // the first item added to the menu is selected without a selection event: its tab is attached here
            attachNavHostFragment(fragmentManager, selectedFragment, true)
            selectedItemTag = selectedFragment.tag
            selectedNavController.value = selectedFragment.navController
            return@setOnNavigationItemReselectedListener
        }
        val navController = selectedFragment?.navController ?: return@setOnNavigationItemReselectedListener
        // Keeps the start destination and pops everything above it.
        navController.popBackStack(navController.graph.startDestination, false)
    }

    return selectedNavController
}

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    existingFragment?.let { return it }
    val navHostFragment = NavHostFragment.create(navGraphId)
    // Committed at once: the caller reads navController.graph right after.
    fragmentManager.beginTransaction()
        .add(containerId, navHostFragment, fragmentTag)
        .commitNow()
    return navHostFragment
}

private fun attachNavHostFragment(fragmentManager: FragmentManager, navHostFragment: NavHostFragment, isPrimaryNavFragment: Boolean) {
    fragmentManager.beginTransaction()
        .attach(navHostFragment)
        .apply {
            if (isPrimaryNavFragment) {
                setPrimaryNavigationFragment(navHostFragment)
            }
        }
        .commitNow()
}

private fun detachNavHostFragment(fragmentManager: FragmentManager, navHostFragment: NavHostFragment) {
    fragmentManager.beginTransaction()
        .detach(navHostFragment)
        .commitNow()
}
