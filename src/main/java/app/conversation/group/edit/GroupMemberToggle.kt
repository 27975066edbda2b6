package app.conversation.group.edit

import androidx.lifecycle.viewModelScope
import app.article.detail.ProfileContext
import app.channel.collection.CollectionProfiles
import app.observe.CoroutineScopes
import app.profiles.list.PeopleFinderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Adds the tapped profile to the shown member collection, or takes it out when it is already in. */
fun launchToggleMember(viewModel: PeopleFinderViewModel, profileContext: ProfileContext): Job =
    viewModel.viewModelScope.launch(CoroutineScopes.contextFor(Dispatchers.IO)) {
        // The dao calls block, so the toggle runs on IO.
        val dao = viewModel.dataSource.database.collectionProfilesDao()
        val row = CollectionProfiles(viewModel.dataSource.collection.id, profileContext.profile.uid)
        // Membership is decided by the stored ids of the collection, not by what the list shows.
        if (row.profileId in dao.getProfileIds(row.collectionId)) {
            dao.deleteCollectionProfile(row)
        } else {
            dao.insertCollectionProfile(row)
        }
    }
