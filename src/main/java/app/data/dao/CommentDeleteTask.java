/*
 * Deletes a list of comment entities through the DAO's delete adapter inside one database
 * transaction, returning Kotlin's Unit on success.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class CommentDeleteTask implements Callable {
    public final CommentDao dao;
    public final List entities;

    public CommentDeleteTask(CommentDao commentDao, List list) {
        this.dao = commentDao;
        this.entities = list;
    }

    @Override
    public Object call() {
        // setTransactionSuccessful is reached only after every entity is handled. If
        // handleMultiple throws, endTransaction in finally rolls back the whole list.
        this.dao.database.beginTransaction();
        try {
            this.dao.deleteAdapter.handleMultiple(this.entities);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
