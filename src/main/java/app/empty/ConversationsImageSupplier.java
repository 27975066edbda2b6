/*
 * Supplies the two conversations images through two shared instances: emptyImage (index 0) builds
 * the empty-state picture and newConversationAction (index 1) returns the NEW_CONVERSATION icon
 * resource. ConversationsLayout wraps each one in a Lazy, and an instance with any other index
 * throws a NullPointerException when invoked.
 */
package app.empty;

import app.theme.IconName;
import app.theme.LocalImageResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConversationsImageSupplier
  extends Lambda<LocalImageResource>
  implements Function0<LocalImageResource>
{
  public static final ConversationsImageSupplier emptyImage = new ConversationsImageSupplier(0);
  public static final ConversationsImageSupplier newConversationAction = new ConversationsImageSupplier(1);
  public final int index;
  
  public ConversationsImageSupplier(int index)
  {
    super(0);
    this.index = index;
  }
  
  @Override
  public final LocalImageResource invoke()
  {
    int i = index;
    if (i != 0)
    {
      if (i != 1) {
        throw null;
      }
      return IconName.NEW_CONVERSATION.getIconResource();
    }
    return new LocalImageResource("empty_conversations.png", null, 2, null);
  }
}
