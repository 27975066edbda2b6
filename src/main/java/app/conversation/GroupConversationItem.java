package app.conversation;

import app.article.detail.ConversationScope;

import com.renmetix.albertschweitzer.R;

import java.util.Map;

/**
 * Same data, binding and diffing as ConversationItem. Only the row layout differs.
 */
public final class GroupConversationItem extends ConversationItem {
   public final int groupLayoutId = R.layout.cell_conversation_group_item;

   @Override
   public int getLayoutResId() {
      return this.groupLayoutId;
   }

   public GroupConversationItem(ConversationScope scope, Map<String,?> params) {
      super(scope, params);
   }
}
