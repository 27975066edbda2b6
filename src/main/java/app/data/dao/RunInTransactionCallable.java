/*
 * Runs ArticleDaoImpl's shared prepared statement __preparedStmtOfDeleteUnsorted inside a
 * transaction and returns Unit. The statement is acquired before the transaction opens and handed
 * back on both paths. On failure the catch ends the transaction, releases the statement and
 * rethrows. On success the transaction is committed first and the statement released afterwards.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class RunInTransactionCallable implements Callable {
    public final ArticleDaoImpl repository;

    public RunInTransactionCallable(ArticleDaoImpl articleDaoImpl) {
        this.repository = articleDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Unit unit;
        SupportSQLiteStatement statement = this.repository.__preparedStmtOfDeleteUnsorted.acquire();
        this.repository.__db.beginTransaction();
        try {
            // The count of affected rows that executeUpdateDelete returns is ignored.
            statement.executeUpdateDelete();
            this.repository.__db.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } catch (Throwable e) {
            this.repository.__db.endTransaction();
            this.repository.__preparedStmtOfDeleteUnsorted.release(statement);
            // The same Throwable is rethrown after cleanup, so callers see the original failure
            // and the transaction is not committed.
            throw e;
        }
        this.repository.__db.endTransaction();
        SharedSQLiteStatement sharedStatement = this.repository.__preparedStmtOfDeleteUnsorted;
        // hand the shared statement back so it can be reused
        if (statement != null) {
            sharedStatement.release(statement);
        }
        return unit;
    }
}
