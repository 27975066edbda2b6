/*
 * Deletes the profiles listed in seenKeys from the app's media store, within the last stored
 * profile collection.
 */
package app.magazine

import kotlinx.coroutines.CoroutineScope

internal class SyncProfilesAction(
        private val viewModel: MagazineViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.run {
            channelConfig.run {
                // Fetched only once, then cached on the view model for later syncs.
                if (profilesMainCollection == null)
                    profilesMainCollection = database.profileCollectionDao().getLastCollection()
                root.screen.appComponents.mediaStore.deleteProfiles(seenKeys, profilesMainCollection!!)
            }
        }
    }
}
