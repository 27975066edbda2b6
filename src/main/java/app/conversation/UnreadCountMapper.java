package app.conversation;

import app.article.entity.Conversation2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Unread badge text. A null conversation, or a count of zero or less, gives null; a count of 3
 * gives "3".
 */
public final class UnreadCountMapper extends Lambda<String> implements Function1<Conversation2, String> {
   public static final UnreadCountMapper INSTANCE = new UnreadCountMapper();

   @Override
   public final String invoke(Conversation2 conversation) {
      String text = null;
      if (conversation != null) {
         int unreadCount = conversation.getNumberOfNewMessages();
         if (unreadCount > 0) {
            text = String.valueOf(unreadCount);
         }
      }

      return text;
   }

   public UnreadCountMapper() {
      super(1);
   }
}
