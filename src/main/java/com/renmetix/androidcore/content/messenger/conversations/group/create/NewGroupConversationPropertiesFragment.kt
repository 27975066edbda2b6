/*
 * Shows the group properties screen of the new group conversation flow, bound to the same
 * graph-scoped view model as the participant screen. onCreateView resolves and binds that view
 * model. onResume swaps in a navigation state whose forward action creates the conversation and
 * whose back action goes through the view model, and it hooks the name watcher onto the name
 * field. onPause removes that hook and hides the keyboard, so the watcher only reacts while the
 * screen is resumed.
 */
package com.renmetix.androidcore.content.messenger.conversations.group.create

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.conversation.newgroup.CreateConversationFunction
import app.messenger.group.create.NewGroupConversationViewModel
import app.conversation.newgroup.NewGroupViewModelFactory
import app.conversation.newgroup.SetAndNavigateBackClickHandler
import app.ui.binding.GroupPropertiesBinding
import app.core.appComponent
import app.observe.setOrPost
import app.observe.KeyboardController
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

class NewGroupConversationPropertiesFragment : Fragment() {

    lateinit var viewModel: NewGroupConversationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GroupPropertiesBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            // The factory needs both values; a missing argument or missing login content makes
            // checkNotNull throw IllegalStateException.
            val navDestinationVariables =
                checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))
            val parentContext =
                checkNotNull(this@NewGroupConversationPropertiesFragment.context?.applicationContext?.appComponent()?.loginRepository?.currentContent())

            // When the fragment is detached, viewModel stays unassigned, so onResume and onPause
            // then do nothing with it.
            if(isAdded) {
                // The view model is shared by all screens of the new group conversation graph.
                viewModel = navGraphViewModels<NewGroupConversationViewModel>(R.id.newGroupConversationGraph) {
                    NewGroupViewModelFactory(navDestinationVariables, parentContext)
                }.value

                binding.setPropertiesModel(viewModel)

                try {
                    binding.lifecycleOwner = viewLifecycleOwner
                } catch(th: Throwable) {
                    Log.e("NewGroupConversation", "Error onCreateView", th)
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if(::viewModel.isInitialized) {
            // Builds from initialState rather than the current state, so each resume starts from
            // the same base with forward navigation shown and both callbacks bound to this view
            // model.
            viewModel.stateHolder.setOrPost(
                viewModel.initialState.copy(
                    showForwardNavigation = MutableLiveData(true),
                    forwardNavigationCallback = CreateConversationFunction(viewModel) as (View) -> Unit,
                    backwardNavigationCallback = SetAndNavigateBackClickHandler(viewModel) as (View) -> Unit
                )
            )

            viewModel.profile.let {
                // The callback is added only when the profile has both a name text field and a
                // name watcher; if either is null, nothing is attached.
                it.nameTextField?.let { ui ->
                    it.nameWatcher?.let { controller ->
                        ui.titleState.addOnPropertyChangedCallback(controller)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        if(::viewModel.isInitialized) {
            viewModel.profile.let {
                // Removes the same watcher that onResume added, keeping additions and removals
                // paired across pause and resume cycles.
                it.nameTextField?.let { ui ->
                    it.nameWatcher?.let { controller ->
                        ui.titleState.removeOnPropertyChangedCallback(controller)
                    }
                }
            }
            // Runs on every pause once the view model exists, after the watcher has been detached.
            KeyboardController(viewModel.dataSource.account).registerHideKeyboard()
        }
    }
}
