/*
 * Sends the typed text either as a new comment or as an edit of an existing one, depending on
 * whether an editing context is set, and then clears the input.
 */
package app.comments.viewmodel

import app.article.detail.CommentContext
import app.observe.setOrPost

// Posts the typed text as a new comment, or saves it into the comment being edited.
internal suspend fun sendCommentCoroutine(viewModel: CommentsViewModel) {
    // With no editing context, a new comment is posted. It is a reply to the context's comment
    // when isReply is set.
    if (viewModel.editingContext == null) {
        val articleContext = viewModel.articleContext
        if (articleContext != null) {
            val currentMessage = viewModel.textInputCurrentValue.toString()
            val replyComment = if (viewModel.isReply) {
                (viewModel.context as CommentContext).comment
            } else {
                null
            }
            val likesCountLive = articleContext.commentCountLive
            // Raises the article's comment count by one before the comment is added. If the count
            // has no value yet, it is set to 0.
            likesCountLive.setOrPost(likesCountLive.getValue()?.plus(1) ?: 0)
            articleContext.headerHelper.addComment(currentMessage, replyComment)
        }
        viewModel.editText.setOrPost(null)
        viewModel.refreshComments(true)
        return
    }
    val articleContext = viewModel.articleContext
    if (articleContext != null) {
        val currentMessage = viewModel.textInputCurrentValue.toString()
        val comment = viewModel.editingContext!!.comment
        val replyComment = if (viewModel.isReply) {
            (viewModel.context as CommentContext).comment
        } else {
            null
        }
        articleContext.headerHelper.editComment(currentMessage, comment, replyComment)
    }
    // Clearing the editing context makes the next send post a new comment.
    viewModel.editingContext = null
    viewModel.editText.setOrPost(null)
}
