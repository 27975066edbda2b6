/*
 * Inserts a list of Source entities through the DAO's insertion adapter inside one database
 * transaction, returning Kotlin's Unit on success.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class SourceInsertTask implements Callable {
    public final SourceDaoImpl dao;
    public final List entities;

    public SourceInsertTask(SourceDaoImpl sourceDaoImpl, List list) {
        this.dao = sourceDaoImpl;
        this.entities = list;
    }

    @Override
    public Object call() {
        // A duplicate id aborts its INSERT with an error. That skips setTransactionSuccessful, so
        // endTransaction rolls back the rows already inserted.
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.entities);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
