/*
 * Runs a conversation query inside a transaction and builds one Conversation2 per row, in cursor
 * order. Column positions are found by name through k0 once, then reused for every row. The type
 * and four date columns pass through the status and date converters, and isRemovedByUser is read
 * as an integer flag. The cursor is closed and the query released after the single run, before the
 * transaction ends.
 */
package app.data.dao;

import app.article2.DateConverter;
import app.article2.StatusConverter;
import app.article.entity.Conversation2;
import app.article.entity.ConversationType;

import java.util.ArrayList;
import java.util.Date;

 public class ConversationListCallable implements java.util.concurrent.Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final ConversationDaoImpl database;

  public ConversationListCallable( ConversationDaoImpl database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
   public Object call() {
    database.database.beginTransaction();
    try {
      // This local shadows the field of the same name, so the release in the inner finally acts on
      // the same object.
      final androidx.room.RoomSQLiteQuery query = this.query;
      final android.database.Cursor cursor = androidx.room.util.DBUtil.query(database.database, query, false, null);
      try {
        final int conversationIdColumnIndex = w.b.k.o.k0(cursor, "id");
        final int typeColumnIndex = w.b.k.o.k0(cursor, "type");
        final int cdateColumnIndex = w.b.k.o.k0(cursor, "cdate");
        final int mdateColumnIndex = w.b.k.o.k0(cursor, "mdate");
        final int latestMessageDateColumnIndex = w.b.k.o.k0(cursor, "latestMessageDate");
        final int lastSeenMsgDateColumnIndex = w.b.k.o.k0(cursor, "lastSeenMsgDate");
        final int numberOfNewMessagesColumnIndex = w.b.k.o.k0(cursor, "numberOfNewMessages");
        final int propertiesColumnIndex = w.b.k.o.k0(cursor, "properties");
        final int profileIdColumnIndex = w.b.k.o.k0(cursor, "profileCollectionId");
        final int isRemovedByUserColumnIndex = w.b.k.o.k0(cursor, "isRemovedByUser");
        // Presized to the row count; an empty result returns an empty list, never null.
        final java.util.List<Conversation2> result = new ArrayList<Conversation2>(cursor.getCount());
        while(cursor.moveToNext()) {
          final Conversation2 entity;
          final String id = cursor.getString(conversationIdColumnIndex);
          final ConversationType status = StatusConverter.parseStatus(cursor.getString(typeColumnIndex));
          final Date cdate = DateConverter.parseDate(cursor.getString(cdateColumnIndex));
          final Date mdate = DateConverter.parseDate(cursor.getString(mdateColumnIndex));
          final Date latestMessageDate = DateConverter.parseDate(cursor.getString(latestMessageDateColumnIndex));
          final Date lastSeenMsgDate = DateConverter.parseDate(cursor.getString(lastSeenMsgDateColumnIndex));
          final int numberOfNewMessages = cursor.getInt(numberOfNewMessagesColumnIndex);
          final String serializedProperties = cursor.getString(propertiesColumnIndex);
          final long profileId = cursor.getLong(profileIdColumnIndex);
          // Any non-zero integer means removed: 1 gives true, 0 gives false.
          final boolean isRemovedByUser = cursor.getInt(isRemovedByUserColumnIndex) != 0;
          // Argument order must follow the Conversation2 constructor; adding a column means a new
          // k0 lookup above and a new argument here.
          entity = new Conversation2(id, status, cdate, mdate, latestMessageDate, lastSeenMsgDate, numberOfNewMessages, serializedProperties, profileId, isRemovedByUser);
          result.add(entity);
        }
        // Reached only when every row mapped without an exception; otherwise endTransaction runs
        // without it.
        database.database.setTransactionSuccessful();
        return result;
      } finally {
        cursor.close();
        query.release();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
