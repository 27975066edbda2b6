package app.search

internal class SyncProfilesJob(
    private val viewModel: SearchViewModel,
) {
    /**
     * Loads the main profiles collection once, then hands it to the profiles client
     * together with the loaded author ids.
     */
    suspend fun run() {
        // The collection is cached on the view model and loaded only while it is null.
        if (viewModel.profilesMainCollection == null) {
            viewModel.profilesMainCollection =
                viewModel.sessionContext.database
                    .profileCollectionDao()
                    .getLastCollection()
        }
        // If the database has no collection, this throws before anything is deleted.
        viewModel.sessionContext.root.screen.appComponents.mediaStore.deleteProfiles(
            viewModel.loadedAuthorIds,
            viewModel.profilesMainCollection
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property profilesMainCollection has not been initialized",
                ),
        )
    }
}
