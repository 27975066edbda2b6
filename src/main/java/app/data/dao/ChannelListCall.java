/*
 * Maps each row of a bound query into a Source (id, title, kind, rawType) inside one transaction
 * on SourceDaoImpl's database. It releases the query once the read ends, whether it succeeded or
 * failed.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.Source;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChannelListCall implements Callable<List<Source>> {
  public final SourceDaoImpl this$0;

  public final androidx.room.RoomSQLiteQuery statement;

  public ChannelListCall(final SourceDaoImpl ChannelDatabase_this,
                         final androidx.room.RoomSQLiteQuery _statement) {
    this.this$0 = ChannelDatabase_this;
    this.statement = _statement;
  }

  @Override
  public List<Source> call() {
    this.this$0.database.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.database, statement, false, null);
      try {
        final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
        final int _cursorIndexOfTitle = w.b.k.o.k0(_cursor, "title");
        final int _cursorIndexOfKind = w.b.k.o.k0(_cursor, "kind");
        final int _cursorIndexOfRawType = w.b.k.o.k0(_cursor, "rawType");
        // Sized from the row count; an empty result gives an empty list.
        final List<Source> _result = new ArrayList<Source>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Source _item;
          final long _tmpId;
          // A NULL id reads as 0, while NULL text columns come back as null strings.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpKind;
          _tmpKind = _cursor.getString(_cursorIndexOfKind);
          final String _tmpRawType;
          _tmpRawType = _cursor.getString(_cursorIndexOfRawType);
          _item = new Source(_tmpId,_tmpTitle,_tmpKind,_tmpRawType);
          _result.add(_item);
        }
        // Marked successful only after all rows are mapped, so a failure mid-read rolls back.
        this.this$0.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction, so the statement is spent after one call.
        _cursor.close();
        statement.release();
      }
    } finally {
      this.this$0.database.endTransaction();
    }
  }
}
