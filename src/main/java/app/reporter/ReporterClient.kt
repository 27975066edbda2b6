/*
 * Forwards article create, update and delete requests to a ReporterApi service as suspend calls,
 * returning the service's responses unchanged. The companion create obtains that service from a
 * RetrofitClient for a fixed base URL and wraps it.
 */
package app.reporter

import app.article.detail.ArticleContext
import app.client.RetrofitClient
import com.renmetix.androidcore.engine.reporter.json.ReporterPostRequestBody
import com.renmetix.androidcore.engine.reporter.json.ReporterPostResponse

class ReporterClient(private val service: ReporterApi) {
  suspend fun postArticle(body: ReporterPostRequestBody): ReporterPostResponse {
    return service.createArticle(body)
  }

  suspend fun updateArticle(id: Long, body: ReporterPostRequestBody): ReporterPostResponse {
    return service.updateArticle(id, body)
  }

  suspend fun deleteArticle(article: ArticleContext): String {
    // Sends only the nested article's id.
    return service.deleteArticle(article.article.id)
  }

  companion object {
    fun create(platformServices: RetrofitClient): ReporterClient {
      val service = platformServices.create("https://social.example/", ReporterApi::class.java)
      return ReporterClient(service)
    }
  }
}
