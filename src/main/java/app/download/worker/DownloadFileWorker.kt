/*
 * Downloads a file through a proxied Retrofit service as background work, saves it in a documents
 * folder under the app cache, and reports progress through notifications and WorkManager Data. The
 * companion's enqueue builds a one-time request that carries the source URI and file name as
 * input. doWork reads those keys back and forwards listener progress both to the optional
 * progressUpdate callback and to one notification keyed by the work id. It then writes the
 * response body to disk. Every outcome returns a Result with SOURCE_URI and DESTINATION_FILENAME,
 * plus ERROR_CODE on an HTTP failure or FILE_URI on success.
 */
package app.download.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.client.ProgressListener
import app.client.RetrofitClient
import app.core.AppComponent
import app.core.appComponent
import app.image.glide.ProxyService
import app.notification.LocalNotification
import app.notification.LocalNotificationsManager
import com.renmetix.androidcore.engine.workers.CoreWorkManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadFileWorker(private val applicationContext: Context) {
    suspend fun doWork(
        inputData: WorkerParameters,
        progressUpdate: ((Data) -> Unit)?
    ): Result {
        // All network and file I/O runs on Dispatchers.IO, and each exit uses return@withContext
        // so that its Result leaves this block.
        return withContext(Dispatchers.IO) {
            val component: AppComponent = applicationContext.appComponent()

            // Without a source URI nothing can be fetched, so the work fails at once and echoes
            // both input keys in its output Data.
            val sourceUri = inputData.inputData.getString(SOURCE_URI)
                ?: return@withContext Result.failure(
                    Data.Builder()
                        .putString(SOURCE_URI, inputData.inputData.getString(SOURCE_URI))
                        .putString(DESTINATION_FILENAME, inputData.inputData.getString(DESTINATION_FILENAME))
                        .build()
                )

            val destinationFilename = inputData.inputData.getString(DESTINATION_FILENAME)

            // The notification id comes from the work request id, so every later show or cancel in
            // this method targets the same notification.
            val notificationId = inputData.id.hashCode()
            val localNotificationsManager = LocalNotificationsManager(applicationContext)
            val localNotification = LocalNotification(
                notificationId = notificationId,
                title = "Downloading",
                message = "${destinationFilename}",
                showProgress = true
            )

            val attachmentDownloadListener = object : ProgressListener {
                override fun onProgress(progress: Int) {
                    // Listener progress is shifted down by 5, so a reported 100 shows as 95; the
                    // bar reaches 100 only after the body has been written to disk below.
                    val correctedProgress = (progress - 5)
                    progressUpdate?.invoke(progress.let {
                        Data.Builder()
                            .putString(SOURCE_URI, sourceUri)
                            .putString(DESTINATION_FILENAME, destinationFilename)
                            .putInt(DOWNLOAD_PROGRESS, correctedProgress)
                            .build()
                    })
                    localNotificationsManager.showLocalNotification(localNotification.copy(progress = correctedProgress))
                }

                override fun onComplete() {
                    Log.i("DownloadFileWorker", "onAttachmentDownloadedFinished: ${destinationFilename}")
                }
            }
            // The client is built with the listener attached, which is how onProgress receives
            // updates while the call runs.
            RetrofitClient
                .createClient(
                    component.syncManager,
                    component.apiClient,
                    component.prefs,
                    attachmentDownloadListener,
                    false
                ).create(
                    "https://proxy.example/",
                    ProxyService::class.java
                ).let { service ->
                    val parsedDownloadUri = Uri.parse(sourceUri)
                    // When present, this query parameter is removed from the URL and passed to the
                    // service as a separate argument.
                    val proxyQueryParameters = parsedDownloadUri.getQueryParameter("o4c_art")

                    val updatedDownloadUri = parsedDownloadUri.let { uri ->
                        if (proxyQueryParameters != null) {
                            // Example: "?a=1&o4c_art=x&b=2" is rebuilt as "?a=1&b=2", with x sent
                            // separately. A repeated key keeps only its first value, because
                            // getQueryParameter returns the first match and toMap keeps one entry
                            // per key.
                            val oldParameters = uri.queryParameterNames.mapNotNull { k ->
                                if (k != "o4c_art") k to uri.getQueryParameter(k) else null
                            }.toMap()
                            uri.buildUpon().clearQuery().also { builder ->
                                oldParameters.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
                            }.build()
                        } else {
                            parsedDownloadUri
                        }
                    }

                    // execute() is synchronous and blocks this IO thread until the response
                    // arrives. A PDF MIME type is always requested.
                    val response = service.fetchProxiedImage(
                        updatedDownloadUri.toString(),
                        "application/pdf",
                        proxyQueryParameters
                    ).execute()

                    if (!response.isSuccessful) {
                        Log.e(
                            "DownloadFileWorker",
                            "Failed to download $destinationFilename : ${response.errorBody()}"
                        )

                        val statusCode = response.code()
                        // Codes 500–599 and 498 only clear the progress notification. Any other
                        // code, such as 404, replaces it with an error notification. Both paths
                        // return a failure that carries the status in ERROR_CODE.
                        if ((statusCode < 500 || statusCode > 599) && statusCode != 498) {
                            // show error notification
                            localNotificationsManager.showLocalNotification(localNotification.copy(
                                title = "Download Error",
                                message = "There was an error downloading ${destinationFilename}",
                                showProgress = false
                            ))
                        } else {
                            LocalNotificationsManager(applicationContext).cancelNotification(inputData.id.hashCode())
                        }

                        return@withContext Result.failure(Data.Builder()
                            .putString(SOURCE_URI, sourceUri)
                            .putString(DESTINATION_FILENAME, destinationFilename)
                            .putInt(ERROR_CODE, statusCode)
                            .build()
                        )
                    }

                    // A successful response with a null body skips this block and falls through to
                    // the final failure.
                    if (response.body() != null) {
                        try {
                            val filePath = File(applicationContext.cacheDir, "documents")
                            if (!filePath.exists()) {
                                // mkdir creates only this single level, which is enough because
                                // cacheDir already exists.
                                filePath.mkdir();
                            }
                            val file = File(filePath, destinationFilename)
                            // The resolved file must lie strictly inside the documents folder. A
                            // name such as "../x.pdf" resolves outside it, and the exception is
                            // turned into a failure by the catch below.
                            if (!file.canonicalPath.startsWith(filePath.canonicalPath + File.separator)) {
                                throw IllegalArgumentException("Invalid destination filename: $destinationFilename")
                            }
                            // The whole body is read into memory before writing, and writeBytes
                            // replaces any existing file with the same name.
                            file.writeBytes(response.body()!!.bytes())

                            progressUpdate?.invoke(Data.Builder()
                                .putString(SOURCE_URI, sourceUri)
                                .putString(DESTINATION_FILENAME, destinationFilename)
                                .putInt(DOWNLOAD_PROGRESS, 100)
                                .build()
                            )
                            localNotificationsManager.showLocalNotification(localNotification.copy(progress = 100))

                            // getUriForFile throws if the file is outside the provider's
                            // configured paths, which also ends in the catch below.
                            val fileUri = FileProvider.getUriForFile(
                                applicationContext,
                                "com.example.reader.fileprovider",
                                file
                            )
                            // The read grant lets the viewing app open the content URI without
                            // file access of its own.
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(fileUri, applicationContext.contentResolver.getType(fileUri))
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            // FLAG_ONE_SHOT makes the pending intent usable only once, so the
                            // completed notification opens the file a single time.
                            val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_ONE_SHOT)
                            localNotificationsManager.showLocalNotification(
                                localNotification = localNotification.copy(
                                    title = "Download completed",  contentIntent = pendingIntent, message = "${destinationFilename}",
                                    progress = 0, showProgress = false
                                )
                            )

                            return@withContext Result.success(Data.Builder()
                                .putString(SOURCE_URI, sourceUri)
                                .putString(DESTINATION_FILENAME, destinationFilename)
                                .putString(FILE_URI, fileUri.toString())
                                .build()
                            )
                        } catch (e: Throwable) {
                            // Any throwable from creating the folder, writing the file or building
                            // the URI clears the notification, and the work fails without an error
                            // code.
                            Log.e("DownloadFileWorker", "Error writing file", e)
                            LocalNotificationsManager(applicationContext).cancelNotification(inputData.id.hashCode())
                            return@withContext Result.failure(Data.Builder()
                                .putString(SOURCE_URI, sourceUri)
                                .putString(DESTINATION_FILENAME, destinationFilename)
                                .build()
                            )
                        }
                    }
                }

            // Reached only when a successful response had a null body.
            LocalNotificationsManager(applicationContext).cancelNotification(inputData.id.hashCode())
            return@withContext Result.failure(
                Data.Builder()
                    .putString(SOURCE_URI, sourceUri)
                    .putString(DESTINATION_FILENAME, destinationFilename)
                    .build()
            )
        }
    }

    companion object {
        /**
         * These keys are the shared contract between enqueue, doWork's input and output Data, and
         * whoever observes the work.
         */
        const val SOURCE_URI = "SOURCE_URI"
        const val DESTINATION_FILENAME = "DESTINATION_FILENAME"
        const val DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS"
        const val ERROR_CODE = "ERROR_CODE"
        const val FILE_URI = "FILE_URI"

        /**
         * Queues a download that runs only while a network connection is available.
         */
        fun enqueue(uri: Uri, fileName: String?, context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val data = Data.Builder()
                .putString(SOURCE_URI, uri.toString())
                .putString(DESTINATION_FILENAME, fileName ?: "temp")
                .build()
            // The request runs CoreWorkManager, which receives this input Data and the
            // file-download tag.
            val workRequest = OneTimeWorkRequestBuilder<CoreWorkManager>()
                .setInputData(data)
                .setConstraints(constraints)
                .addTag(WorkTag.FILE_DOWNLOAD.tag)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
            // Named downloads are unique per URI string, and KEEP ignores a new request while one
            // for the same URI is still pending. Unnamed downloads are never deduplicated.
            if (fileName != null) {
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(uri.toString(), ExistingWorkPolicy.KEEP, workRequest)
            } else {
                WorkManager.getInstance(context)
                    .enqueue(workRequest)
            }
        }
    }
}
