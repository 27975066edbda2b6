/*
 * Inflates the binding and returns its root at once, while a coroutine on the fragment's lifecycle
 * scope reads the "navDestinationVariables" argument, gets the current content through
 * loginRepository and builds a NewConversationItem view model from a NewConversationFactory. Until
 * that coroutine finishes, viewModel stays null, which is why the lifecycle callbacks use safe
 * calls. A searchQuery observer keeps the last non-null query in lastValue and resets the grid
 * scroll when it changes. Pause, resume and destroy are forwarded to the view model.
 */
package com.renmetix.androidcore.content.messenger.conversations.personal

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.conversation.newconversation.NewConversationFactory
import app.conversation.newconversation.NewConversationItem
import app.ui.binding.PersonalConversationBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import e.d.a.b.c.q.d
import kotlinx.coroutines.launch

class NewPersonalConversationFragment : Fragment() {
    private var viewModel: NewConversationItem? = null
    /**
     * Null until the first non-null query arrives, so the first value never triggers a scroll.
     */
    private var lastValue: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = PersonalConversationBinding.inflate(inflater, container, false)
        // The root is returned before this runs, and a missing argument or content throws inside
        // the coroutine rather than in onCreateView.
        lifecycleScope.launch {
            val navDestinationVariables: NavDestinationVariables = arguments?.getParcelable("navDestinationVariables")
                    ?: error("Required value was null.")
            val destination = context?.applicationContext?.let { d.b1(it).loginRepository }?.currentContent() ?: error("Required value was null.")
            // Skips all binding work when the fragment is no longer attached by the time the
            // coroutine reaches this point.
            if (isAdded) {
                val aFactory = NewConversationFactory(navDestinationVariables, destination)

                // Keyed by class in this fragment's own store, so repeated lookups return the same
                // instance.
                viewModel = ViewModelProvider(this@NewPersonalConversationFragment.viewModelStore, aFactory)[NewConversationItem::class.java]
                binding.setViewModel(viewModel)
                try {
                    // viewLifecycleOwner throws IllegalStateException when there is no view; the
                    // catch logs that instead of crashing.
                    binding.lifecycleOwner = viewLifecycleOwner
                    viewModel!!.searchQuery.observe(this@NewPersonalConversationFragment.viewLifecycleOwner, Observer { v ->
                        if (v != null) {
                            // A changed query shows a new result list, so jump back to its start
                            if (lastValue != null && lastValue != v) {
                                // Example: "a" then "ab" scrolls to 0, while "ab" arriving again
                                // does not.
                                binding.gridView.scrollToPosition(0)
                            }
                            lastValue = v
                        }
                    })
                } catch (t: Throwable) {
                    Log.e("PeopleFinderFragment", "Error onCreateView", t)
                }
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // No call is made if the fragment is destroyed before the coroutine assigned viewModel.
        viewModel?.onFragmentDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.updateSearchScreen()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.openChannelSettings()
    }
}
