/*
 * Deletes the stored search channels through the session database's channel DAO, on the IO
 * dispatcher, when the search fragment is destroyed.
 */
package app.search

import app.observe.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnDestroyJob(
    private val viewModel: SearchViewModel,
) {
    suspend fun onFragmentDestroy() {
        withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            val channelDao = viewModel.sessionContext.database.channelDao()
            channelDao.deleteSearchChannels()
        }
    }
}
