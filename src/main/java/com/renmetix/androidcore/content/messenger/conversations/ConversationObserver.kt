/*
 * Handles the changes of both LiveData streams that ConversationFragment registers. The
 * constructor index picks the branch, and any index other than 0 or 1 throws NullPointerException
 * on the first change. The conversation branch reads fragment.viewModel, which the fragment
 * assigns before registering this observer.
 */
package com.renmetix.androidcore.content.messenger.conversations

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.conversation.paging.updateConversationLastSeenDate
import app.article.entity.Message2
import app.ui.binding.ConversationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Index 0 follows the shown conversation, index 1 resets the message input.
class ConversationObserver<T>(
    private val index: Int,
    private val fragment: ConversationFragment,
    private val binding: ConversationBinding
    )
    : Observer<T> {

    override fun onChanged(event: T) {
        when (index) {
            0 -> {
                // An unchecked cast. Null emissions fall through and do nothing.
                val conversation = event as Message2?
                if (conversation != null) {
                    // Only a new id updates the fragment, may update the last-seen date and
                    // scrolls. The same id again leaves everything untouched.
                    if (conversation.id != fragment.selectedConversationId) {
                        fragment.selectedConversationId = conversation.id

                        val viewModel = fragment.viewModel
                        // Only conversations with no workUUID get a last-seen update. It is
                        // launched on IO inside viewModelScope, so clearing the view model cancels
                        // it.
                        if (conversation.workUUID == null) {
                            viewModel.viewModelScope.launch(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
                                viewModel.updateConversationLastSeenDate(conversation)
                            }
                        }

                        binding.list.requestScroll()
                    }
                }
            }
            1 -> {
                // Focus is dropped before the text is emptied.
                binding.input.clearFocus()
                binding.input.text.clear()
            }
            else -> throw NullPointerException()
        }
    }

}
