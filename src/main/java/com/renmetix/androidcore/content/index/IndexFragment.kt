/*
 * Shows an index screen. onCreateView inflates the binding and returns its root at once, while a
 * lifecycle-scoped coroutine reads the navigation arguments, fetches the current content from the
 * login repository and creates an IndexViewModel in this fragment's view model store. Because this
 * happens asynchronously, onResume and onPause act only once viewModel is initialized. Resuming
 * refreshes the model, and final removal unbinds the navigation bar.
 */
package com.renmetix.androidcore.content.index

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.content.index.IndexViewModel
import app.content.index.IndexViewModelFactory
import app.ui.binding.IndexFragmentBinding as FragmentIndexBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import app.core.appComponent
import kotlinx.coroutines.launch

class IndexFragment : Fragment() {
    lateinit var viewModel: IndexViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentIndexBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            val navDestVars = checkNotNull(
                arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
            )

            // If the component, repository or current content is null, the elvis branch below
            // throws IllegalStateException instead of leaving viewModel unset.
            context?.appComponent()?.loginRepository
                ?.currentContent()?.let { root ->
                    // The fragment may have been detached while the root content was loading
                    if (!isAdded) return@launch
                    // ViewModelProvider returns the IndexViewModel already held in viewModelStore
                    // if there is one, so the factory runs only when the store has none yet.
                    viewModel = ViewModelProvider(
                        viewModelStore,
                        IndexViewModelFactory(navDestVars, root)
                    )[IndexViewModel::class.java]
                    binding.viewModel = viewModel

                    try {
                        // Getting viewLifecycleOwner throws when the fragment has no view, so that
                        // case is logged rather than crashing the coroutine.
                        binding.lifecycleOwner = viewLifecycleOwner
                    } catch(e: Throwable) {
                        Log.e("IndexFragment", "Error onCreateView", e)
                    }
                } ?: throw IllegalStateException("Could not get root context")
        }


        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        if (this::viewModel.isInitialized)
            // The first resume can come before the coroutine has assigned viewModel, and then no
            // refresh happens.
            viewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        if (isRemoving && this::viewModel.isInitialized)
            viewModel.unbindNavigationBar()
    }
}
