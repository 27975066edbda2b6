package app.article

import app.observe.CoroutineScopes
import e.d.a.b.c.q.d
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private suspend fun handleUrlTask(client: ArticleWebViewClient, url: String, request: okhttp3.HttpUrl) {
   withContext(CoroutineScopes.guarded(Dispatchers)) {
      d.b1(client.context).viewFactory.create { onView ->
         val weakRef = client.contextRef

         val obj = weakRef?.get()
         val article = obj?.article
         val link = article?.link
         // true when the requested url is the link of the article currently shown
         val containsUrl = link == url

         resolveView(request, onView, containsUrl)
      }
   }
}
