package com.renmetix.androidcore.content.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.article.entity.Channel
import app.article.detail.RootContext
import app.observe.KeyboardController
import app.search.ArticleListViewModel
import app.search.SearchViewModelFactory
import app.ui.binding.SearchFragmentBinding as FragmentSearchBinding
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.android.NavDestinationVariables
import app.core.appComponent
import kotlinx.coroutines.launch

/**
 * SearchFragment shows the search screen; its layout is bound through
 * [FragmentSearchBinding] to an [ArticleListViewModel].
 */
class SearchFragment : Fragment() {

  /**
   * The current ViewModel associated with this [Fragment].
   */
  private lateinit var viewModel: ArticleListViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    /* Inflate the views */
    val fragmentBinding = FragmentSearchBinding.inflate(inflater, container, false)

    /* Get the args from the fragment and the root context of the application */
    lifecycleScope.launch{
      val navDestinationVariables: NavDestinationVariables =
        this@SearchFragment.arguments?.getParcelable("navDestinationVariables")
        ?:throw IllegalStateException("Required value was null.")
      // This throws when there is no application context or the login repository yields no current
      // content.
      val root: RootContext =
      this@SearchFragment.context?.applicationContext?.let { it.appComponent().loginRepository?.currentContent() }
        ?: throw IllegalStateException("Could not get root context")


      /* If this fragment is not added, do not proceed */
      if(!isAdded) return@launch

      // This lookup runs on every view creation, but the factory reads it only if the store has no
      // view model yet.
      val bookmarkChannel: Channel = root.database.channelDao().getSearchChannel()
      val viewModelFactory  = SearchViewModelFactory(navDestinationVariables, root, bookmarkChannel)

      this@SearchFragment.viewModel =
        ViewModelProvider(this@SearchFragment.viewModelStore, viewModelFactory)
        .get(ArticleListViewModel::class.java)

      // Connect the viewModel to the XML through the Data Binding object
      fragmentBinding.setViewModel(this@SearchFragment.viewModel)
      // viewLifecycleOwner throws if the view was destroyed before this point. The failure is only
      // logged.
      try {

        fragmentBinding.lifecycleOwner  = viewLifecycleOwner
        this@SearchFragment.viewModel.itemsCache.observe(
          viewLifecycleOwner,
          Observer {
            // On every itemsCache emission, the search bar takes focus again and a new
            // KeyboardController registers a toggle.
            fragmentBinding.searchBar.requestFocus()
            KeyboardController(root.hostContext()).registerToggleKeyboard(fragmentBinding.searchBar)
          }
        )
      } catch (e: Throwable) {
        Log.e("MagazineFragment", "Error", e)
      }
    }

    /* Return the root view of the fragment */
    return fragmentBinding.root
  }


  /**
   * Notify the ViewModel that the fragment is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    // The view model may never be assigned if the coroutine threw or the fragment was detached.
    if (this::viewModel.isInitialized) {
      viewModel.onFragmentDestroyed()
    }
  }

  /**
   * Set the focus on the SearchView.
   */
  override fun onStart() {
    super.onStart()
    if (this::viewModel.isInitialized) {
      // This runs on every start, including a return from the background, so the search is reset
      // each time.
      viewModel.resetSearch()
    }
    // This does nothing when the view or the search bar is absent.
    this@SearchFragment.view?.findViewById<SearchView>(R.id.searchBar)?.requestFocus()
  }

  /**
   * Clear the pending state and hide the keyboard.
   */
  override fun onStop() {
    super.onStop()
    if (this::viewModel.isInitialized) {
      // The view model outlives onStop, so these sets are emptied here to start the next run
      // fresh.
      viewModel.loadedAuthorIds.clear()
      viewModel.pendingAuthorIds.clear()
      KeyboardController(viewModel.sessionContext.account).registerHideKeyboard()
    }
  }
}
