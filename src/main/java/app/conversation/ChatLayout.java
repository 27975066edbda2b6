package app.conversation;

import app.article.detail.ConversationScope;
import app.article.entity.Conversation2;
import app.article.entity.ConversationType;
import app.empty.ContentLayout;
import app.grid.LayoutType;
import app.navbar.ButtonConfig;
import app.navbar.ButtonType;
import app.theme.IconName;

import e.d.a.b.c.q.d;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Layout for an open conversation: a reversed linear list with no gaps, the send action, and a
 * scroll indicator that is always shown.
 */
public final class ChatLayout extends ContentLayout {
   public final boolean isGroup;
   public final boolean isScrollable;
   public final LayoutType layoutType = LayoutType.REVERSED_LINEAR;
   public final boolean isReversed = true;
   public final IconName actionType = IconName.SEND;

   @Override
   public List<ButtonConfig> getRightItems() {
      // Conversation bar
      List items = d.f2(new ButtonConfig[]{new ButtonConfig(ButtonType.CONVERSATION_BAR.getCode(), null)});
      // Group conversation settings
      if (this.isGroup) {
         items.add(new ButtonConfig(ButtonType.GROUP_CONVERSATION_SETTINGS.getCode(), null));
      }

      // The caller gets a copy, so the list built here is not shared.
      return CollectionsKt.toList(items);
   }

   /**
    * The title is hidden exactly when the list is reversed, which is always true here.
    */
   @Override
   public boolean isTitleHidden() { return this.isReversed; }

   @Override
   public float getHorizontalGap() { return 0.0F; }

   @Override
   public LayoutType getLayoutType() { return this.layoutType; }

   @Override
   public boolean isShowScrollIndicator() { return this.isScrollable; }

   @Override
   public float getVerticalGap() { return 0.0F; }

   public ChatLayout(ConversationScope host, Map<String,?> params) {
      super(host, params);
      Conversation2 conversation = host.getConversation();
      // The group flag is read once, from the conversation at construction time.
      this.isGroup = conversation.getType() == ConversationType.GROUP;
      this.isScrollable = true;
   }

   /** Background of the message input. */
   public int getInputColor() { return getTextBackgroundColor(); }

   public app.theme.FontSpec getInputFont() { return getBodyFont(); }
}
