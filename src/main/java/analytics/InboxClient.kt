/*
 * Forwards each inbox update to an inbox service, suspending the caller until the service call
 * returns or throws.
 */
package analytics

import com.renmetix.androidcore.engine.analytics.InboxUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client that submits inbox updates to the server.
 */
class InboxClient(
    private val service: InboxService
) {

    suspend fun submit(update: InboxUpdate) {
        // Runs the post on the IO dispatcher, away from the caller's thread.
        withContext(Dispatchers.IO) {
            service.postInboxUpdate(update)
        }
    }

    companion object {
    }
}
