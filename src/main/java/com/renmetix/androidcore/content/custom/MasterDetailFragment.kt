/*
 * Shows a master-detail screen whose data-binding layout gets a SearchViewModel built from the
 * navigation arguments and the current content of the login repository. onCreateView returns the
 * inflated view at once and creates the view model later, in a lifecycle-scoped coroutine. Because
 * of that, viewModel may still be uninitialized when onResume or onPause run, and both check for
 * this first. Each resume pushes the top bar items again, and final removal unbinds the navigation
 * bar.
 */
package com.renmetix.androidcore.content.custom

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bookmarks.factory.SearchViewModel
import app.bookmarks.factory.SearchViewModelFactory
import app.ui.binding.MasterDetailBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import app.core.appComponent
import app.observe.setOrPost
import kotlinx.coroutines.launch

class MasterDetailFragment : Fragment() {
    /**
     * Assigned only inside the coroutine started in onCreateView, never at construction.
     */
    lateinit var viewModel: SearchViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = MasterDetailBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            // Throws IllegalStateException if the fragment was created without the
            // "navDestinationVariables" argument, so the coroutine fails instead of running with
            // no destination.
            val navDestVars = checkNotNull(
                arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
            )
            val root = checkNotNull(context?.applicationContext?.appComponent()?.loginRepository?.currentContent())

            // The fragment may have been detached while the root content was loading
            if (!isAdded) return@launch
            viewModel = ViewModelProvider(
                viewModelStore,
                SearchViewModelFactory(navDestVars, root)
            )[SearchViewModel::class.java]
            binding.setVariable(2, viewModel)

            try {
                // viewLifecycleOwner throws when the fragment has no view, for example if it was
                // destroyed during loading, so the failure is logged instead of crashing.
                binding.lifecycleOwner = viewLifecycleOwner
            } catch(e: Throwable) {
                Log.e("MasterDetailFragment", "Error", e)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (this::viewModel.isInitialized) {
            val context = viewModel.context
            val repository = viewModel.repository
            // Rebuilds the top bar with a null argument each time the fragment becomes visible and
            // stores it in the items of the context's repository.
            context.repository.items.setOrPost(repository.createTopBar(null))
        }
    }

    override fun onPause() {
        super.onPause()
        // isRemoving tells real removal apart from an ordinary pause, so the navigation bar stays
        // bound while the fragment is only paused.
        if (isRemoving && this::viewModel.isInitialized)
            viewModel.unbindNavigationBar()
    }
}
