/*
 * Loads at most one conversation row from the query it is given, mapping the columns to a
 * Conversation2 that call() returns, or null when there is no row. call() opens a transaction on
 * the database held by the given ConversationDaoImpl and runs the bound query against it. It turns
 * each column into a field, converting the type text with StatusConverter and the four date
 * columns with DateConverter. The cursor is closed and the transaction ended on every path. The
 * query itself is released only in finalize, so call() can run the same bound query more than
 * once.
 */
package app.core.data.local.db.dao;

import android.database.Cursor;

import app.article2.DateConverter;
import app.article2.StatusConverter;
import app.article.entity.Conversation2;
import app.article.entity.ConversationType;

import java.util.Date;
import java.util.concurrent.Callable;

public class ConversationByIdCallable implements Callable {
    /**
     * Already bound by the caller; call() reads it but never releases it, so it stays usable until
     * finalize.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    /**
     * Only its database field is used, both for the transaction and for running the query.
     */
    public final app.data.dao.ConversationDaoImpl appDatabase;

    public ConversationByIdCallable(app.data.dao.ConversationDaoImpl appDatabase, androidx.room.RoomSQLiteQuery statement) {
        this.appDatabase = appDatabase;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // The read is wrapped in a transaction so every column of the row comes from one database
        // state.
        appDatabase.database.beginTransaction();
        try {
            Conversation2 _result = null;
            // No cancellation signal is passed, so the query cannot be cancelled once it has
            // started.
            final Cursor _cursor = androidx.room.util.DBUtil.query(appDatabase.database, statement, false, null);
            try {
                final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
                final int _cursorIndexOfType = w.b.k.o.k0(_cursor, "type");
                final int _cursorIndexOfCdate = w.b.k.o.k0(_cursor, "cdate");
                final int _cursorIndexOfMdate = w.b.k.o.k0(_cursor, "mdate");
                final int _cursorIndexOfLatestMessageDate = w.b.k.o.k0(_cursor, "latestMessageDate");
                final int _cursorIndexOfLastSeenMsgDate = w.b.k.o.k0(_cursor, "lastSeenMsgDate");
                final int _cursorIndexOfNumberOfNewMessages = w.b.k.o.k0(_cursor, "numberOfNewMessages");
                final int _cursorIndexOfProperties = w.b.k.o.k0(_cursor, "properties");
                final int _cursorIndexOfProfileCollectionId = w.b.k.o.k0(_cursor, "profileCollectionId");
                final int _cursorIndexOfIsRemovedByUser = w.b.k.o.k0(_cursor, "isRemovedByUser");
                // Only the first row is read and any further rows are ignored; with no rows
                // _result stays null, and null is returned after a normal commit.
                if (_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final ConversationType _tmpType;
                    // The type is stored as text and becomes a ConversationType only through
                    // StatusConverter.parseStatus.
                    _tmpType = StatusConverter.parseStatus(_cursor.getString(_cursorIndexOfType));
                    final Date _tmpCdate;
                    // This date and the three that follow are stored as strings and are each
                    // parsed by DateConverter.parseDate.
                    _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
                    final Date _tmpMdate;
                    _tmpMdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfMdate));
                    final Date _tmpLatestMessageDate;
                    _tmpLatestMessageDate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfLatestMessageDate));
                    final Date _tmpLastSeenMsgDate;
                    _tmpLastSeenMsgDate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfLastSeenMsgDate));
                    final int _tmpNumberOfNewMessages;
                    _tmpNumberOfNewMessages = _cursor.getInt(_cursorIndexOfNumberOfNewMessages);
                    final String _tmpProperties;
                    _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
                    final long _tmpProfileCollectionId;
                    _tmpProfileCollectionId = _cursor.getLong(_cursorIndexOfProfileCollectionId);
                    final boolean _tmpIsRemovedByUser;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemovedByUser);
                    // The flag is stored as an integer: 0 gives false, and any other value, for
                    // example 1 or 2, gives true.
                    _tmpIsRemovedByUser = _tmp != 0;
                    _result = new Conversation2(_tmpId, _tmpType, _tmpCdate, _tmpMdate, _tmpLatestMessageDate, _tmpLastSeenMsgDate, _tmpNumberOfNewMessages, _tmpProperties, _tmpProfileCollectionId, _tmpIsRemovedByUser);
                }
                // This is reached only after the row has been mapped, so an exception from a
                // converter skips it and endTransaction then rolls back.
                appDatabase.database.setTransactionSuccessful();
                return _result;
            } finally {
                // This inner finally runs before the outer one, so the cursor is always closed
                // before the transaction ends.
                _cursor.close();
            }
        } finally {
            appDatabase.database.endTransaction();
        }
    }

    // The pooled query is only given back once this callable is collected.
    @Override
    public void finalize() {
        statement.release();
    }
}
