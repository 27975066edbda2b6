package app.comments

import app.article.entity.MagazineArticle
import app.json.RawJsonUtils
import com.renmetix.androidcore.engine.comments.json.ArticleInfoCommentsRequestBody

/** Reads an article's comment threads from articleinfo.mpl ({"articles": {id: {"comments": [...]}}}). */
class CommentsApiClient(private val service: CommentsService) {

  suspend fun fetchArticleInfoComments(article: MagazineArticle): Map<String, Any>? {
    // A one-element list with this article's id; the answer is parsed untyped, so callers walk
    // "articles", then the id, then "comments".
    val req = RawJsonUtils.toJson(mapOf("articles" to listOf(article.id)))
    return RawJsonUtils.parse(service.fetchArticleInfoComments(ArticleInfoCommentsRequestBody(req)))
  }
}
