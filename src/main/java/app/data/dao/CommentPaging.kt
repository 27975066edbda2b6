@file:JvmName("CommentPaging")

package app.data.dao

import androidx.paging.DataSource
import app.article.model.CommentThread

// The comment DAO's paged queries. They live on CommentDao, the DAO's implementation: ArticleQueries
// (in the build already) cannot name the pending CommentThread yet.

/** The article's root comments with their authors' profiles. */
fun ArticleQueries.getRootComments(articleId: Long, channelId: Long, channelCategory: String): DataSource.Factory<Int, CommentThread> =
    (this as CommentDao).getRootComments(articleId, channelId, channelCategory)

/** A root comment followed by its replies, with the authors' profiles. */
fun ArticleQueries.getReplies(commentId: Long, articleId: Long, channelId: Long, channelCategory: String): DataSource.Factory<Int, CommentThread> =
    (this as CommentDao).getReplies(commentId, articleId, channelId, channelCategory)
