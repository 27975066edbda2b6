package app.comment;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.article.detail.ArticleContext;
import app.article.detail.CommentContext;
import app.article.detail.Context2;
import app.article.entity.Comment2;
import app.comment.edit.CommentEditStyle;
import app.comments.viewmodel.CommentListener;
import app.data.dao.CommentDao;
import app.data.dao.FirstIntQuery;
import app.data.dao.ProfileDao;
import app.grid.CellItem;
import app.i18n.I18n;
import app.i18n.StringKey;
import app.theme.CardStyle;

import com.renmetix.albertschweitzer.R;

import e.d.a.b.c.q.d;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Grid cell for one comment. The replies label stays live: it is re-queried from the comment table
 * and mapped to text by RepliesLabelMapper.
 */
public final class CommentItem extends CellItem {
   public final CommentContext screen;
   public final Comment2 comment;
   public final String source;
   public final boolean isReply;
   public LiveData<String> repliesText;
   public final boolean editable;
   public final CommentListener actions;
   public final String formattedDate;
   public final int layoutId = R.layout.cell_comment;

   @Override
   public Context2 getContext() {
      return this.screen;
   }

   @Override
   // Comment text, or a placeholder when the comment was deleted
   public String getTitle() {
      return this.comment.getDeleted() ? this.getDataSource().translateKey(StringKey.COMMENTS_DELETED_TEXT) : this.comment.getText();
   }

   @Override
   // Formatted date
   public String getSubtitle() {
      return this.formattedDate;
   }

   @Override
   public void onClick(View view) {
      // A null view fails in checkNotNullParameter before any navigation, so the throw null after
      // it is never reached.
      if (view == null) {
         Intrinsics.checkNotNullParameter(view, "view");
         throw null;
      }

      this.screen.getProperties().openArticleComments(view, this.screen, this.getParams());
   }

   @Override
   public boolean isSameItem(CellItem other) {
      // Check if the other item is also a comment
      if (!(other instanceof CommentItem)) {
         return false;
      }

      // Check if the comments are equal.
      return Intrinsics.areEqual(((CommentItem)other).comment, this.comment);
   }

   @Override
   public boolean hasSameContents(CellItem other) {
      return other instanceof CommentItem
         && ((CommentItem)other).comment.getId() == this.comment.getId();
   }

   @Override
   public int getLayoutResId() {
      return this.layoutId;
   }

   // Construct comment item
   public CommentItem(CommentContext scope, boolean editable, CommentListener listener, Map<String,?>params2) {
      super(scope, params2);
      this.screen = scope;
      this.editable = editable;
      this.actions = listener;
      this.comment = this.screen.getComment();
      // A comment with any parent id counts as a reply. The menu listener passes this flag on to
      // onCommentAction.
      this.isReply = this.comment.getParent_id() != null;
      Context2 parent = this.screen.parentContext;
      ArticleContext articleContext = parent instanceof ArticleContext ? (ArticleContext)parent : null;
      if (articleContext != null) {
         articleContext.getArticle();
      }
      this.source = this.screen.getPicture();
      CommentDao profileDao = (CommentDao)this.screen.getDatabase().commentDao();
      long id = this.comment.getId();
      long channelId = this.comment.getChannelId();
      // Counts the replies to this comment: rows whose parent_id is this comment's id, in the same
      // channel id and channel category. The three placeholders are bound in order 1, 2, 3 below.
      RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT() FROM comment WHERE parent_id=? AND channelId=? AND channelCategory=?", 3);
      roomSQLiteQuery.bindLong(1, id);
      roomSQLiteQuery.bindLong(2, channelId);
      String query = this.comment.getChannelCategory();
      if (query == null) {
         roomSQLiteQuery.bindNull(3);
      } else {
         roomSQLiteQuery.bindString(3,query );
      }
      // Room re-runs the count whenever the "comment" table is invalidated (false means not inside
      // a transaction). The mapper then turns each count into the label text.
      repliesText= d.Z1(profileDao.database.getInvalidationTracker().createLiveData(new String[]{"comment"}, false, new FirstIntQuery(profileDao,  	roomSQLiteQuery)), new CommentItem.RepliesLabelMapper());
      // The date is formatted once, at construction. Later changes to the comment's date only show
      // when the item is rebuilt.
      this.formattedDate = this.getState().formatDate(this.comment.getCdate());

   }

   @Override
   public CardStyle createState() {
      return new CommentEditStyle(this.screen, this.getStyleMap(), null);
   }

   /**
    * Maps a reply count to a label. 0 gives the replies button text, 1 gives the single-reply
    * text, and anything else fills the many-replies template. A null count fails at intValue.
    */
   public final class RepliesLabelMapper extends Lambda<String> implements Function1<Integer, String> {

         public RepliesLabelMapper() {
            super(1);
         }

         @Override
         public final String invoke(Integer count) {
            int replyCount = count.intValue();
            I18n i18n;
            StringKey key;
            switch (replyCount) {
               case 0:
                  i18n = CommentItem.this.screen.getI18n();
                  key = StringKey.COMMENTS_REPLIES_BUTTON;
                  break;
               case 1:
                  i18n = CommentItem.this.screen.getI18n();
                  key = StringKey.COMMENTS_MORE_ONE_REPLY;
                  break;
               default:
                  String template = CommentItem.this.screen.getI18n().translateKey(StringKey.COMMENTS_MORE_X_REPLIES);
                  // Every "%d" in the template is replaced, case-sensitively. For example, 7
                  // replies puts "7" in place of each "%d".
                  return StringsKt.replace(template, "%d", String.valueOf(replyCount), false);
            }

            return i18n.translateKey(key);
         }
      }
}
