/*
 * Inserts a whole list of Tag rows through TagDaoImpl's insertion adapter in one transaction. An
 * exception during any insert leaves the transaction unmarked, so none of the rows are kept.
 */
package app.data.dao;

import app.article.entity.Tag;

import java.util.List;
import java.util.concurrent.Callable;

public class TagInsertCall implements Callable<kotlin.Unit> {
  public final TagDaoImpl this$0;

  public final List<Tag> tags;

  public TagInsertCall(final TagDaoImpl TagDaoImpl_this, final List<Tag> _tags) {
    this.this$0 = TagDaoImpl_this;
    this.tags = _tags;
  }

  @Override
  public kotlin.Unit call() {
    this.this$0.__db.beginTransaction();
    try {
      // Each Tag is written with INSERT OR REPLACE, so a conflicting row already in the table is
      // replaced rather than causing a failure.
      this.this$0.tagInsertion.insert(tags);
      this.this$0.__db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      this.this$0.__db.endTransaction();
    }
  }
}
