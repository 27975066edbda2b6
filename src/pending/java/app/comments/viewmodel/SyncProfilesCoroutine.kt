package app.comments.viewmodel

// Hands the loaded profile uids and the last profile collection to the profiles client.
internal suspend fun syncProfilesCoroutine(viewModel: CommentsViewModel) {
    viewModel.context.getRoot().engine.services.profilesClient.deleteProfiles(uids = viewModel.loadedUids, collection = viewModel.context.getDatabase().getProfileCollectionDao().getLastCollection())
}
