/*
 * Callback contract for acting on a comment or dismissing it, each identified by its
 * CommentContext.
 */
package app.comments.viewmodel;

import app.article.detail.CommentContext;

public interface CommentListener
{

    void onCommentAction(CommentContext commentContext, boolean z);

    void onCommentDismissed(CommentContext commentContext);
}
