package app.comment;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches popup items by their order, not their id. Order 0 dismisses the comment, and order 1
 * runs the comment action with the reply flag. Any other order returns false, so the item stays
 * unhandled here.
 */
public final class CommentMenuListener implements PopupMenu.OnMenuItemClickListener {
   public final CommentItem commentItem;

   @Override
   public final boolean onMenuItemClick(MenuItem it) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      CommentItem holder;
      switch (it.getOrder()) {
         case 0:
            holder = this.commentItem;
            holder.actions.onCommentDismissed(holder.screen);
            return true;
         case 1:
            holder = this.commentItem;
            holder.actions.onCommentAction(holder.screen, holder.isReply);
            return true;
         default:
            return false;
      }
   }

   public CommentMenuListener(CommentItem commentItem) {
      this.commentItem = commentItem;
   }
}
