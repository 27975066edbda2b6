/*
 * Pages messages together with each sender's profile. convertRows makes two passes over the page
 * cursor. The first collects every non-null fromId as a key with a null value in a profiles map,
 * which the factory's DAO receives through loadProfiles. The second builds one MessageWithSender
 * per row and sets its sender profile to whatever value that map holds for the row's fromId. The
 * factory is kept only to reach that DAO.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.ContactProfile;
import app.article.entity.Message2;
import app.article.entity.MessageSender;
import app.article.model.MessageWithSender;
import app.article2.DateConverter;
import app.article2.MessageTypeConverter;
import app.article2.UuidConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class MessageDataSource extends androidx.room.paging.LimitOffsetDataSource<MessageWithSender> {
    /**
     * Source of the DAO used for loadProfiles.
     */
    public final MessageDataSourceFactory factory;

    public MessageDataSource(MessageDataSourceFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery sqLiteQuery, boolean inTransaction, String... tables) {
        super(database, sqLiteQuery, inTransaction, tables);
        this.factory = factory;
    }

    @Override
    public List<MessageWithSender> convertRows(Cursor cursor) {
        // Keyed by sender id. Values start as null and are read back after loadProfiles returns.
        androidx.collection.ArrayMap<String, ContactProfile> __profilesMap = new androidx.collection.ArrayMap<>();
        final int _cursorIndexOfId = w.b.k.o.k0(cursor, "id");
        final int _cursorIndexOfConversationId = w.b.k.o.k0(cursor, "conversationId");
        final int _cursorIndexOfFromId = w.b.k.o.k0(cursor, "fromId");
        final int _cursorIndexOfType = w.b.k.o.k0(cursor, "type");
        final int _cursorIndexOfCdate = w.b.k.o.k0(cursor, "cdate");
        final int _cursorIndexOfMessage = w.b.k.o.k0(cursor, "message");
        final int _cursorIndexOfMeta = w.b.k.o.k0(cursor, "meta");
        final int _cursorIndexOfAttachments = w.b.k.o.k0(cursor, "attachments");
        final int _cursorIndexOfStatus = w.b.k.o.k0(cursor, "status");
        final int _cursorIndexOfWorkUUID = w.b.k.o.k0(cursor, "workUUID");
        // Sized to the row count, and every row adds exactly one item, including rows whose
        // message is null.
        final List<MessageWithSender> _result = new ArrayList<MessageWithSender>(cursor.getCount());
        // collect the sender ids first so their profiles load in one pass
        while(cursor.moveToNext()) {
            if (!cursor.isNull(_cursorIndexOfFromId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfFromId);
                // Putting a key that is already present leaves one entry. Three messages from the
                // same sender therefore give the map one key.
                __profilesMap.put(_tmpKey, null);
            }
        }
        // Rewinds so the second loop starts again at the first row.
        cursor.moveToPosition(-1);
        factory.database.loadProfiles(__profilesMap);
        while(cursor.moveToNext()) {
            final MessageWithSender _item;
            _item = new MessageWithSender();
            final Message2 _tmpMessage;
            // The message is left null only when all ten columns are null. The wrapper is still
            // added to the result.
            if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfConversationId) && cursor.isNull(_cursorIndexOfFromId) && cursor.isNull(_cursorIndexOfType) && cursor.isNull(_cursorIndexOfCdate) && cursor.isNull(_cursorIndexOfMessage) && cursor.isNull(_cursorIndexOfMeta) && cursor.isNull(_cursorIndexOfAttachments) && cursor.isNull(_cursorIndexOfStatus) && cursor.isNull(_cursorIndexOfWorkUUID))) {
                final String _tmpId;
                _tmpId = cursor.getString(_cursorIndexOfId);
                final String _tmpConversationId;
                _tmpConversationId = cursor.getString(_cursorIndexOfConversationId);
                final String _tmpFromId;
                _tmpFromId = cursor.getString(_cursorIndexOfFromId);
                final MessageSender _tmpType;
                // Type, date and work id are stored as strings and converted through
                // MessageTypeConverter, DateConverter and UuidConverter.
                _tmpType = MessageTypeConverter.parseMessageType(cursor.getString(_cursorIndexOfType));
                final Date _tmpCdate;
                _tmpCdate = DateConverter.parseDate(cursor.getString(_cursorIndexOfCdate));
                final String _tmpMessage_1;
                _tmpMessage_1 = cursor.getString(_cursorIndexOfMessage);
                final String _tmpMeta;
                _tmpMeta = cursor.getString(_cursorIndexOfMeta);
                final String _tmpAttachments;
                _tmpAttachments = cursor.getString(_cursorIndexOfAttachments);
                final int _tmpStatus;
                // status is a plain int, so unlike the nullable fields there is no null check.
                _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                final UUID _tmpWorkUuid;
                _tmpWorkUuid = UuidConverter.parseUuid(cursor.getString(_cursorIndexOfWorkUUID));
                _tmpMessage = new Message2(_tmpId,_tmpConversationId,_tmpFromId,_tmpType,_tmpCdate,_tmpMessage_1,_tmpMeta,_tmpAttachments,_tmpStatus,_tmpWorkUuid);
            }  else  {
                _tmpMessage = null;
            }
            _item.message = _tmpMessage;
            // A row without fromId gets a null sender. A row whose fromId still maps to null after
            // loadProfiles also gets null.
            final ContactProfile _tmpSenderProfile = (!cursor.isNull(_cursorIndexOfFromId) ? __profilesMap.get(cursor.getString(_cursorIndexOfFromId)) : null);
            _item.setSenderProfile(_tmpSenderProfile);
            _result.add(_item);
        }
        return _result;
    }
}
