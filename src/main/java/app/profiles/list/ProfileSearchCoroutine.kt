/*
 * Builds a paged list of profile cells for the people finder and emits it as the scope's source. A
 * non-empty term searches the collection by substring, and in connections mode it also runs an
 * online search into a search-results collection. An empty term clears that collection and lists
 * the whole collection.
 */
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
import app.observe.setOrPost
import app.profiles.runProfileSearch

// Loads the paged profile list of the collection for the given search term and emits it.
internal suspend fun LiveDataScope<PagedList<CellItem>>.profileSearchCoroutine(viewModel: PeopleFinderViewModel, searchTerm: String?) {
    // Unless self is to be included, the current user's uid is passed to every query as excluded.
    val excludedUids = if (!viewModel.shouldIncludeSelf) {
        listOf(viewModel.dataSource.currentState?.uid)
    } else {
        emptyList()
    }
    // The term is wrapped in % wildcards, so "ann" becomes "%ann%".
    val dataSource: DataSource.Factory<Int, ContactProfile> = if (!searchTerm.isNullOrEmpty()) {
        if (viewModel.isConnectionsMode) {
            // The search-results collection is created once and then reused for later searches.
            if (viewModel.searchCollection == null) {
                viewModel.searchCollection = viewModel.dataSource.database.profileCollectionDao().getOrCreateCollection(ProfileType.SEARCH_RESULTS)
            }
            val isConnections = viewModel.dataSource.collection.type == ProfileType.CONNECTIONS
            viewModel.dataSource.analytics.profileCollectionRepository.runProfileSearch(searchTerm, isConnections, isConnections, viewModel.searchCollection)
            // Matching profiles of the collection together with the online search results
            viewModel.dataSource.database.profileDao().getSearchResultProfiles(viewModel.dataSource.collection.id, viewModel.searchCollection!!.id, "%$searchTerm%", excludedUids)
        } else {
            viewModel.dataSource.database.profileDao().searchCollectionProfiles(viewModel.dataSource.collection.id, excludedUids, "%$searchTerm%")
        }
    } else {
        if (viewModel.searchCollection != null) {
            // An empty term drops the previous search results.
            viewModel.dataSource.database.profileDao().deleteCollectionProfiles(viewModel.searchCollection!!.id)
        }
        viewModel.dataSource.database.profileDao().getCollectionProfiles(viewModel.dataSource.collection.id, excludedUids)
    }

    // Carries the last mapped cell across map calls. The first cell mapped keeps its default
    // header setting.
    var previousItem: CellItem? = null
    val cellItems = dataSource.map<CellItem> { profile ->
        val cellItem = ProfileCellItem(ProfileContext(profile, viewModel.dataSource), emptyMap(), viewModel.repository, viewModel.searchHandler)
        val previous = previousItem
        if (previous != null) {
            // A letter header is shown where the initial of the last name changes
            val showHeader = if (previous is ProfileCellItem) {
                // Adams then Brown gives initials A and B, so Brown's cell gets a header. Avery
                // then adams gives none, because initials are upper-cased.
                val initial = cellItem.profile.lastName?.firstOrNull()?.let { Character.toUpperCase(it) }
                val previousInitial = previous.profile.lastName?.firstOrNull()?.let { Character.toUpperCase(it) }
                initial != previousInitial
            } else {
                false
            }
            cellItem.showHeader = showHeader
            cellItem.showHeaderLive.setOrPost(showHeader)
        }
        previousItem = cellItem
        cellItem
    }
    emitSource(cellItems.toLiveData(viewModel.pagingConfig))
}
