/*
 * Inserts one ContactProfile through the ConversationDao's insert adapter inside a transaction and
 * returns Kotlin's Unit.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import app.article.entity.ContactProfile;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class ItemInsertCallable implements Callable {
  public final ContactProfile entity;

  public final ConversationDao database;

  public ItemInsertCallable(ConversationDao database, ContactProfile entity) {
    this.database = database;
    this.entity = entity;
  }

  @Override
  public Object call() {
    database.database.beginTransaction();
    try {
      database.insertAdapter.insert(entity);
      database.database.setTransactionSuccessful();
      // Unit is returned after success is marked. If insert throws, the transaction ends unmarked
      // and the insert is rolled back.
      return kotlin.Unit.INSTANCE;
    } finally {
      database.database.endTransaction();
    }
  }
}
