/*
 * Keeps an article's comments in the local Room database in step with the server and reports the
 * user's comment actions as JSON analytics events. refreshArticleComments fetches the article's
 * comments and flattens each top-level comment together with its nested list. It turns each entry
 * into a Comment2 with a checksum, then inserts new or changed rows and deletes missing ones in
 * one transaction before writing the count to the article rows. addComment, editComment and
 * deleteComment change the local rows or count and then pass an event to context.localizer.add
 * with sync set to true.
 */
package app.comments

import androidx.room.withTransaction
import app.article.detail.ArticleContext
import app.article.detail.CommentContext
import app.article.entity.MagazineArticle
import app.article.entity.Comment2
import app.json.RawJsonUtils as Json
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.json.asList
import app.client.Checksums
import analytics.AnalyticsClient
import analytics.AnalyticsEventData
import com.renmetix.androidcore.engine.comments.json.Comment

class CommentsRepository(val context: ArticleContext) {
  val article: MagazineArticle = context.article

  private val commentDao = context.database.commentDao()
  /**
   * Built on first access, so the service is created only when refreshArticleComments first runs.
   */
  private val apiLazy: CommentsApiClient by lazy {
    val services = context.root.platformServices
    val service = services.create(
      "https://platform.magazine.example/",
      CommentsService::class.java
    )
    CommentsApiClient(service)
  }

  suspend fun refreshArticleComments(){
    val db = context.database
    // A null response ends the refresh and leaves the database unchanged.
    val response = apiLazy.fetchArticleInfoComments(article)?:return
    val commentsRaw = RawJsonUtils.valueAt(response, "articles.${this.article.id}.comments")
    // Flattening goes one level deep: each top-level entry is followed by its own "comments" list,
    // so two comments with one nested entry each give four. Entries Moshi cannot parse are
    // dropped. The checksum, taken from the parsed comment's string form, is how changed comments
    // are spotted below.
    val comments = (commentsRaw.asList<Map<String, *>>().flatMap { raw ->  listOf(raw) + RawJsonUtils.valueAt(raw, "comments").asList<Map<String, *>>()}).mapNotNull { raw ->
      MoshiHelper.getMoshi().adapter(Comment::class.java)
        .fromJson(Json.toJson(raw))?.let { c ->
          Comment2(
            articleId = article.id,
            channelId = article.channelId,
            channelCategory = article.channelCategory,
            id = c.id,
            parent_id = c.parent_id.takeIf { it != 0L}, // in raw data, 0 means no parent comment
            cdate = c.cdate,
            text = c.comment,
            uid = c.uid,
            author = c.author,
            deleted = c.deleted,
            checksum = Checksums.hash(c.toString())
          )
        }
    }?: return

    val existingComments = commentDao.loadComments(article.id, article.channelId, article.channelCategory)
    // A parsed comment is written when no stored row has both its id and its checksum, so edited
    // comments are inserted again as well as new ones.
    val newComments = comments.filter { c ->
      !(existingComments.any { it.id == c.id && it.checksum == c.checksum })
    }
    // Stored rows whose id is absent from the fresh list are removed.
    val deletedComments = existingComments.filter { c -> comments.none { it.id == c.id } }
    // Counts nested entries too, since the list is already flattened.
    val commentCount = comments.size
    db.withTransaction {
      commentDao.deleteByIds(deletedComments)
      commentDao.insertAll(newComments)
    }

    updateArticleComments(article.id, commentCount)
  }

  suspend fun updateArticleComments(articleId: Long, commentCount: Int) {
    // Every detail row returned for the id is checked, and only those whose stored count differs
    // are rewritten.
    val articles = context.database.articleDao().getArticleDetailsById(articleId).filter {
      it.article.numberOfComments != commentCount
    }.map { a -> a.article.copy(numberOfComments = commentCount) }
    val articleDao = context.database.articleDao()
    articleDao.updateArticles(articles)
  }

  suspend fun addComment(text: String, comment: Comment2?) {
    // increase numberOfComments
    val articleDao = context.database.articleDao()
    var com = articleDao.getArticleDetail(
      this.article.id,
      this.article.channelId,
      this.article.channelCategory
    )?.article
    // A stored count of 5 becomes 6. If no article row is found, the count is set to 0, not 1.
    val commentCount = com?.numberOfComments?.plus(1) ?: 0
    updateArticleComments(article.id, commentCount)

    val user = context.currentState?.fullName ?: ""
    val extra = if (comment != null) {
      mapOf(
        "author_name" to user,
        "parent_id" to comment.id
      )
    } else {
      mapOf(
        "author_name" to user
      )
    }
    val data = mapOf(
      "cdate" to System.currentTimeMillis(),
      "tz" to AnalyticsClient.offset(),
      "deployType" to "production",
      "msgtype" to "comment",
      "online" to "{online}",
      "msg" to text,
      "item" to article.id,
      "extra" to extra
    )

    val json = Json
      .toJson(data)!!

    context.localizer.add(
      AnalyticsEventData(jsonValue = json),
      sync = true
    )
  }

  suspend fun editComment(text: String, commentToEdit: Comment2, commentParent: Comment2?) {

    val updateComment = commentToEdit.copy(text = text)
    commentDao.upsert(listOf(updateComment))
    val user = context.currentState?.fullName ?: ""

    // A comment given as its own parent is treated as having none, so extra gets no parent_id.
    val cParent = if (commentParent != null && commentToEdit.id == commentParent.id) null else commentParent
    val extra = if (cParent != null) {
      mapOf(
        "author_name" to user,
        "parent_id" to cParent.id
      )
    } else {
      mapOf(
        "author_name" to user
      )
    }

    val data = mapOf(
      "cdate" to System.currentTimeMillis(),
      "tz" to AnalyticsClient.offset(),
      "deployType" to "production",
      "msgtype" to "editComment",
      "online" to "{online}",
      "msg" to text,
      "comment" to commentToEdit.id,
      "item" to article.id,
      "extra" to extra
    )

    val json = Json
      .toJson(data)!!

    context.localizer.add(
      AnalyticsEventData(jsonValue = json),
      sync = true
    )
  }

  suspend fun deleteComment(item: CommentContext) {
    val c = item.comment
    val db = context.database

    db.withTransaction {

      // number of rows removed by the delete below
      val before = commentDao.countComments(c.id, c.articleId, c.channelId, c.channelCategory)

      commentDao.deleteById(c.id, c.articleId, c.channelId)

      // Decrement the numberOfComments
      val articleDao = context.database.articleDao()
      val latest = articleDao.getArticleDetail(
        this@CommentsRepository.article.id,
        this@CommentsRepository.article.channelId,
        this@CommentsRepository.article.channelCategory
      )?.article
      val commentCount = (latest?.numberOfComments?.minus(before))?:0
      updateArticleComments(c.articleId, commentCount)
    }

    // Unlike the other events, this JSON is spliced together as text, and comment and item sit at
    // the top level rather than inside extra.
    val extra = """
      "comment": ${c.id},
      "item": ${article.id}
    """.trimIndent()
    val json = """
  {
    "cdate": ${System.currentTimeMillis()},
    "tz": ${AnalyticsClient.offset()},
    "deployType": "production",
    "msgtype": "deleteComment",
    "online": "{online}",
${extra.prependIndent("    ")}
  }
""".trimIndent()

    context.localizer.add(
      AnalyticsEventData(jsonValue = json),
      sync = true
    )
  }
}
