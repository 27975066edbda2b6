/*
 * Loads at most one conversation: the query runs in a transaction, the first row, if any, becomes
 * a Conversation2, and a query with no rows yields null. Column positions are found by name
 * through k0 before reading, and type and the four dates go through the status and date
 * converters. The query is released in finalize, not after the call.
 */
package app.data.dao;

 public class ConversationLoader implements java.util.concurrent.Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final ConversationDaoImpl database;

  public ConversationLoader( ConversationDaoImpl database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  /**
   * Releasing here instead of in call keeps the query usable if the same loader is called again.
   */
  @Override
  public void finalize() {
    this.query.release();
  }

  @Override
   public Object call() {
    database.database.beginTransaction();
    try {
      final androidx.room.RoomSQLiteQuery temp = query;
      final android.database.Cursor c = androidx.room.util.DBUtil.query(database.database, temp, false, null);
      try {
        final int columnIndexOrThrow = w.b.k.o.k0(c, "id");
        final int columnIndexOrThrow_1 = w.b.k.o.k0(c, "type");
        final int columnIndexOrThrow_2 = w.b.k.o.k0(c, "cdate");
        final int columnIndexOrThrow_3 = w.b.k.o.k0(c, "mdate");
        final int columnIndexOrThrow_4 = w.b.k.o.k0(c, "latestMessageDate");
        final int columnIndexOrThrow_5 = w.b.k.o.k0(c, "lastSeenMsgDate");
        final int columnIndexOrThrow_6 = w.b.k.o.k0(c, "numberOfNewMessages");
        final int columnIndexOrThrow_7 = w.b.k.o.k0(c, "properties");
        final int columnIndexOrThrow_8 = w.b.k.o.k0(c, "profileCollectionId");
        final int columnIndexOrThrow_9 = w.b.k.o.k0(c, "isRemovedByUser");
        final app.article.entity.Conversation2 _result;
        // Rows after the first are ignored, so a query matching several conversations still
        // returns one.
        if(c.moveToFirst()) {
          final java.lang.String _tmpId;
          _tmpId = c.getString(columnIndexOrThrow);
          final app.article.entity.ConversationType _tmpType;
          final java.lang.String _tmp;
          _tmp = c.getString(columnIndexOrThrow_1);
          // The type text becomes a ConversationType through StatusConverter; _tmpStatus below is
          // the same value under a second name.
          _tmpType = app.article2.StatusConverter.parseStatus(_tmp);
          final app.article.entity.ConversationType _tmpStatus;
          _tmpStatus = _tmpType;
          final java.util.Date _tmpCdate;
          final java.lang.String _tmp_1;
          _tmp_1 = c.getString(columnIndexOrThrow_2);
          // The four date columns are read as text and converted by DateConverter.
          _tmpCdate = app.article2.DateConverter.parseDate(_tmp_1);
          final java.util.Date _tmpMdate;
          final java.lang.String _tmp_2;
          _tmp_2 = c.getString(columnIndexOrThrow_3);
          _tmpMdate = app.article2.DateConverter.parseDate(_tmp_2);
          final java.util.Date _tmpLatestMessageDate;
          final java.lang.String _tmp_3;
          _tmp_3 = c.getString(columnIndexOrThrow_4);
          _tmpLatestMessageDate = app.article2.DateConverter.parseDate(_tmp_3);
          final java.util.Date _tmpLastSeenMsgDate;
          final java.lang.String _tmp_4;
          _tmp_4 = c.getString(columnIndexOrThrow_5);
          _tmpLastSeenMsgDate = app.article2.DateConverter.parseDate(_tmp_4);
          final int _tmpNumberOfNewMessages;
          _tmpNumberOfNewMessages = c.getInt(columnIndexOrThrow_6);
          final java.lang.String _tmpProperties;
          _tmpProperties = c.getString(columnIndexOrThrow_7);
          final long _tmpProfileCollectionId;
          _tmpProfileCollectionId = c.getLong(columnIndexOrThrow_8);
          final boolean _tmpIsRemovedByUser;
          final int _tmp_5;
          _tmp_5 = c.getInt(columnIndexOrThrow_9);
          // Example: a stored 1 gives true; only 0 gives false.
          _tmpIsRemovedByUser = _tmp_5 != 0;
          // Arguments must stay in the Conversation2 constructor's order; adding a column means
          // adding its k0 lookup above and its value here.
          _result = new app.article.entity.Conversation2(_tmpId,_tmpStatus,_tmpCdate,_tmpMdate,_tmpLatestMessageDate,_tmpLastSeenMsgDate,_tmpNumberOfNewMessages,_tmpProperties,_tmpProfileCollectionId,_tmpIsRemovedByUser);
        } else {
          _result = null;
        }
        // Marked successful only after the row mapped; an exception in the converters skips this,
        // and the transaction ends without it.
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        c.close();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
