/*
 * Performs a list write inside a database transaction through one of two DAOs. The constructor
 * chosen sets exactly one of dao and database. call checks database first: with a MessageDaoImpl
 * it passes the items to deletionAdapter.handleMultiple, and otherwise it passes the list to the
 * article DAO's __insertionAdapterOfMagazineArticle_1.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteListCallable implements Callable {
    public final ArticleDaoImpl dao;
    public final MessageDaoImpl database;
    public final List list;

    public DeleteListCallable(ArticleDaoImpl articleDaoImpl, List list2) {
        this.dao = articleDaoImpl;
        this.database = null;
        this.list = list2;
    }

    public DeleteListCallable(final MessageDaoImpl database, final List items) {
        this.dao = null;
        this.database = database;
        this.list = items;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        if (database != null) {
            database.database.beginTransaction();
            try {
                database.deletionAdapter.handleMultiple(list);
                // The transaction is marked successful only after handleMultiple returns. If that
                // call throws, the finally block ends the transaction unmarked and the writes are
                // rolled back.
                database.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                database.database.endTransaction();
            }
        }
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfMagazineArticle_1.insert(this.list);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
