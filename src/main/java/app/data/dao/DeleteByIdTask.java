/*
 * Deletes rows through the DAO's shared prepared statement, binding id to its first parameter and
 * key to its second, inside a transaction, and returns kotlin Unit.
 */
package app.data.dao;

import java.util.concurrent.Callable;

public class DeleteByIdTask implements Callable {
    public final ArticleDaoImpl database;

    public final long id;

    public final String key;

    @Override
    public Object call() {
        // The statement is acquired and bound before the transaction starts. It is released in
        // finally only after the transaction ends.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.__preparedStmtOfDeleteByChannel.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // A null key is bound as SQL NULL rather than passed to bindString.
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        database.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.__db.setTransactionSuccessful();
            // Returning Unit.INSTANCE gives Kotlin callers a value of type Unit.
            return kotlin.Unit.INSTANCE;
        } finally {
            database.__db.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement _tmp = database.__preparedStmtOfDeleteByChannel;
            if (_stmt != null) {
                _tmp.release(_stmt);
            }
        }
    }

    public DeleteByIdTask(ArticleDaoImpl articleDaoImpl, long id, String key) {
        this.database = articleDaoImpl;
        this.id = id;
        this.key = key;
    }
}
