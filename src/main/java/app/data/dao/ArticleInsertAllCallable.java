/*
 * Inserts a list of articles through ArticleDaoImpl's insertion adapter inside one database
 * transaction and returns Unit once the whole batch is written.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class ArticleInsertAllCallable implements Callable<Unit> {
  public final List items;

  public final ArticleDaoImpl this_insertAll;

  public ArticleInsertAllCallable(final ArticleDaoImpl articleDaoImpl,
      final List argItems) {
    this.this_insertAll = articleDaoImpl;
    this.items = argItems;
  }

  @Override
  public Unit call() throws Exception {
    this_insertAll.__db.beginTransaction();
    try {
      this_insertAll.__insertionAdapterOfMagazineArticle.insert(items);
      // Reached only after every item is inserted; an exception skips it, so endTransaction rolls
      // the batch back.
      this_insertAll.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this_insertAll.__db.endTransaction();
    }
  }
}
