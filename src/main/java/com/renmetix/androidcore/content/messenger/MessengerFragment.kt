/*
 * Builds the messenger screen. onCreateView inflates the binding and returns its root at once,
 * while a coroutine on the fragment's lifecycle scope reads the navigation arguments and the
 * current content, builds MessengerViewModel through a factory and attaches two observers. The
 * refresh signal shows a long snackbar whose action undoes a conversation delete. The
 * latest-conversation stream scrolls the row list only when a new conversation id arrives. The
 * viewModel field is set only inside that coroutine, so onResume must check it before use.
 */
package com.renmetix.androidcore.content.messenger

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.renmetix.androidcore.android.NavDestinationVariables
import app.messenger.MessengerViewModel
import app.messenger.NavDestinationViewModelFactory
import app.i18n.StringKey
import app.ui.binding.MessengerBinding
import app.observe.CoroutineScopes
import app.core.appComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessengerFragment : Fragment() {

    /**
     * Assigned only after the coroutine in onCreateView has run and isAdded held, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MessengerViewModel

    /**
     * Starts null, so the first non-null conversation always scrolls; ids A, A, B give two
     * scrolls.
     */
    private var lastConversationId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = MessengerBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            // A missing argument throws here, outside the try below, so that catch never logs it.
            val onFragmentLaunch = arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
                ?: throw IllegalStateException("Required value was null.")

            val appCore = context?.applicationContext?.appComponent()
            val content = appCore?.loginRepository?.currentContent() ?: throw IllegalStateException("Required value was null.")

            // The fragment may have been detached while the coroutine waited, and then nothing is
            // wired.
            if (isAdded) {
                val messengerViewModelFactory = NavDestinationViewModelFactory(
                    onFragmentLaunch,
                    content
                )
                // Uses the fragment's store, so a view model already held there is returned and
                // the factory is not used again.
                val provider = ViewModelProvider(this@MessengerFragment.viewModelStore, messengerViewModelFactory)
                viewModel = provider.get(MessengerViewModel::class.java)

                binding.setViewModel(viewModel)

                try {
                    // Binding updates follow the view's lifecycle, not the fragment's.
                    // viewLifecycleOwner throws if no view exists, and the catch logs that.
                    binding.lifecycleOwner = viewLifecycleOwner

                    viewModel.refreshSignal.observe(viewLifecycleOwner) {
                        val snackbar = Snackbar.make(
                            binding.root,
                            content.localeConfig.translateKey(StringKey.MESSAGING_NOT_PART_OF_CONVERSATION_MESSAGE),
                            Snackbar.LENGTH_LONG
                        )
                        // Reaches into the snackbar's first child to get the action button and
                        // colour its text white.
                        val contentLayout = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
                        val actionView = contentLayout.actionView
                        actionView.setTextColor(Color.WHITE)
                        snackbar.setAction(content.localeConfig.translateKey(StringKey.UNDO)) {
                            // Cancels the pending delete before restoring, so the delete cannot
                            // finish after the undo. With no job, the safe call does nothing.
                            viewModel.deleteJob?.cancel()
                            viewModel.viewModelScope.launch(
                                viewModel.viewModelScope.coroutineContext + CoroutineScopes.contextFor(Dispatchers.Main)
                            ) {
                                viewModel.undoDeleteConversation()
                            }
                        }
                        snackbar.show()
                    }

                    viewModel.latestConversation.observe(viewLifecycleOwner) { conversation ->
                        if (conversation != null && conversation.id != lastConversationId) {
                            // Recording the id stops repeated emissions of the same conversation
                            // from scrolling the list again.
                            lastConversationId = conversation.id

                            binding.rowsView.requestScroll()
                        }
                    }
                } catch (throwable: Throwable) {
                    Log.e("MessengerFragment", "Error", throwable)
                }
            }
        }

        // Returned before the coroutine binds the view model, so the layout first shows without
        // it.
        return binding.root
    }

    // the list's top bar again when it shows (set as its view went, it replaced the bar of the screen opened from it)
    override fun onResume() {
        super.onResume()

        if (this::viewModel.isInitialized) {
            viewModel.clearChatNotifications()
        }
    }
}
