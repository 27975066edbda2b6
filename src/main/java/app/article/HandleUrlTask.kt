/*
 * Resolves an external url request inside the login repository's content view callback, on a
 * context built from CoroutineScopes. It compares the url with the link of the article reached
 * through the client's callback reference, then hands the request, the view and that flag to
 * ContentNavigation.
 */
package app.article

import app.observe.CoroutineScopes
import e.d.a.b.c.q.d
import app.content.navigation.ContentNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class HandleUrlTask(
   private val client: LocalResourceClient, private val url: String, private val request: okhttp3.HttpUrl
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
   withContext(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers))) {
      d.b1(client.context).loginRepository.withContentView { onView ->
         val weakRef = client.callback

         // If the callback, its referent, the article or the link is missing, link is null and
         // containsUrl ends up false.
         val obj = weakRef?.get()
         val article = obj?.article
         val link = article?.link
         // true when the requested url is the link of the article currently shown
         val containsUrl = link == url

         ContentNavigation(d.b1(client.context).loginRepository.currentContent()).handleSelectOnExternalUrl(request, onView, containsUrl)
      }
   }
  }
}
