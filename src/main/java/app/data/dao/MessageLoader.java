/*
 * Loads at most one message with its sender profile from a prepared query, as a Callable that runs
 * inside a database transaction. The cursor is read twice. The first pass collects every non-null
 * fromId as a map key with a null value and passes the map to dao.loadProfiles. The second pass
 * builds a MessageWithSender from the first row only, taking the sender from that map by fromId.
 * The query is released on finalization, not at the end of call.
 */
package app.data.dao;

import android.database.Cursor;

import app.article2.DateConverter;
import app.article2.MessageTypeConverter;
import app.article2.UuidConverter;
import app.article.entity.ContactProfile;
import app.article.entity.Message2;
import app.article.entity.MessageSender;
import app.article.model.MessageWithSender;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

public class MessageLoader implements Callable {
  public final MessageDaoImpl dao;

  public final androidx.room.RoomSQLiteQuery query;

  public MessageLoader(final MessageDaoImpl dao, final androidx.room.RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public void finalize() {
    // Returns the query to Room's pool when this object is garbage collected.
    query.release();
  }

  @Override
  public Object call() {
    // Both the message read and the profile load run in this transaction; it is marked successful
    // only after both have completed.
    dao.database.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(dao.database, query, true, null);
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
        // Keys are sender ids and every value starts as null.
        final androidx.collection.ArrayMap<String, ContactProfile> _collectionFromId = new androidx.collection.ArrayMap<String, ContactProfile>();
        // Every row is scanned for sender ids, although only the first row becomes the result.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfFromId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfFromId);
            _collectionFromId.put(_tmpKey, null);
          }
        }
        // Rewinds so moveToFirst below reads the first row again after the key scan.
        _cursor.moveToPosition(-1);
        dao.loadProfiles(_collectionFromId);
        final MessageWithSender _result;
        // A query with no rows yields a null result rather than an empty wrapper.
        if (_cursor.moveToFirst()) {
          final Message2 _tmpMessage;
          // When all 10 columns are NULL the message is null, but a wrapper is still returned.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfConversationId) && _cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfWorkUUID)) {
            _tmpMessage = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            final String _tmpFromId;
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            final MessageSender _tmpType;
            _tmpType = MessageTypeConverter.parseMessageType(_cursor.getString(_cursorIndexOfType));
            final Date _tmpCdate;
            _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
            final String _tmpMessage_1;
            _tmpMessage_1 = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpMeta;
            _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
            final String _tmpAttachments;
            _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final UUID _tmpWorkUUID;
            // workUUID is stored as a string and parsed by UuidConverter.
            _tmpWorkUUID = UuidConverter.parseUuid(_cursor.getString(_cursorIndexOfWorkUUID));
            _tmpMessage = new Message2(_tmpId,_tmpConversationId,_tmpFromId,_tmpType,_tmpCdate,_tmpMessage_1,_tmpMeta,_tmpAttachments,_tmpStatus,_tmpWorkUUID);
          }
          final ContactProfile _tmpSenderProfile;
          {
            final String _tmpKey_1;
            if (!_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfFromId);
              // Whatever dao.loadProfiles left under this id, which stays null if nothing was
              // stored there.
              _tmpSenderProfile = _collectionFromId.get(_tmpKey_1);
            } else {
              _tmpSenderProfile = null;
            }
          }
          _result = new MessageWithSender();
          _result.message = _tmpMessage;
          _result.setSenderProfile(_tmpSenderProfile);
        } else {
          _result = null;
        }
        // Reached only without an exception, so the endTransaction in the outer finally commits;
        // otherwise it rolls back.
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      dao.database.endTransaction();
    }
  }
}
