/*
 * Shows a magazine grid whose view model is built in a coroutine only after onCreateView has
 * returned the inflated view. The coroutine reads the navigation arguments and the current content
 * from the login repository, then creates the view model, binds it and sets up observers for
 * latestId and styleData. Because viewModel is lateinit and assigned inside that coroutine,
 * onStart, onStop and onDestroy each check isInitialized before using it. The latestId observer
 * keeps selectedId in step and may raise currentPage and request a grid scroll.
 */
package com.renmetix.androidcore.content.magazine

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.magazine.MagazineViewModel
import app.magazine.MagazineViewModelFactory
import app.ui.binding.MagazineFragmentBinding as FragmentMagazineBinding
import app.core.appComponent
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MagazineFragment : Fragment() {

    private lateinit var viewModel: MagazineViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMagazineBinding.inflate(inflater, container, false)
        lifecycleScope.launch {
            val variables =
                arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
                    ?: error("Required value was null.")
            val rootContext =
                context?.appComponent()?.loginRepository?.currentContent()
                    ?: error("Could not get root context")

            // If the fragment is no longer attached once both values are read, stop before
            // creating the view model or using viewLifecycleOwner.
            if (!isAdded) return@launch

            val viewModelFactory = MagazineViewModelFactory(variables, rootContext)
            // A provider on this fragment's viewModelStore returns the instance already stored
            // there, so the factory builds a new view model only when the store has none.
            viewModel = ViewModelProvider(
                viewModelStore,
                viewModelFactory
            ).get(MagazineViewModel::class.java)
            binding.viewModel = viewModel

            try {
                binding.lifecycleOwner = viewLifecycleOwner

                viewModel.latestId.observe(viewLifecycleOwner) { latestId: Long? ->
                    if (latestId == null) return@observe

                    // needLayout turns true only when a selection already existed, it differs from
                    // latestId, and the item count is larger than currentPage; for example
                    // selectedId 5, latestId 7, count 12 and currentPage 10 give currentPage 12
                    // and a scroll.
                    var needLayout = false
                    viewModel.selectedId?.let { selectedId ->
                        // Do not compute count if there is no selection.
                        if (viewModel.selectedId != latestId) {
                            viewModel.selectedId = latestId
                            // runBlocking makes the observer wait for the suspending count, so the
                            // comparison below sees the finished value.
                            val itemCount = runBlocking {
                                viewModel.getItemCountForId(
                                    latestId
                                )
                            }
                            if (itemCount > viewModel.currentPage) {
                                viewModel.currentPage = itemCount
                                needLayout = true
                            }
                        }
                    }
                    // Runs on every non-null emission, so the first value is stored even when
                    // there was no earlier selection to compare with.
                    viewModel.selectedId = latestId
                    if (needLayout) {
                        binding.gridView.requestScroll()
                    }
                }

                // MapObserver only casts each value to a nullable Map and does nothing more with
                // it.
                viewModel.styleData.observe(
                    viewLifecycleOwner,
                    MapObserver()
                )
            } catch (error: Throwable) {
                // Any failure while wiring observers is logged and ends the setup; the view
                // already returned stays on screen.
                Log.e("MagazineFragment", "Error", error)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        if (::viewModel.isInitialized) {
            if (viewModel.channelConfig.channel.category == "filtered_channel") {
                // GlobalScope is used because lifecycleScope is cancelled on destroy; clearFilter
                // runs only for channels whose category is "filtered_channel".
                GlobalScope.launch {
                    viewModel.clearFilter()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (::viewModel.isInitialized) {
            viewModel.becameVisible()
        }
    }

    /**
     * Each stop empties seenKeys and pendingKeys, but viewModel.onDestroy runs only when the
     * fragment is being removed, not on a plain stop such as going to the background.
     */
    override fun onStop() {
        super.onStop()
        if (::viewModel.isInitialized) {
            viewModel.seenKeys.clear()
            viewModel.pendingKeys.clear()
            if (isRemoving) {
                viewModel.onDestroy()
            }
        }
    }
}
