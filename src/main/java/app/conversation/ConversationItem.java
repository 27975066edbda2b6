package app.conversation;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.article.detail.ConversationScope;
import app.article.detail.Context2;
import app.article.entity.Conversation2;
import app.article.model.MessageWithSender;
import app.data.dao.MessageDaoImpl;
import app.data.dao.MessageLoader;
import app.grid.CellItem;
import app.content.navigation.ContentNavigation;
import app.observe.CoroutineScopes;
import app.theme.CardStyle;

import com.renmetix.albertschweitzer.R;

import e.d.a.b.c.q.d;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import w.b.k.o;

/**
 * Cell for one conversation in the messenger list. GroupConversationItem reuses all of it with a
 * different layout.
 */
public class ConversationItem extends CellItem {
   public final ConversationScope screen;
   public final Conversation2 conversation;
   public final LiveData<String> latestMessageLive;
   public final LiveData<String> titleLive;
   public final LiveData<String> subtitleLive;
   public final LiveData<String> unreadCountLive;
   public final String lastMessageTime;
   public final int layoutId = R.layout.cell_conversation_item;

   @Override
   public CardStyle createState() {
      return new ConversationStyle(this.screen, this.getStyleMap(), null);
   }

   @Override
   public Context2 getContext() {
      return this.screen;
   }

   @Override
   public void onClick(View view) {
      if (view == null) {
         Intrinsics.checkNotNullParameter(view, "view");
         throw null;
      } else {
         // Inherit the tab bar setting from the parent context
         this.screen.shouldHideTabBar = this.screen.parentContext != null ? this.screen.parentContext.shouldHideTabBar : false;

         // Open conversation
         Bundle bundle = ContentNavigation.createBundle(this.screen, null);
         // This action id belongs to the messenger-to-conversation navigation. Cells used
         // elsewhere would need a different action.
         d.V0(view).navigate(R.id.action_messengerFragment_to_conversationFragment, bundle);
      }
   }

   @Override
   public boolean isSameItem(CellItem f1) {
      // Check if same type
      if (!(f1 instanceof ConversationItem)) {
         return false;

      // Check same data
      } else {
         String id = this.conversation.getId();
         ConversationItem b2 = (ConversationItem)f1;
         // Same item only when the id, the type and the removed-by-user flag all match.
         // hasSameContents compares the id alone.
         return !Intrinsics.areEqual(id, b2.conversation.getId()) ? false : (this.conversation.getType() != b2.conversation.getType() ? false : this.conversation.isRemovedByUser() == b2.conversation.isRemovedByUser());
      }
   }

   @Override
   public boolean hasSameContents(CellItem f1) {
      return f1 instanceof ConversationItem
         && Intrinsics.areEqual(this.conversation.getId(), ((ConversationItem)f1).conversation.getId());
   }

   @Override
   public int getLayoutResId() {
      return this.layoutId;
   }

   public ConversationItem(ConversationScope scope, Map<String,?> params) {
      super(scope, params);
      this.screen = (ConversationScope)scope;
      this.conversation = this.screen.getConversation();
      this.titleLive = this.screen.getNameLiveData();
      this.subtitleLive = this.screen.getImageLiveData();
      // Badge text is derived from the live conversation: it is null when there are no unread
      // messages.
      this.unreadCountLive = d.Z1(this.screen.getConversationLiveData(), UnreadCountMapper.INSTANCE);
      MessageDaoImpl messageDao = (MessageDaoImpl)this.screen.getDatabase().messageDao();
      String id = this.conversation.getId();
      // Selects only the newest message of this conversation, ordered by cdate descending with
      // limit 1. A null id is bound as NULL.
      RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT `message`.`id` AS `id`, `message`.`conversationId` AS `conversationId`, `message`.`fromId` AS `fromId`, `message`.`type` AS `type`, `message`.`cdate` AS `cdate`, `message`.`message` AS `message`, `message`.`meta` AS `meta`, `message`.`attachments` AS `attachments`, `message`.`status` AS `status`, `message`.`workUUID` AS `workUUID` FROM message WHERE conversationId=? ORDER BY cdate DESC LIMIT 1", 1);
      if (id == null) {
         roomSQLiteQuery.bindNull(1);
      } else {
         roomSQLiteQuery.bindString(1, id);
      }
      // Watches both the Profile and message tables inside a transaction. A sender profile change
      // re-emits the latest message as well as a new message does.
      LiveData latestMessage = o.Y(messageDao.database.getInvalidationTracker().createLiveData(new String[]{"Profile", "message"}, true, new MessageLoader(messageDao, roomSQLiteQuery)));
      Intrinsics.checkNotNullExpressionValue(latestMessage, "Transformations.distinctUntilChanged(this)");
      LiveData latestMessageText = o.y1(latestMessage, new Function<MessageWithSender, LiveData<String>>() {
         @Override
         public LiveData<String> apply(MessageWithSender message) {
            // The message text is computed by MessageTextCollector on the IO dispatcher, once for
            // each latest message.
            return o.O0(CoroutineScopes.contextFor(Dispatchers.getIO()), 0L, new MessageTextCollector(message, ConversationItem.this), 2);
         }
      });
      Intrinsics.checkNotNullExpressionValue(latestMessageText, "Transformations.switchMap(this) { transform(it) }");
      this.latestMessageLive = latestMessageText;
      // Show the time for messages from today, the date otherwise
      Date latestDate = this.conversation.getLatestMessageDate();
      // Style 3 is the short format. A message from today shows only its time, and an older one
      // only its date. With no latest message there is no time text. The choice is made once, so
      // an item kept past midnight still shows a time.
      this.lastMessageTime = latestDate != null ? (DateUtils.isToday(latestDate.getTime()) ? SimpleDateFormat.getTimeInstance(3, Locale.getDefault()) : SimpleDateFormat.getDateInstance(3, Locale.getDefault())).format(latestDate) : null;
      this.imageUrl = this.subtitleLive;
      this.title = this.titleLive;
      this.author = this.unreadCountLive;
      this.date = this.latestMessageLive;
      this.subtitle = this.lastMessageTime;
   }

   // The conversation cell binding reads the item's values under these names (set by the constructor):
   // the avatar url, the name, the unread badge, the latest message and its time.
   public final LiveData<String> imageUrl;
   public final LiveData<String> title;
   public final LiveData<String> author;
   public final LiveData<String> date;
   public final String subtitle;
}
