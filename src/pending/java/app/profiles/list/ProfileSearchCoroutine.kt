package app.profiles.list

import androidx.lifecycle.LiveDataScope
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.article.detail.ProfileContext
import app.article.entity.ContactProfile
import app.article.entity.ProfileType
import app.grid.CellItem
import app.grid.profile.ProfileCellItem
import app.util.updateValue

// Loads the paged profile list of the collection for the given search term and emits it.
internal suspend fun LiveDataScope<PagedList<CellItem>>.profileSearchCoroutine(viewModel: ProfilesViewModel, searchTerm: String?) {
    val excludedUids = if (viewModel.shouldExcludeCurrentUser()) {
        listOf(viewModel.context.getCurrentUser()?.uid)
    } else {
        emptyList()
    }
    val dataSource: DataSource.Factory<Int, ContactProfile> = if (!searchTerm.isNullOrEmpty()) {
        if (viewModel.canSearchOnline()) {
            if (viewModel.searchCollection == null) {
                viewModel.searchCollection = viewModel.context.getDatabase().getProfileCollectionDao().getSearchCollection()
            }
            val isConnections = viewModel.context.collection.type == ProfileType.CONNECTIONS
            viewModel.context.getRoot().engine.services.profilesClient.searchProfiles(searchTerm, isConnections, isConnections, viewModel.requireSearchCollection())
            // Matching profiles of the collection together with the online search results
            viewModel.database.getProfileDao().getSearchResultProfiles(viewModel.context.collection.id, viewModel.requireSearchCollection().id, "%$searchTerm%", excludedUids)
        } else {
            viewModel.database.getProfileDao().searchCollectionProfiles(viewModel.context.collection.id, excludedUids, "%$searchTerm%")
        }
    } else {
        if (viewModel.searchCollection != null) {
            viewModel.context.getDatabase().getProfileDao().deleteCollectionProfiles(viewModel.requireSearchCollection().id)
        }
        viewModel.database.getProfileDao().getCollectionProfiles(viewModel.context.collection.id, excludedUids)
    }

    var previousItem: CellItem? = null
    val cellItems = dataSource.map<CellItem> { profile ->
        val cellItem = ProfileCellItem(ProfileContext(profile, viewModel.context), null, viewModel.style, viewModel.onProfileClick)
        val previous = previousItem
        if (previous != null) {
            // A letter header is shown where the initial of the last name changes
            val showHeader = if (previous is ProfileCellItem) {
                val initial = cellItem.profile.lastName?.firstOrNull()?.let { Character.toUpperCase(it) }
                val previousInitial = previous.profile.lastName?.firstOrNull()?.let { Character.toUpperCase(it) }
                initial != previousInitial
            } else {
                false
            }
            cellItem.showHeader = showHeader
            cellItem.showHeaderLive.updateValue(showHeader)
        }
        previousItem = cellItem
        cellItem
    }
    emitSource(cellItems.toLiveData(viewModel.pagedListConfig))
}
