/*
 * Deletes the rows tied to one article id by binding that id into the TagDaoImpl's shared delete
 * statement and running it in a transaction. It returns Unit after committing. The statement is
 * handed back to the DAO once the transaction has ended.
 */
package app.core.data.local.db.dao;

import app.data.dao.TagDaoImpl;
import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteByArticleCallable implements Callable {
    public final long articleId;

    public final TagDaoImpl dao;

    public DeleteByArticleCallable(TagDaoImpl dao, long articleId) {
        this.dao = dao;
        this.articleId = articleId;
    }

    @Override
    public Object call() {
        // The statement is acquired and bound before the transaction opens; if executeUpdateDelete
        // throws, the commit is skipped and endTransaction rolls back.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = dao.deleteByArticleStatement.acquire();
        int _argIndex = 1;
        final long _tmpArticleId;
        _tmpArticleId = articleId;
        _stmt.bindLong(_argIndex, _tmpArticleId);
        dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            // Hand the shared statement back so it can be reused.
            final androidx.room.SharedSQLiteStatement statement = dao.deleteByArticleStatement;
            if (_stmt != null) {
                statement.release(_stmt);
            }
        }
    }
}
