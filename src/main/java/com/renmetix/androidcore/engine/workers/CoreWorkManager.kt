/*
 * Runs as one WorkManager entry point that picks a delegate executor from the work request's tags
 * and passes it the worker parameters and a progress callback.
 */
package com.renmetix.androidcore.engine.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.download.worker.DownloadFileWorker
import app.download.worker.MessengerWorker
import app.download.worker.WorkTag

class CoreWorkManager(
    applicationContext: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(applicationContext, workerParams) {

    /**
     * Each executor is built only on first use, so a run creates at most the one its tag selects.
     */
    private val primaryExecutorLazy: Lazy<MessengerWorker> = lazy { MessengerWorker(applicationContext) }
    private val fallbackExecutorLazy: Lazy<DownloadFileWorker> = lazy { DownloadFileWorker(applicationContext) }

    override suspend fun doWork(): Result {
        // The first tag that WorkTag recognises wins; if none does, tag stays null.
        val tag = tags.find { WorkTag.fromTag(it) != null }
        return when (val workTag = WorkTag.fromTag(tag)) {
            WorkTag.FILE_DOWNLOAD -> fallbackExecutorLazy.value.doWork(workerParams, ::progressAsync)
            WorkTag.POST_MESSAGE -> primaryExecutorLazy.value.doWork(workerParams, ::progressAsync)
            else -> Result.failure()
        }
    }

    /**
     * Passed to the delegates so that the progress Data they report is published as this worker's
     * progress.
     */
    private fun progressAsync(progress: Data) {
        setProgressAsync(progress)
    }
}
