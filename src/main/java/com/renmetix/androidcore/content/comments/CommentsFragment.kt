/*
 * Hosts a comments screen whose view model is built in a lifecycle-scope coroutine from the
 * navigation arguments and a content object, then bound and observed. A rise in the comment count
 * asks the list to scroll. scrollToTopEvent navigates up. editText pushes text into the input with
 * the cursor at its end and a keyboard toggle. For top-level screens, emptyStateEvent focuses the
 * input and publishes a keyboard listener. onPause notifies the view model only after that
 * coroutine has assigned it.
 */
package com.renmetix.androidcore.content.comments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.comments.viewmodel.CommentsViewModel
import app.comments.viewmodel.CommentsViewModelFactory
import app.observe.KeyboardController
import app.ui.binding.CommentsFragmentBinding as FragmentCommentsBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import e.d.a.b.c.q.d
import kotlinx.coroutines.launch

class CommentsFragment : Fragment() {

    private lateinit var viewModel: CommentsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentCommentsBinding.inflate(inflater, container, false)

        lifecycleScope.launch {

            var commentVariables = checkNotNull(
                arguments?.getParcelable<NavDestinationVariables>(
                    "navDestinationVariables"
                )
            )

            // checkNotNull throws when there is no context or no current content, and ends the
            // setup coroutine.
            var context = checkNotNull(context?.applicationContext?.let {
                d.b1(it).loginRepository?.currentContent()
            })

            if (isAdded) {

                viewModel = ViewModelProvider(
                    viewModelStore,
                    CommentsViewModelFactory(commentVariables, context)
                )[CommentsViewModel::class.java]

                binding.setModel(viewModel)

                try {
                    binding.lifecycleOwner = viewLifecycleOwner

                    // The safe call skips observing entirely when commentCountLive is null.
                    viewModel.commentCountLive?.observe(viewLifecycleOwner) {
                        var model = viewModel
                        // The previous count is kept on the view model, not in the fragment, so it
                        // survives view recreation. Example: 3 then 5 requests a scroll, 5 then 4
                        // does not, and the first emission only stores its value.
                        var previousValue = model.lastCommentCount
                        model.lastCommentCount = it
                        if (previousValue != null && it > (previousValue)) {
                            binding.recyclerView.requestScroll(model.isTopLevel)
                        }
                    }

                    // Every emission navigates up, with no check of its value.
                    viewModel.scrollToTopEvent.observe(viewLifecycleOwner) {
                        findNavController().navigateUp()
                    }

                    viewModel.editText.observe(viewLifecycleOwner) {
                        if (it != null) {
                            binding.editText.requestFocus()
                            // the binding sets the text on its next pass, after the cursor is placed below: place the text first
                            if (binding.editText.text.toString() != it) binding.editText.setText(it)
                            // The post defers placing the cursor until after pending view work.
                            // it.length puts the cursor after the last character.
                            binding.editText.post {
                                binding.editText.setSelection(it.length)
                            }
                            // A new KeyboardController is created for each non-null emission.
                            KeyboardController(viewModel.context.account)
                                .registerToggleKeyboard(binding.editText)
                        } else {
                            binding.editText.clearFocus()
                        }
                    }

                    // isTopLevel is read once at setup, so the empty-state observer is registered
                    // only for top-level screens.
                    if (viewModel.isTopLevel) {
                        viewModel.emptyStateEvent.observe(viewLifecycleOwner) {
                            // Put the initial focus on the input field and bring up the keyboard
                            binding.editText.requestFocus()
                            KeyboardController(viewModel.context.account)
                                .coreLiveData
                                .publishLogout(
                                    KeyboardController.ToggleKeyboardListener(binding.editText)
                                )
                        }
                    }

                } catch (e: Throwable) {

                    // Only failures while registering observers reach this catch, and the error is
                    // logged and otherwise dropped.
                    Log.e("CommentsFragment", "onCreateView", e)
                }
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The lateinit check stops an UninitializedPropertyAccessException when the fragment
        // pauses before the setup coroutine has assigned viewModel.
        if (this::viewModel.isInitialized) {
            viewModel.openCommentsScreen()
        }
    }
}
