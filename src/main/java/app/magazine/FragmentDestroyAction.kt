/*
 * Deletes the stored filtered channels through the view model's channel configuration database
 * when the magazine fragment is destroyed.
 */
package app.magazine

import app.observe.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the magazine fragment is destroyed.
 */
internal class FragmentDestroyAction(
        private val viewModel: MagazineViewModel
) {

    suspend operator fun invoke() {
        // The DAO delete runs in the context built from Dispatchers.IO, which the caller suspends
        // on.
        withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            viewModel.run {
                channelConfig.database.channelDao().deleteFilteredChannels()
            }
        }
    }
}
