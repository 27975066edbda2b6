/*
 * Inflates the table layout and returns its root at once. A coroutine on the fragment's lifecycle
 * scope then reads the navigation variables and the table parcelable from the arguments, fetches
 * the current content from the login repository, and builds the view model through a factory. The
 * view model is bound to the layout, and its table's position events scroll the table view.
 * onResume and onStop use the view model only after the coroutine has assigned it.
 */
package com.renmetix.androidcore.content.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.form.options.BasicTableViewModel
import app.form.options.TableViewModelFactory
import app.ui.binding.BasicTableBinding
import app.core.appComponent
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

/**
 * BasicTableFragment binds the [BasicTableBinding] XML to the view, and initializes its view model
 * from the navigation fragment arguments.
 */
class BasicTableFragment : Fragment() {
    /**
     * Assigned only inside the coroutine launched from onCreateView, so the lifecycle callbacks
     * check isInitialized first.
     */
    private lateinit var viewModel: BasicTableViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val binding = BasicTableBinding.inflate(inflater, container, false)

        // Setup runs in a coroutine so the root view returns immediately; a missing argument or
        // null content throws IllegalStateException inside the coroutine.
        lifecycleScope.launch {
            val navDestinationVariables = arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
                ?: throw IllegalStateException("Required value was null.")
            val screen = context?.applicationContext?.let {
                (it.appComponent().loginRepository.currentContent())
            } ?: throw IllegalStateException("Required value was null.")
            val settingsParcelable = arguments?.getParcelable<BasicTableParcelable>("BASIC_TABLE_PARCELABLE")
                ?: throw IllegalStateException("Required value was null.")
            // Skips view model setup if the fragment is no longer attached by the time the
            // coroutine runs.
            if(isAdded) {
                val sf = TableViewModelFactory(
                    navDestinationVariables,
                    screen,
                    settingsParcelable
                )
                // The provider returns an instance already held in this fragment's store, so the
                // factory builds a new one only when none exists.
                viewModel = ViewModelProvider(viewModelStore, sf).get(
                    BasicTableViewModel::class.java
                )

                binding.setViewModel(viewModel)
                try {
                    binding.lifecycleOwner = viewLifecycleOwner
                    // Each Int emitted scrolls the table view to that adapter position, and
                    // nothing is observed when getTable() returns null. Errors from reading
                    // viewLifecycleOwner or observing are logged, not rethrown.
                    viewModel.getTable()?.positionEvent?.observe(viewLifecycleOwner, Observer<Int> { integer ->
                        binding.tableView.scrollToPosition(integer)
                    })
                } catch (e: Throwable) {
                    Log.e("BasicTableFragment", "Error setting observer", e)
                }
            }

        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (this::viewModel.isInitialized) {
            viewModel.saveState()
        }
    }

    override fun onStop() {
        super.onStop()
        // isRemoving is true only when the fragment is being removed, not merely stopped, so
        // dismissed() is skipped when the fragment is just backgrounded.
        if (isRemoving) {
            if (this::viewModel.isInitialized) {
                viewModel.dismissed()
            }
        }
    }

}
