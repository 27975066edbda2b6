package app.magazine

import app.article.model.FilteredChannel as SourcesChannelContext
import app.core.refreshChannel
import app.article.detail.RootContext
import app.profiles.ProfilesClient
import app.observe.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshAction(
        private val viewModel: MagazineViewModel
) {

    suspend operator fun invoke() {
        viewModel.run {
            channelConfig.run {
                // Sources channels refresh through refreshChannel on the IO dispatcher; every
                // other channel refreshes all data in the caller's context.
                val isSourcesChannel = channel is SourcesChannelContext
                val activeChannel = getCoreModel()
                if (isSourcesChannel) {
                    withContext(CoroutineScopes.dispatcherFor(Dispatchers.IO)) {
                        refreshChannel(activeChannel, channel)
                    }
                } else {
                    activeChannel.refreshAll()
                }
            }
            // With no seen keys there is nothing to delete, so the collection lookup is skipped.
            if (seenKeys.isEmpty()) return
            // The last collection is read once and then cached on the view model; the !! throws if
            // the DAO returned null.
            if (profilesMainCollection == null)
                profilesMainCollection = channelConfig.database.profileCollectionDao().getLastCollection()
            channelConfig.getRoot().profilesClient
                    .deleteProfiles(seenKeys, profilesMainCollection!!)
        }
    }
}

// The members this action calls under other names, handing on to the ones that do the job.

private fun app.article.detail.Context2.getRoot(): RootContext = root

/** The client that keeps the stored profiles (the app component's media store). */
private val RootContext.profilesClient: ProfilesClient get() = screen.appComponents.mediaStore
