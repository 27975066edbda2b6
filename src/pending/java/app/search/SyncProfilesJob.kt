package app.search

internal class SyncProfilesJob(
    private val viewModel: SearchViewModel,
) {
    /**
     * Loads the main profiles collection once, then hands it to the profiles client
     * together with the loaded author ids.
     */
    suspend fun run() {
        if (viewModel.profilesMainCollection == null) {
            viewModel.profilesMainCollection =
                viewModel.sessionContext.database
                    .profileCollectionDao
                    .latest()
        }
        viewModel.sessionContext.repository.remote.api.profilesClient.deleteProfiles(
            viewModel.loadedAuthorIds,
            viewModel.profilesMainCollection
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property profilesMainCollection has not been initialized",
                ),
        )
    }
}
