package app.magazine

import app.article.model.FilteredChannel as SourcesChannelContext
import app.core.refreshChannel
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
                val activeChannel = analytics
                if (isSourcesChannel) {
                    withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
                        refreshChannel(activeChannel, channel)
                    }
                } else {
                    activeChannel.initiateFullRefresh()
                }
            }
            if (seenKeys.isEmpty()) return
            if (profilesMainCollection == null)
                profilesMainCollection = channelConfig.database.profileCollectionDao().getLastCollection()
            channelConfig.root.screen.appComponents.mediaStore
                    .deleteProfiles(seenKeys, profilesMainCollection!!)
        }
    }
}
