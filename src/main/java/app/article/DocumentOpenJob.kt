/*
 * Opens a linked document from a local cache, downloading it first when it is absent. On the IO
 * dispatcher it builds a cache file name from the source URI's query parameters and checks that
 * the name stays inside the documents cache folder. It then either starts a viewer for the
 * existing file through an activity callback or enqueues a download, asking the user first when
 * the connection is metered or down.
 */
package app.article

import kotlinx.coroutines.CoroutineScope

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.alert.AlertParams
import app.alert.DialogHelper
import android.content.Context
import android.net.ConnectivityManager
import app.core.appComponent
import app.download.worker.DownloadFileWorker
import app.i18n.StringKey
import app.observe.ActivityCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocumentOpenJob(
    private val link: Uri,
    private val host: LocalResourceClient,
    private val sourceUri: Uri,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val ext = sourceUri.getQueryParameter("extension")
            val title = sourceUri.getQueryParameter("title")
                ?.let { "${it}_" }
            // Example: with title Annual, extension pdf and no filename parameter, a link ending
            // in report yields report.pdf and the full name Annual_report.pdf. A segment already
            // ending in pdf is kept as is.
            val filename = sourceUri.getQueryParameter("filename") ?: link.lastPathSegment?.let {
                if (ext != null && it.endsWith(ext)) {
                    it
                } else {
                    "$it.$ext"
                }
            }
            val fullFilename = title + filename
            val cacheDir = File(host.cacheDir, "documents")
            val file = File(cacheDir, fullFilename)
            // Canonical paths resolve segments such as .. taken from the query, so a name
            // resolving outside documents ends the job without any action.
            if (!isInsideDirectory(cacheDir, file)) {
                return@withContext
            }
            if (file.exists()) {
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws. The read grant lets the viewer open the content URI.
                val uri = FileProvider.getUriForFile(
                    /* context = */ host.context,
                    /* authority = */ "com.example.newsreader.fileprovider",
                    /* file = */ file,
                )

                val mimeType = host.context.contentResolver.getType(uri)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, mimeType)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                val application = host.context.appComponent()
                // The intent is not started here; it is wrapped in StartActivityAction, whose
                // onActivity launches it when given an activity.
                application.session.publishLogout(StartActivityAction(intent))
            } else {
                if (host.context.isDownloadAllowed()) {
                    DownloadFileWorker.enqueue(
                        /* source = */ link,
                        /* relativeName = */ fullFilename,
                        /* context = */ host.context,
                    )
                } else {
                    val application = host.context.appComponent()
                    // Throws if no configuration is loaded. The dialog's confirm button enqueues
                    // the same download as the unmetered path.
                    val config = application.profile.getConfig()!!
                    val i18n = config.createLanguageSettings()

                    val alert = AlertParams(
                        title = i18n.translateKey(StringKey.DOWNLOADS_DOWNLOAD_LATER_TITLE),
                        message = i18n.translateKey(StringKey.DOWNLOADS_DOWNLOAD_LATER_MESSAGE),
                        confirm = i18n.translateKey(StringKey.OK),
                        cancel = i18n.translateKey(StringKey.CANCEL),
                    )
                    application.clock.show(
                        /* params = */ alert,
                        /* positiveClick = */ DialogInterface.OnClickListener { _, _ ->
                            DownloadFileWorker.enqueue(
                                /* source = */ link,
                                /* relativeName = */ fullFilename,
                                /* context = */ host.context,
                            )
                        }
                    )
                }
            }
        }
    }


    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val directoryPath = directory.canonicalPath
        val filePath = file.canonicalPath
        // Appending the separator stops a sibling such as documents2 from matching the prefix
        // documents, and it rejects the directory itself.
        return filePath.startsWith(directoryPath + File.separator)
    }

    // files are fetched only over an unmetered connection; otherwise the user is asked to wait
    private fun Context.isDownloadAllowed(): Boolean {
        // A missing connectivity service counts as not allowed, as does having no active connected
        // network.
        val connectivity = getSystemService(ConnectivityManager::class.java) ?: return false
        return connectivity.activeNetworkInfo?.isConnected == true && !connectivity.isActiveNetworkMetered
    }

    class StartActivityAction(
        private val intent: Intent,
    ): ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            activity.startActivity(intent)
        }
    }

}
