/*
 * Updates a list of message entities through the DAO's update adapter inside one database
 * transaction, returning Kotlin's Unit on success.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class MessageUpdateTask implements Callable {
    public final MessageDaoImpl dao;
    public final List entities;

    public MessageUpdateTask(MessageDaoImpl messageDaoImpl, List list) {
        this.dao = messageDaoImpl;
        this.entities = list;
    }

    @Override
    public Object call() {
        // setTransactionSuccessful runs only after every entity is handled. An exception in
        // handleMultiple skips it, so endTransaction in finally rolls back the whole list.
        this.dao.database.beginTransaction();
        try {
            this.dao.updateAdapter.handleMultiple(this.entities);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
