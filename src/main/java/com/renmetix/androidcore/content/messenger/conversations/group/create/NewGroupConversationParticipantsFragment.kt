/*
 * Shows the participant picker of the new group conversation flow and connects it to the view
 * model shared across that flow's navigation graph. onCreateView inflates the layout, then builds
 * the view model from the navigation arguments and the current login content. It binds the view
 * model and observes the search text and click events. onResume and onDestroy pass on to the view
 * model only once it has been assigned.
 */
package com.renmetix.androidcore.content.messenger.conversations.group.create

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.messenger.group.create.NewGroupConversationViewModel
import app.conversation.newgroup.NewGroupViewModelFactory
import app.ui.binding.NewGroupParticipantsFragmentBinding
import app.core.appComponent
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

class NewGroupConversationParticipantsFragment: Fragment() {

    lateinit var viewModel: NewGroupConversationViewModel

    /**
     * Last non-null search text seen, used to tell a real change apart from the first value
     * delivered to the observer.
     */
    private var lastSearchText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NewGroupParticipantsFragmentBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            // Both values feed the view model factory; a missing argument or missing login content
            // makes checkNotNull throw IllegalStateException.
            val navDestinationVariables =
                checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))
            val parentContext =
                checkNotNull(this@NewGroupConversationParticipantsFragment.context?.applicationContext?.appComponent()?.loginRepository?.currentContent())

            // When the fragment is no longer attached, setup is skipped and viewModel stays
            // unassigned, which the isInitialized checks below account for.
            if(isAdded) {
                // The view model is shared by all screens of the new group conversation graph.
                viewModel = navGraphViewModels<NewGroupConversationViewModel>(R.id.newGroupConversationGraph) {
                    NewGroupViewModelFactory(navDestinationVariables, parentContext)
                }.value
                binding.setViewModel(viewModel)

                try {
                    binding.lifecycleOwner = viewLifecycleOwner

                    viewModel.searchQuery.observe(viewLifecycleOwner) { value ->
                        if (value != null) {
                            // Scroll back to the top when the search text changes.
                            if (lastSearchText != null) {
                                // The first non-null value is only recorded; after that a change
                                // such as "ab" to "abc" jumps the grid to position 0, while a
                                // repeated "ab" leaves the scroll position alone.
                                if (lastSearchText != value) {
                                    binding.participantsGrid.scrollToPosition(0)
                                }
                            }
                            lastSearchText = value
                        }
                    }

                    viewModel.clickEvent.observe(viewLifecycleOwner) {
                        // Clears the search box after a click without submitting the empty query.
                        binding.searchView.setQuery("", false)
                    }
                } catch(th: Throwable) {
                    Log.e("NewGroupConversation", "Error onCreateView", th)
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // viewModel is assigned only inside the coroutine in onCreateView, so it may still be
        // unassigned here.
        if(::viewModel.isInitialized) {
            viewModel.updateSearchScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(::viewModel.isInitialized) {
            // Lets the shared view model know this screen is going away, since the view model
            // itself outlives the fragment within the graph.
            viewModel.onFragmentDestroy()
        }
    }

}
