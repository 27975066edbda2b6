/*
 * Reacts to LiveData values from ContentViewModel in one of two modes chosen by kind. In mode 0
 * the value itself is ignored. When a token is stored and the device is online, it retries pending
 * downloads and re-enqueues failed downloads from their recorded source URI and filename. In mode
 * 1 it receives a work id with its WorkInfo and stops observing finished work. It then shows an
 * open-file prompt on success or an error alert on failure, with texts translated through the
 * profile's config.
 */
package com.renmetix.androidcore.content

import android.net.Uri
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import app.alert.AlertParams
import app.content.navigation.OpenFileDialogListener
import app.content.navigation.retryFailedWorkCoroutine
import app.download.worker.DownloadFileWorker
import app.util.isOnline
import app.i18n.StringKey
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The casts in onChanged expect String? for kind 0 and a Pair for kind 1. A value of another class
 * throws ClassCastException.
 */
class ContentStateObserver<T : Any?>(
  private val kind: Int,
  private val owner: ContentFragment
) : Observer<T> {
  override fun onChanged(t: T) {
    when (kind) {
      0 -> {
        val component = t as String?
        owner.viewModel.run {
          // Without a stored token or a network, the update is dropped and nothing is retried
          // until the next value arrives.
          if (appComponents.syncManager.readToken() != null &&
              appComponents.context.isOnline()) {
            val channels = appComponents.viewModels.downloads.value
            if (!channels.isNullOrEmpty()) {
              // Launched in the view model's scope, so the retry is cancelled when the view model
              // is cleared.
              viewModelScope.launch(viewModelScope.coroutineContext) { retryFailedWorkCoroutine(this@run, channels) }
            }
            val failedChannels = appComponents.viewModels.failedDownloads.value
            if (!failedChannels.isNullOrEmpty()) {
              val context =
                  appComponents.context
              failedChannels.forEach {
                val source =
                    Uri.parse(it.outputData.getString("SOURCE_URI"))
                val filename = it.outputData.getString("DESTINATION_FILENAME")
                // Only entries with both a source and a filename are enqueued again.
                if (source != null && filename != null) {
                  DownloadFileWorker.enqueue(source, filename, context)
                }
              }
            }
          }
        }
      }
      1 -> {
        val pair: Pair<UUID, WorkInfo> = t as Pair<UUID, WorkInfo>
        val uuid = pair.first
        val info = pair.second
        owner.viewModel.apply {
          val okKey = StringKey.OK
          // When the worker reported no filename, "temp" is used for the %s placeholder.
          val fileName =
              info.outputData.getString("DESTINATION_FILENAME") ?: "temp"
          // Ordinals follow WorkInfo.State: 2 is SUCCEEDED and 3 is FAILED. Other states, such as
          // RUNNING, take no action.
          when (info.state.ordinal) {
            2 -> {
              // Removing the LiveData source first stops further updates for this work id, so the
              // result is handled once.
              workInfoSources[uuid]?.let {
                workObservers.removeSource(it)
                workInfoSources.remove(uuid)
              }
              // Requires a loaded config; a null config throws here.
              val settings = appComponents.profile.getConfig()!!.createLanguageSettings()
              val title =
                  settings.translateKey(
                      StringKey.DOWNLOADS_OPEN_TITLE
                  )
              val message =
                  settings.translateKey(
                      StringKey.DOWNLOADS_OPEN_MESSAGE
                  ).replace("%s", fileName)
              val confirm =
                  settings.translateKey(okKey)
              val cancelKey = StringKey.CANCEL
              val cancel =
                  settings.translateKey(cancelKey)
              val okAlert = AlertParams(
                  title, message, confirm, cancel)
              // Receives the work id and info so it can act on the user's answer to the prompt.
              val postAlert =
                  OpenFileDialogListener(this, uuid, info)
              appComponents.clock.show(okAlert, postAlert)
            }
            3 -> {
              workInfoSources[uuid]?.let {
                workObservers.removeSource(it)
                workInfoSources.remove(uuid)
              }
              val outData = info.outputData.getInt("ERROR_CODE", 0)
              // Code 498 shows no alert and only logs a warning. Any other code, including the
              // default 0 when none was set, shows a one-button error alert.
              if (outData != 498) {
                val settings = appComponents.profile.getConfig()!!.createLanguageSettings()
                val title =
                    settings.translateKey(
                        StringKey.DOWNLOADS_ERROR_TITLE
                    )
                val message =
                    settings.translateKey(
                        StringKey.DOWNLOADS_ERROR_MESSAGE
                    ).replace("%s", fileName)
                val confirm =
                    settings.translateKey(
                        okKey
                    )
                val okAlert = AlertParams(title, message, confirm)
                appComponents.clock.show(okAlert, null)
              } else {
                Log.w(
                    "ContentViewModel",
                    "DownloadWork: ${info.id} failed due to expired token. Retry after next refresh..."
                )
              }
            }
          }
        }
      }
    }
  }
}
