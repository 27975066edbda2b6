/*
 * Inserts a list of messages for MessageDaoImpl.insertMessages in one transaction on the DAO's
 * shared database. The adapter's INSERT OR REPLACE overwrites conflicting rows, and an exception
 * ends the transaction without marking it successful, so every row of the batch is rolled back.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertMessagesTask implements Callable {

    public final MessageDaoImpl dao;
    public final List messages;

    @Override
    public Object call() {
                dao.database.beginTransaction();
                try {
                    dao.insertionAdapter.insert(messages);
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }

    public InsertMessagesTask(MessageDaoImpl dao, List messages) {
        this.dao = dao;
        this.messages = messages;
    }
}
