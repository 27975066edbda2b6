/*
 * Finds the local message rows whose workUUID matches a failed request and posts each again
 * through enqueueMessagePost. That call inserts a fresh row under a new request id. The old rows
 * are then deleted.
 */
package app.download.worker

import android.content.Context
import android.util.Log
import androidx.work.WorkInfo
import app.core.appComponent as getAppComponent

/**
 * Re-enqueues the messages of failed post requests and then removes their old rows.
 */
internal class RetryFailedPostsLambda(
    private val appContext: Context,
    private val failedPosts: List<WorkInfo>,
) {
    suspend operator fun invoke() {
        val appComponent = appContext.getAppComponent()
        val db = appComponent.database

        // Ids are compared as strings, the form stored in workUUID.
        val workUUIDs = failedPosts.map { info -> info.id.toString() }

        val messageDao = db.messageDao()
        val messages = messageDao.getMessagesByWorkUuids(workUUIDs)

        if (messages.isEmpty()) {
            return
        }

        Log.i("MessengerWorker", "Retry ${messages.size} previously failed message post(s)")
        for (m in messages) {
            val msg = m.message
            val senderID = m.fromId
            // Rows without content or sender are not re-enqueued, but they are still deleted
            // below.
            if (msg != null && senderID != null) {
                MessengerWorker.enqueueMessagePost(msg, m.conversationId, senderID, appContext)
            }
        }
        // The new rows have new ids and are not in this list, so only the old copies are removed.
        messageDao.deleteList(messages)
    }
}
