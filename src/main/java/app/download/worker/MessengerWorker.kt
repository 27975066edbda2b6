/*
 * Queues an outgoing chat message so that it is posted once the device has a network connection,
 * and performs that post when the work runs. enqueueMessagePost first stores the message locally,
 * keyed by the new request's id, and moves the conversation's date forward. It then enqueues a
 * one-time request whose worker class is CoreWorkManager. doWork reads back the same input keys
 * and posts the message through MessengerClient. HTTP errors become WorkManager outcomes: server
 * errors are retried with linear backoff, and other errors fail.
 */
package app.download.worker

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.article.entity.Message2
import app.article.entity.MessageSender
import app.client.RetrofitClient
import app.core.appComponent as getAppComponent
import app.messenger2.MessengerClient
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.renmetix.androidcore.engine.workers.CoreWorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Date
import java.util.concurrent.TimeUnit

class MessengerWorker(private val appContext: Context) {
    companion object {
        /**
         * The message row is written and the conversation is updated before enqueueing, so the row
         * tied to the request id exists before the work is scheduled.
         */
        suspend fun enqueueMessagePost(
            messageContent: String,
            conversationID: String,
            senderID: String,
            ctx: Context
        ) {
            val appComponent = ctx.getAppComponent()
            val db: CoreDatabase = appComponent.database

            // These keys must match the ones doWork reads from params.inputData.
            val inputData: Data =
                Data.Builder()
                    .putString("MSG_CONTENT", messageContent)
                    .putString("CONVERSATION_ID", conversationID)
                    .putString("SENDER_ID", senderID)
                    .build()

            val cons = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The request is built before the Message2 so that its id can be reused as the message
            // id and workUUID. RetryFailedPostsLambda later finds rows by that workUUID.
            val workRequest = OneTimeWorkRequestBuilder<CoreWorkManager>()
                .setInputData(inputData)
                .addTag(WorkTag.POST_MESSAGE.tag)
                .setConstraints(cons)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .build()

            val m = Message2(
                // The work request id serves as a temporary message id.
                id = workRequest.id.toString(),
                conversationId = conversationID,
                fromId = senderID,
                type = MessageSender.USER,
                cdate = Date(),
                message = messageContent,
                workUUID = workRequest.id
            )

            val messageDao = db.messageDao()
            messageDao.insertMessages(listOf(m))

            val conversationDao = db.conversationDao()
            val conversation = conversationDao.findById(conversationID)
            // If no conversation row exists, only the message is stored. Otherwise the
            // conversation's cdate is set to the message time.
            conversation?.let { c ->
                conversationDao.update(c.copy(cdate = m.cdate))
            }

            // Enqueueing comes last, so if an earlier DAO call throws, no work is scheduled.
            WorkManager.getInstance(ctx).enqueue(workRequest)
        }
    }


    suspend fun doWork(
        params: WorkerParameters,
        progressCallback: ((Data) -> Unit)
    ): Result = withContext(Dispatchers.IO) {
        // A missing content or conversation id fails the work at once without retry, because the
        // same input would be read on every attempt.
        val msgContent = params.inputData.getString("MSG_CONTENT") ?: return@withContext Result.failure()
        val conversationID = params.inputData.getString("CONVERSATION_ID") ?: return@withContext Result.failure()

        val appcomponent = appContext.getAppComponent()
        val retrofitClient = RetrofitClient
            .createClient(
                appcomponent.syncManager,
                appcomponent.apiClient,
                appcomponent.prefs,
                null,
                false
            )

        val messengerService = MessengerClient.create(retrofitClient, appcomponent.database)
        try {
            // params.id is the same id that was stored as the message's workUUID.
            messengerService.createNewConversationMessage(msgContent, conversationID, params.id)
        } catch (e: HttpException) {
            Log.e("MessengerWorker", "Work ${params.id} failed", e)
            // For example, 503 gives retry with the backoff above, 498 gives failure with
            // ERROR_CODE 498 in the output, and 404 gives plain failure. Only HttpException is
            // caught here; other exceptions leave doWork.
            return@withContext when (e.code()) {
                in 500..599 ->  Result.retry()
                498 -> Result.failure(Data.Builder().putInt("ERROR_CODE", 498).build())
                else -> Result.failure()
            }
        }

        return@withContext Result.success()
    }
}
