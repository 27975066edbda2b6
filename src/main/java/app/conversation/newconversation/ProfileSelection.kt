package app.conversation.newconversation

import android.view.View
import androidx.lifecycle.viewModelScope
import app.article.detail.ProfileContext
import app.observe.CoroutineScopes
import app.profiles.list.PeopleFinderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Opens the personal conversation with the tapped profile, from the view model's scope. */
fun launchOpenPersonalConversation(viewModel: PeopleFinderViewModel, profileContext: ProfileContext, view: View): Job =
    viewModel.viewModelScope.launch(CoroutineScopes.contextFor(Dispatchers.IO)) {
        // Started on IO with the logging handler; any navigation with the view has to run on Main.
        openPersonalConversation(viewModel.dataSource.analytics.messengerClient, profileContext.profile, view, viewModel.dataSource)
    }
