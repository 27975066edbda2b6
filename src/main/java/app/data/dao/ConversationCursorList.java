/*
 * Paged source that turns cursor rows into Conversation2 objects. LimitOffsetDataSource handles
 * the page windowing and hands each page's cursor to convertRows. convertRows reads every row of
 * the cursor it is given and does not close it.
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

public class ConversationCursorList extends androidx.room.paging.LimitOffsetDataSource<Conversation2> {
  /**
   * The ConversationPagingSource argument is not used. The database, query, transaction flag and
   * the table names that LimitOffsetDataSource observes for invalidation are passed to the
   * superclass.
   */
  public ConversationCursorList(final ConversationPagingSource ConversationPagingSource_this,
                                final androidx.room.RoomDatabase __db, final androidx.room.RoomSQLiteQuery _statement,
                                final boolean _inTransaction, final String... _tables) {
    super(__db, _statement, _inTransaction, _tables);
  }

  @Override
  public List<Conversation2> convertRows(final Cursor cursor) {
    final int _cursorIndexOfId = w.b.k.o.k0(cursor, "id");
    final int _cursorIndexOfType = w.b.k.o.k0(cursor, "type");
    final int _cursorIndexOfCdate = w.b.k.o.k0(cursor, "cdate");
    final int _cursorIndexOfMdate = w.b.k.o.k0(cursor, "mdate");
    final int _cursorIndexOfLatestMessageDate = w.b.k.o.k0(cursor, "latestMessageDate");
    final int _cursorIndexOfLastSeenMsgDate = w.b.k.o.k0(cursor, "lastSeenMsgDate");
    final int _cursorIndexOfNumberOfNewMessages = w.b.k.o.k0(cursor, "numberOfNewMessages");
    final int _cursorIndexOfProperties = w.b.k.o.k0(cursor, "properties");
    final int _cursorIndexOfProfileCollectionId = w.b.k.o.k0(cursor, "profileCollectionId");
    final int _cursorIndexOfIsRemovedByUser = w.b.k.o.k0(cursor, "isRemovedByUser");
    // Sized from the page's row count; an empty page gives an empty list.
    final List<Conversation2> _result = new ArrayList<Conversation2>(cursor.getCount());
    while (cursor.moveToNext()) {
      final Conversation2 _item;
      final String _tmpId;
      // The id is read as text here, unlike the long ids of the article and source rows.
      _tmpId = cursor.getString(_cursorIndexOfId);
      final ConversationType _tmpType;
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfType);
      // type is stored as text and turned into a ConversationType by StatusConverter.parseStatus.
      _tmpType = StatusConverter.parseStatus(_tmp);
      final Date _tmpCdate;
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfCdate);
      // All four dates are stored as text and converted by DateConverter.parseDate.
      _tmpCdate = DateConverter.parseDate(_tmp_1);
      final Date _tmpMdate;
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfMdate);
      _tmpMdate = DateConverter.parseDate(_tmp_2);
      final Date _tmpLatestMessageDate;
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfLatestMessageDate);
      _tmpLatestMessageDate = DateConverter.parseDate(_tmp_3);
      final Date _tmpLastSeenMsgDate;
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfLastSeenMsgDate);
      _tmpLastSeenMsgDate = DateConverter.parseDate(_tmp_4);
      final int _tmpNumberOfNewMessages;
      // A primitive int, so a NULL count reads as 0.
      _tmpNumberOfNewMessages = cursor.getInt(_cursorIndexOfNumberOfNewMessages);
      final String _tmpProperties;
      _tmpProperties = cursor.getString(_cursorIndexOfProperties);
      final long _tmpProfileCollectionId;
      // A NULL profileCollectionId also reads as 0.
      _tmpProfileCollectionId = cursor.getLong(_cursorIndexOfProfileCollectionId);
      final boolean _tmpIsRemovedByUser;
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfIsRemovedByUser);
      // Any nonzero stored value means the conversation is marked removed; 0 or NULL means it is
      // not.
      _tmpIsRemovedByUser = _tmp_5 != 0;
      _item = new Conversation2(_tmpId,_tmpType,_tmpCdate,_tmpMdate,_tmpLatestMessageDate,_tmpLastSeenMsgDate,_tmpNumberOfNewMessages,_tmpProperties,_tmpProfileCollectionId,_tmpIsRemovedByUser);
      _result.add(_item);
    }
    return _result;
  }
}
