/*
 * Inserts the whole entity list through the insertion adapter in one transaction. If the insert
 * throws, setTransactionSuccessful is skipped and endTransaction leaves none of the batch
 * committed.
 */
package app.data.dao;

 public class ChannelUpsertCallable implements java.util.concurrent.Callable {
  public final java.util.List entities;

  public final ConversationDaoImpl database;

  public ChannelUpsertCallable( ConversationDaoImpl database,  java.util.List entities) {
    this.database = database;
    this.entities = entities;
  }

  @Override
   public Object call() {
    database.database.beginTransaction();
    try {
      database.insertionAdapter.insert(entities);
      database.database.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      database.database.endTransaction();
    }
  }
}
