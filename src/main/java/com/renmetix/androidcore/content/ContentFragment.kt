/*
 * Hosts the content screen: a bottom navigation bar whose five tabs each get their own navigation
 * graph in the child fragment manager, bound to a ContentViewModel scoped to this fragment.
 * onCreateView builds the view model and the binding, then subscribes observers for active
 * content, channel state and work updates. onViewStateRestored sets the tabs up again and hands
 * the selected tab's NavController to the top bar. The bar and app bar are held through weak
 * references so the fragment does not keep them alive.
 */
package com.renmetix.androidcore.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.content.navigation.SavedStateViewModelFactory
import app.core.appComponent
import app.util.findActivity
import app.ui.binding.ContentFragmentBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renmetix.albertschweitzer.R
import java.lang.ref.WeakReference

class ContentFragment : Fragment() {
  /**
   * Weak because the fragment can outlive its view; it is read in onSaveInstanceState and cleared
   * in onDestroy.
   */
  private var bottomNavigationRef: WeakReference<BottomNavigationView>? = null
  private var appBarRef: WeakReference<View>? = null

  lateinit var viewModel: ContentViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Requires a non-null container. The activity found from it supplies the app component and the
    // intent passed to tab setup.
    val context = container!!.findActivity()
    val binding = ContentFragmentBinding.inflate(inflater, container, false)
    val appComponent = context.appComponent()

    // Scoped to this fragment, so child fragments that ask ViewModelProvider with this fragment as
    // owner get the same instance.
    viewModel = ViewModelProvider(
        this,
        SavedStateViewModelFactory(this, null, appComponent)
    ).get(ContentViewModel::class.java)
    // Uses the view lifecycle so data-bound LiveData stops updating once the view is destroyed.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    bottomNavigationRef = WeakReference(binding.bottomNav)
    appBarRef = WeakReference(binding.appBar)

    // Runs on a fresh start only. onViewStateRestored sets the tabs up as well, including after
    // recreation.
    if (savedInstanceState == null) {
      binding.bottomNav.setupWithNavController(
          navGraphIds = listOf(
              R.xml.content_navigation_0, R.xml.content_navigation_1,
              R.xml.content_navigation_2, R.xml.content_navigation_3,
              R.xml.content_navigation_4
          ),
          fragmentManager = childFragmentManager,
          containerId = R.id.content_nav_host_fragment,
          intent = context.intent
      )
    }
    // Each observer follows the view lifecycle, so it detaches when the view is destroyed even
    // while the fragment lives on.
    viewModel.activeContent.observe(
        viewLifecycleOwner, NavigationObserver(binding = binding)
    )
    // kind chooses the branch in ContentStateObserver: 0 for channel state and 1 for work updates.
    viewModel.channelState.observe(
        viewLifecycleOwner, ContentStateObserver(kind = 0, owner = this)
    )
    viewModel.workObservers.observe(
        viewLifecycleOwner, ContentStateObserver(kind = 1, owner = this)
    )
    // the tabs are (re)built when the signed-in state and its config arrive
    viewModel.selectedChannel.observe(viewLifecycleOwner) { }

    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    bottomNavigationRef?.clear()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    bottomNavigationRef?.get()?.let {
      // Saves the selected tab id under SELECTED_TAB in the view model's saved state. This happens
      // only while the bar is still referenced.
      viewModel.savedStateHandle["SELECTED_TAB"] = it.selectedItemId
    }
  }

  override fun onStart() {
    super.onStart()
    // Starts background sync each time the fragment becomes visible.
    viewModel.startBackgroundSync()
  }

  override fun onStop() {
    super.onStop()
    // Runs each time the fragment stops being visible.
    viewModel.connectNotifications()
  }

  override fun onViewStateRestored(
    savedInstanceState: Bundle?
  ) {
    super.onViewStateRestored(savedInstanceState)

    val view = requireView()
    val intent = view.findActivity().intent
    val bottomNav = view.findViewById<BottomNavigationView>(R.id.bottom_navigation)
    // Returns LiveData of the selected tab's NavController, which changes as the user switches
    // tabs.
    val tabNavController = bottomNav.setupWithNavController(
        navGraphIds = arrayOf(
            R.xml.content_navigation_0, R.xml.content_navigation_1,
            R.xml.content_navigation_2, R.xml.content_navigation_3,
            R.xml.content_navigation_4
        ).toList(),
        fragmentManager = childFragmentManager,
        containerId = R.id.content_nav_host_fragment,
        intent = intent
    )
    // the top bar's buttons sit outside the tabs' host: the bar carries the selected tab's NavController
    tabNavController.observe(viewLifecycleOwner) { controller ->
      appBarRef?.get()?.let { Navigation.setViewNavController(it, controller) }
    }
  }
}
