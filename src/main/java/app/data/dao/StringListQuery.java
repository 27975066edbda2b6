/*
 * Runs a query inside a transaction and returns the first column of every row as a list of Strings
 * in cursor order. The list is empty when there are no rows. The query is released only on
 * finalization, so call may be repeated on one instance.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StringListQuery implements Callable {
    public final ConversationDao database;
    public final androidx.room.RoomSQLiteQuery query;

    public StringListQuery(ConversationDao database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call() {
        database.database.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(database.database, query, false, null);
            try {
                // Presized to the row count, with one entry added per row.
                final List<String> _result = new ArrayList<String>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final String _item;
                    _item = _cursor.getString(0);
                    _result.add(_item);
                }
                // Marked successful after all rows are read. An exception while reading leaves the
                // transaction to roll back in the outer finally.
                database.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            database.database.endTransaction();
        }
    }

    @Override
    public void finalize() {
        // Releasing in finalize rather than in call keeps the query usable for later calls until
        // the object is collected.
        query.release();
    }
}
