/*
 * Builds the conversation screen the same way as the messenger screen. It returns the binding root
 * at once and, in a lifecycle-scope coroutine, creates ConversationViewModel through
 * SavedStateConversationViewModelFactory from this fragment, a null argument, the navigation
 * arguments and the current content. Two ConversationObserver instances then follow
 * conversationLive and events. Those observers read viewModel and write selectedConversationId on
 * this fragment. The other lifecycle callbacks check that viewModel is initialized, because it
 * exists only after that coroutine runs.
 */
package com.renmetix.androidcore.content.messenger.conversations

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.renmetix.androidcore.android.NavDestinationVariables
import app.conversation.paging.ConversationViewModel
import app.conversation.paging.SavedStateConversationViewModelFactory
import app.ui.binding.ConversationBinding
import app.core.appComponent
import kotlinx.coroutines.launch

class ConversationFragment : Fragment() {

    internal lateinit var viewModel: ConversationViewModel

    /**
     * Null until the first conversation arrives. ConversationObserver compares against it and
     * overwrites it.
     */
    internal var selectedConversationId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ConversationBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            val onFragmentLaunch = arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
                ?: throw IllegalStateException("Required value was null.")

            val appCore = context?.applicationContext?.appComponent()
            // A null login repository or content ends the coroutine here, before any view model
            // exists.
            val content = appCore?.loginRepository?.currentContent() ?: throw IllegalStateException("Could not get root context")

            if (isAdded) {
                val articleViewModelFactory = SavedStateConversationViewModelFactory(
                    this@ConversationFragment,
                    null,
                    onFragmentLaunch,
                    content
                )
                val provider = ViewModelProvider(this@ConversationFragment.viewModelStore, articleViewModelFactory)
                viewModel = provider.get(ConversationViewModel::class.java)

                binding.setViewModel(viewModel)

                try {
                    binding.lifecycleOwner = viewLifecycleOwner

                    // Both observers share this fragment and binding. Only the index chooses which
                    // branch of onChanged runs.
                    viewModel.conversationLive.observe(viewLifecycleOwner, ConversationObserver(0, this@ConversationFragment, binding))

                    viewModel.events.observe(viewLifecycleOwner, ConversationObserver(1, this@ConversationFragment, binding))
                } catch (throwable: Throwable) {
                    Log.e("ConversationFragment", "Error", throwable)
                }
            }
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Without this check, a save before the coroutine finishes would throw on the lateinit
        // field.
        if (!this::viewModel.isInitialized) return
        val draftText = viewModel.draftText
        // A null draft writes nothing, so an earlier "messageText" entry in savedState stays as it
        // was.
        if (draftText != null) {
            viewModel.savedState["messageText"] = draftText
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (this::viewModel.isInitialized) {
            // Runs each time the view is torn down, such as when the fragment goes to the back
            // stack, not only when the fragment is destroyed.
            viewModel.markAsRead()
        }
    }

    // the conversation's top bar (title, group settings button) again: the screen it was opened from resets the bar as its view goes
    override fun onResume() {
        super.onResume()

        if (this::viewModel.isInitialized) {
            viewModel.navigationAndNotifications()
        }
    }

    override fun onPause() {
        super.onPause()

        // Called on every pause once the view model exists, including pauses that end in a later
        // resume.
        if (this::viewModel.isInitialized) {
            viewModel.openInfo()
        }
    }
}
