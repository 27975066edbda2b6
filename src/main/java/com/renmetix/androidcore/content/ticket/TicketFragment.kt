/*
 * Shows a full-screen dialog whose layout is bound to a TicketViewModel. onCreateView returns the
 * inflated binding at once. A coroutine on the fragment's lifecycle scope then reads the
 * navigation arguments and the login repository's current content, builds the view model through
 * its factory and attaches it to the binding. onResume stretches the dialog window to the parent's
 * size, clears its background and forces full screen brightness.
 */
package com.renmetix.androidcore.content.ticket

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ticket.TicketViewModel
import app.ticket.TicketViewModelFactory
import app.core.appComponent
import app.ui.binding.TicketFragmentBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

class TicketFragment: DialogFragment() {

    /**
     * Assigned only inside the coroutine and only while the fragment is added, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TicketViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TicketFragmentBinding.inflate(inflater, container, false)
        lifecycleScope.launch {
            // A missing "navDestinationVariables" argument throws IllegalStateException inside the
            // coroutine rather than in onCreateView itself.
            val navDestinationVariables: NavDestinationVariables = arguments?.getParcelable<NavDestinationVariables>(
                "navDestinationVariables") ?: error("Required value was null.")
            val rootContext = context
                ?.applicationContext
                ?.let { it.appComponent().loginRepository.currentContent() }
                    ?: error("Could not get root context")
            // Skips creating and binding the view model if the fragment was detached before the
            // coroutine ran.
            if (isAdded) {
                val ticketViewModelFactory =
                    TicketViewModelFactory(navDestinationVariables, rootContext)
                viewModel = ViewModelProvider(this@TicketFragment, ticketViewModelFactory)
                    .get(TicketViewModel::class.java)
                binding.setViewModel(viewModel)
                // The view lifecycle owner is not available when the view is already gone.
                kotlin.runCatching {
                    binding.lifecycleOwner = viewLifecycleOwner
                }.onFailure { t -> Log.e("TicketFragment", "Error onCreateView", t) }
            }
        }
        // Returned before the coroutine's work completes, so the view can appear before its view
        // model is set.
        return binding.root
    }

    override fun onResume() {
        dialog?.window?.apply {
            setBackgroundDrawable(null)
            attributes.apply {
                val layoutParams = attributes
                layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                setAttributes(layoutParams)
            }
        }
        // The window attributes are set before the superclass resumes.
        super.onResume()
    }
}
