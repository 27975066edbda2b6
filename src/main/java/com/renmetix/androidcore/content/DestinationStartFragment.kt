/*
 * Serves as a tab's start screen. It reads its tab index, finds the tab in the ContentViewModel of
 * the enclosing ContentFragment, and navigates on to that tab's destination. The arguments for
 * that destination are built from the tab's context and params. It shows no view of its own.
 */
package com.renmetix.androidcore.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.article.detail.ChannelContext
import app.content.navigation.ContentNavigation
import app.posts.type.PostType
import com.renmetix.albertschweitzer.R

class DestinationStartFragment : Fragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val bundle: Bundle = arguments!!
    val index: Int = bundle.getInt("index")
    // Expects to sit in a nav host inside ContentFragment; any other nesting fails the requirement
    // below.
    val parent1: Fragment? = parentFragment!!.parentFragment
    var contentFragment: ContentFragment? = parent1 as? ContentFragment
    requireNotNull(contentFragment) { "Failed requirement." }

    val contentViewModel =
      ViewModelProvider(contentFragment)[ContentViewModel::class.java]
    val navController = findNavController()
    // The tab list must already be set and must contain index.
    val tab = contentViewModel.tabs.get()!![index]
    val bundle1 = ContentNavigation.bundleFactory.create(tab.context!!, tab.params)
    val destinationId: Int = when (tab.type.ordinal) {
      0 -> R.id.indexFragment
      1 -> R.id.magazineFragment
      // Channel tabs with the AGENDA post type open the agenda list. Other channels, or a
      // non-channel context, open master-detail.
      2 -> (tab.context as? ChannelContext)
          ?.channel
          ?.takeIf { it.type == PostType.AGENDA.code }
          ?.let { R.id.agendaItemsListFragment } ?: R.id.masterDetailFragment
      3 -> R.id.articleDetailFragment
      4 -> R.id.peopleFinderFragment
      5 -> R.id.pluginFragment
      // Ordinals 5 and 9 both lead to the plugin screen.
      9 -> R.id.pluginFragment
      6 -> R.id.settingsFragment
      7 -> R.id.notificationCenterFragment
      8 -> R.id.messengerFragment
      else -> throw NoWhenBranchMatchedException()
    }
    navController.navigate(destinationId, bundle1)
    // Returns no view; the screen shown is the one navigated to above.
    return null
  }
}
