/*
 * Opens a link by running navigation inside the login repository's content view callback, building
 * a ContentNavigation from the current content and handing it the URL and that view.
 */
package app.article

import kotlinx.coroutines.CoroutineScope

import android.net.Uri
import app.content.navigation.ContentNavigation
import app.core.appComponent

class UrlOpenJob(
    private val url: String,
    private val host: LocalResourceClient,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val application = host.context.appComponent()
        application.loginRepository.withContentView { view ->
            ContentNavigation(application.loginRepository.currentContent()).handleSelectOnNotificationLink(url, view)
        }
    }

}
