/*
 * Fetches one Message2 by running a query inside a transaction and mapping the first row, or
 * returns null when no row comes back. Text columns become richer types along the way: the type
 * becomes a MessageSender, the creation date a Date and the work id a UUID, each through its own
 * converter. The query is kept until finalization, so call() can be run again.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.Message2;
import app.article.entity.MessageSender;
import app.article2.DateConverter;
import app.article2.MessageTypeConverter;
import app.article2.UuidConverter;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class MessageFetchCallable implements Callable {
  // Owned by this instance until finalize(); call() does not release it.
  public final androidx.room.RoomSQLiteQuery query;

  public final MessageDaoImpl database;

  public MessageFetchCallable(MessageDaoImpl database, androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Returns the query to Room's pool; it must not be run after this.
    query.release();
  }

  @Override
  public Object call() {
    database.database.beginTransaction();
    try {
      // Passing false: only the first row is read, and only once.
      final Cursor _cursor = androidx.room.util.DBUtil.query(database.database, this.query, false, null);
      try {
        final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
        final int _cursorIndexOfConversationId = w.b.k.o.k0(_cursor, "conversationId");
        final int _cursorIndexOfFromId = w.b.k.o.k0(_cursor, "fromId");
        final int _cursorIndexOfType = w.b.k.o.k0(_cursor, "type");
        final int _cursorIndexOfCdate = w.b.k.o.k0(_cursor, "cdate");
        final int _cursorIndexOfMessage = w.b.k.o.k0(_cursor, "message");
        final int _cursorIndexOfMeta = w.b.k.o.k0(_cursor, "meta");
        final int _cursorIndexOfAttachments = w.b.k.o.k0(_cursor, "attachments");
        final int _cursorIndexOfStatus = w.b.k.o.k0(_cursor, "status");
        final int _cursorIndexOfWorkUUID = w.b.k.o.k0(_cursor, "workUUID");
        final Message2 _result;
        // Only the first row is mapped; any later rows are ignored.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpConversationId;
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          final String _tmpFromId;
          _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          final MessageSender _tmpType;
          // The stored sender type is a string converted by MessageTypeConverter.
          _tmpType = MessageTypeConverter.parseMessageType(_cursor.getString(_cursorIndexOfType));
          final Date _tmpCdate;
          _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
          final String _tmpMessage;
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          final String _tmpMeta;
          _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
          final String _tmpAttachments;
          _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
          final int _tmpStatus;
          // status is a primitive int and has no null check, unlike the nullable columns of the
          // other mappers.
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          final UUID _tmpWorkUUID;
          // workUUID is stored as text and parsed by UuidConverter.
          _tmpWorkUUID = UuidConverter.parseUuid(_cursor.getString(_cursorIndexOfWorkUUID));
          _result = new Message2(_tmpId,_tmpConversationId,_tmpFromId,_tmpType,_tmpCdate,_tmpMessage,_tmpMeta,_tmpAttachments,_tmpStatus,_tmpWorkUUID);
        } else {
          _result = null;
        }
        // Success is marked after mapping, so an exception in any converter ends the transaction
        // without it.
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
