package app.magazine

internal class SyncProfilesAction(
        private val viewModel: MagazineViewModel
) {

    suspend operator fun invoke() {
        viewModel.run {
            channelConfig.run {
                if (profilesMainCollection == null)
                    profilesMainCollection = database.profileCollectionDao().getLastCollection()
                root.profilesClient.deleteProfiles(seenKeys, profilesMainCollection!!)
            }
        }
    }
}
