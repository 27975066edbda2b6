package app.article

import android.net.Uri

class UrlOpenJob(
    private val url: String,
    private val host: LocalResourceClient,
) {

    suspend fun run() {
        val application = host.context.applicationContext as MyApplication
        application.appComponent.contentNavigator.onContentFragment {
            navigateToUri(Uri.parse(url))
        }
    }

}
