/*
 * Passes the entity list to the deletion adapter's handleMultiple in one transaction on __db and
 * returns Unit. If that throws, setTransactionSuccessful is skipped, so the transaction is not
 * marked successful.
 */
package app.data.dao;

 public class InsertAllCallable implements java.util.concurrent.Callable {
  public final java.util.List entities;

  public final ArticleDaoImpl database;

  public InsertAllCallable( ArticleDaoImpl database,  java.util.List entities) {
    this.database = database;
    this.entities = entities;
  }

  @Override
   public Object call() {
    database.__db.beginTransaction();
    try {
      database.__deletionAdapterOfMagazineArticle.handleMultiple(entities);
      database.__db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      database.__db.endTransaction();
    }
  }
}
