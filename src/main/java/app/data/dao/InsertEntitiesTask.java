/*
 * Inserts the given entities through the conversation DAO's insert adapter inside one transaction
 * and returns Unit for coroutine callers. If the insert throws, endTransaction runs without
 * setTransactionSuccessful, so the whole batch is rolled back.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertEntitiesTask implements Callable {

    public final ConversationDao dao;
    public final List entities;

    @Override
    public Object call() {
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert(entities);
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }

    public InsertEntitiesTask(ConversationDao dao, List entities) {
        this.dao = dao;
        this.entities = entities;
    }
}
