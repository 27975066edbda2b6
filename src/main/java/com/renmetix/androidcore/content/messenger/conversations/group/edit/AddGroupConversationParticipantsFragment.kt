package com.renmetix.androidcore.content.messenger.conversations.group.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.AddParticipantsFragmentBinding
import app.conversation.group.edit.GroupMembersFactory
import app.conversation.group.edit.GroupMembersItem
import app.core.appComponent
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

class AddGroupConversationParticipantsFragment : Fragment() {
    private lateinit var viewModel: GroupMembersItem

    // Last non-null query seen by the query observer
    private var lastQuery: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddParticipantsFragmentBinding.inflate(inflater, container, false)

        // The view model is assigned inside this coroutine, after the view has been returned, so
        // the lifecycle callbacks check isInitialized before using it.
        lifecycleScope.launch {
            // Throws IllegalStateException if the navDestinationVariables argument or the current
            // content is missing.
            val vars = checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))
            val diModel = checkNotNull(context?.applicationContext?.appComponent()?.loginRepository?.currentContent())

            // Skips setup if the fragment was detached before the coroutine ran.
            if (isAdded) {
            viewModel = ViewModelProvider(
                this@AddGroupConversationParticipantsFragment,
                GroupMembersFactory(vars, diModel)
            )[GroupMembersItem::class.java]

            binding.setViewModel(viewModel)
            try {
                // viewLifecycleOwner throws when there is no view, and the catch logs that instead
                // of crashing.
                binding.lifecycleOwner = viewLifecycleOwner

                // Reset the list position when the query changes to a different value
                viewModel.searchQuery.observe(viewLifecycleOwner) { query: String? ->
                    if (query != null) {
                        // The first query is only recorded. For example, queries null, "a", "a",
                        // "ab" scroll once, on "ab".
                        lastQuery?.let {
                            if (it != query)
                                binding.gridView.scrollToPosition(0)
                        }
                        lastQuery = query
                    }
                }

                // Clear the search text whenever the view model signals it
                viewModel.cache.observe(viewLifecycleOwner) {
                    // Passing false sets the text without submitting it.
                    binding.searchView.setQuery("", false)
                }
            } catch (e: Throwable) {
                Log.e("AddGroupParticipants", "Error onCreateView", e)
            }
            }
        }

        return binding.root
    }

    // the screen's own bar while it shows; the keyboard hidden as it goes (its bar set then replaced the bar of the screen returned to)
    override fun onStart() {
        super.onStart()
        if (::viewModel.isInitialized) viewModel.updateSearchScreen()
    }

    override fun onStop() {
        super.onStop()

        if (::viewModel.isInitialized) viewModel.openChannelSettings()
    }
}
