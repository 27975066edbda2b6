package app.comments

import androidx.paging.DataSource
import app.article.entity.Comment2
import app.article.model.CommentThread
import app.data.dao.getReplies
import app.data.dao.getRootComments

/** The article's root comments with their authors' profiles, for paging. */
fun CommentsRepository.getRootComments(articleId: Long, channelId: Long, channelCategory: String): DataSource.Factory<Int, CommentThread> =
  context.database.commentDao().getRootComments(articleId, channelId, channelCategory)

/** A root comment followed by its replies, with the authors' profiles, for paging. */
fun CommentsRepository.getReplies(comment: Comment2): DataSource.Factory<Int, CommentThread> =
  context.database.commentDao().getReplies(comment.id, comment.articleId, comment.channelId, comment.channelCategory)
