package app.conversation;

import app.article.detail.ProfileCollectionContext;
import app.profiles2.ProfileList;

import java.util.Map;

/**
 * Profile list that always reports itself as collapsible, because the flag is set true in the
 * constructor.
 */
public final class ReadOnlyChatLayout extends ProfileList {
   public final boolean isReadOnly;

   @Override
   public boolean isCollapsible() { return this.isReadOnly; }

   public ReadOnlyChatLayout(ProfileCollectionContext context, Map<String,?> params2) {
      super(context, params2);
      this.isReadOnly = true;
   }
}
