/*
 * Applies the conversation dao's update adapter to a whole list in one transaction, so an
 * exception during handleMultiple leaves every row unchanged.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import java.util.List;
import java.util.concurrent.Callable;

public class SaveListCallable implements Callable {
  public final ConversationDao database;

  public final List items;

  public SaveListCallable(final ConversationDao database, final List items) {
    this.database = database;
    this.items = items;
  }

  @Override
  public Object call() {
    database.database.beginTransaction();
    try {
      database.updateAdapter.handleMultiple(items);
      database.database.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      database.database.endTransaction();
    }
  }
}
