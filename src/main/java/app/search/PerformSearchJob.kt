/*
 * Runs one search for a query. It raises the search-active flag, hands a search analytics event to
 * the session's localizer, stores the repository's response for the session channel on the IO
 * dispatcher, and then lowers the flag again.
 */
package app.search

import android.util.Log
import analytics.AnalyticsEventBuilder
import app.observe.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PerformSearchJob(
    private val viewModel: SearchViewModel,
    private val query: String,
) {
    suspend fun run() {
        viewModel.searchActive.value = true
        try {
            viewModel.sessionContext.localizer.add(
                AnalyticsEventBuilder.buildSearchEvent(query),
            )
            val searchRepository = viewModel.searchRepositoryLazy.value
            val channel = viewModel.sessionContext.channel
            withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
                searchRepository.storeSearchResponse(
                    query,
                    channel,
                )
            }
        } catch (e: Throwable) {
            Log.e("SearchViewModel", "Error performing search", e)
        } finally {
            viewModel.searchActive.value = false
        }
    }
}
