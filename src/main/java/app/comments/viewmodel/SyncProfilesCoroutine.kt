package app.comments.viewmodel

// Hands the loaded profile uids and the last profile collection to the profiles client.
internal suspend fun syncProfilesCoroutine(viewModel: CommentsViewModel) {
    // Both arguments are read at call time, so loadedUids must already hold the uids.
    viewModel.context.root.screen.appComponents.mediaStore.deleteProfiles(viewModel.loadedUids, viewModel.context.database.profileCollectionDao().getLastCollection())
}
