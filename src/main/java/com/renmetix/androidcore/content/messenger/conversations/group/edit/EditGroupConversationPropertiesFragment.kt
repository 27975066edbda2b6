/*
 * Builds the group-properties editing screen: it inflates the binding, then in a lifecycle
 * coroutine reads the navigation variables and current login content, creates the view model
 * through a saved-state factory scoped to this fragment, and binds it to the layout. Because the
 * view model is assigned only inside that coroutine, each lifecycle callback first checks that it
 * is initialized.
 */
package com.renmetix.androidcore.content.messenger.conversations.group.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.GroupPropertiesBinding2
import app.conversation.group.edit.EditGroupConversationPropertiesViewModel
import app.conversation.group.edit.GroupMembersSavedStateFactory
import app.core.appComponent
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

class EditGroupConversationPropertiesFragment : Fragment() {
    private lateinit var viewModel: EditGroupConversationPropertiesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GroupPropertiesBinding2.inflate(inflater, container, false)

        lifecycleScope.launch {
            // A missing argument or login content makes checkNotNull throw IllegalStateException,
            // ending the block before any view model exists.
            val vars = checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))
            val diModel = checkNotNull(context?.applicationContext?.appComponent()?.loginRepository?.currentContent())

            // The coroutine may resume after the fragment has been detached, so the view model is
            // only created while it is still added.
            if (isAdded) {
                viewModel = ViewModelProvider(
                    this@EditGroupConversationPropertiesFragment,
                    GroupMembersSavedStateFactory(
                        this@EditGroupConversationPropertiesFragment,
                        null,
                        vars,
                        diModel
                    )
                )[EditGroupConversationPropertiesViewModel::class.java]

                binding.setModel(viewModel)
                try {
                    // Reading viewLifecycleOwner throws when no view exists; the error is logged
                    // and the model stays bound.
                    binding.lifecycleOwner = viewLifecycleOwner
                } catch (e: Throwable) {
                    Log.e("EditGroupConversation", "onCreateView", e)
                }
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Changes are saved only if the view model was ever created.
        if (::viewModel.isInitialized) viewModel.saveChanges()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (this::viewModel.isInitialized) requireNotNull(viewModel).let { }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        if (::viewModel.isInitialized) viewModel.showButtons()
    }
}
