/*
 * Updates a list of conversations through ConversationDaoImpl's update adapter in one transaction;
 * updateAll hands it to CoroutinesRoom.execute.
 */
package app.data.dao;

import app.article.entity.Conversation2;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class ConversationUpdateAllCallable implements Callable<Unit> {
  public final List<Conversation2> conversations;

  public final ConversationDaoImpl this_updateAll;

  public ConversationUpdateAllCallable(final ConversationDaoImpl conversationDaoImpl,
      final List<Conversation2> argConversations) {
    this.this_updateAll = conversationDaoImpl;
    this.conversations = argConversations;
  }

  @Override
  public Unit call() throws Exception {
    this_updateAll.database.beginTransaction();
    try {
      this_updateAll.updateAdapter.handleMultiple(conversations);
      // Marked successful only after handleMultiple finishes every item; a failure midway skips
      // this, so no update from the batch is kept.
      this_updateAll.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this_updateAll.database.endTransaction();
    }
  }
}
