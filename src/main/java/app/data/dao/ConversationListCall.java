/*
 * Reads every row of a bound conversation query into a list of Conversation2 inside one
 * transaction on ConversationDaoImpl's database. It uses the same column mapping as the paged
 * ConversationCursorList. Unlike that class, it owns the cursor and the query, closing and
 * releasing both when the read ends.
 */
package app.data.dao;

import android.database.Cursor;

import app.article2.DateConverter;
import app.article2.StatusConverter;
import app.article.entity.Conversation2;
import app.article.entity.ConversationType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class ConversationListCall implements Callable<List<Conversation2>> {
  public final ConversationDaoImpl this$0;

  /**
   * Released in call's finally, so each instance's query serves one call.
   */
  public final androidx.room.RoomSQLiteQuery statement;

  public ConversationListCall(final ConversationDaoImpl ConversationDaoImpl_this,
                              final androidx.room.RoomSQLiteQuery _statement) {
    this.this$0 = ConversationDaoImpl_this;
    this.statement = _statement;
  }

  @Override
  public List<Conversation2> call() {
    this.this$0.database.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.database, statement, false, null);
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
        // Sized from the row count; an empty result gives an empty list.
        final List<Conversation2> _result = new ArrayList<Conversation2>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Conversation2 _item;
          final String _tmpId;
          // The id is stored as text.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final ConversationType _tmpType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfType);
          // type text is converted to a ConversationType by StatusConverter.parseStatus.
          _tmpType = StatusConverter.parseStatus(_tmp);
          final Date _tmpCdate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCdate);
          // cdate, mdate, latestMessageDate and lastSeenMsgDate are text columns parsed by
          // DateConverter.parseDate.
          _tmpCdate = DateConverter.parseDate(_tmp_1);
          final Date _tmpMdate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfMdate);
          _tmpMdate = DateConverter.parseDate(_tmp_2);
          final Date _tmpLatestMessageDate;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfLatestMessageDate);
          _tmpLatestMessageDate = DateConverter.parseDate(_tmp_3);
          final Date _tmpLastSeenMsgDate;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfLastSeenMsgDate);
          _tmpLastSeenMsgDate = DateConverter.parseDate(_tmp_4);
          final int _tmpNumberOfNewMessages;
          // Primitive int and long columns read NULL as 0.
          _tmpNumberOfNewMessages = _cursor.getInt(_cursorIndexOfNumberOfNewMessages);
          final String _tmpProperties;
          _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
          final long _tmpProfileCollectionId;
          _tmpProfileCollectionId = _cursor.getLong(_cursorIndexOfProfileCollectionId);
          final boolean _tmpIsRemovedByUser;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemovedByUser);
          // Any nonzero value means true; 0 or NULL means false.
          _tmpIsRemovedByUser = _tmp_5 != 0;
          _item = new Conversation2(_tmpId,_tmpType,_tmpCdate,_tmpMdate,_tmpLatestMessageDate,_tmpLastSeenMsgDate,_tmpNumberOfNewMessages,_tmpProperties,_tmpProfileCollectionId,_tmpIsRemovedByUser);
          _result.add(_item);
        }
        // Committed only after every row is mapped, so an exception in any row rolls back.
        this.this$0.database.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing and releasing happen in finally, before the outer finally ends the transaction.
        _cursor.close();
        statement.release();
      }
    } finally {
      this.this$0.database.endTransaction();
    }
  }
}
