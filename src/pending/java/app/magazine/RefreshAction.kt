package app.magazine

import app.article.model.FilteredChannel as SourcesChannelContext
import app.article.detail.Context2
import app.article.detail.RootContext
import app.core.CoreApplicationModel
import app.core.refreshChannel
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
                val isSourcesChannel = channel is SourcesChannelContext
                val activeChannel = getCoreModel()
                if (isSourcesChannel) {
                    withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
                        refreshChannel(activeChannel, channel)
                    }
                } else {
                    activeChannel.refreshAll()
                }
            }
            if (seenKeys.isEmpty()) return
            if (profilesMainCollection == null)
                profilesMainCollection = channelConfig.database.profileCollectionDao().getLastCollection()
            channelConfig.getRoot().profilesClient
                    .deleteProfiles(seenKeys, profilesMainCollection!!)
        }
    }
}

// The members this action calls under other names, handing on to the ones that do the job.

/** The app's main model (the context's [Context2.analytics]). */
private fun Context2.getCoreModel(): CoreApplicationModel = analytics

private suspend fun CoreApplicationModel.refreshAll() = initiateFullRefresh()

private fun Context2.getRoot(): RootContext = root

/** The client that keeps the stored profiles (the app component's media store). */
private val RootContext.profilesClient: ProfilesClient get() = screen.appComponents.mediaStore
