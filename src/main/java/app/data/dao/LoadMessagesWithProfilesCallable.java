/*
 * Loads messages together with their senders' contact profiles, producing one MessageWithSender
 * per row of a prepared query. Everything runs in one transaction on MessageDaoImpl's database,
 * over two passes of the cursor. The first pass records each non-null fromId as a key with a null
 * value, loadProfiles receives that map, and the second pass builds each Message2 and reads its
 * sender from the map. The inner finally closes the cursor and releases the statement, so an
 * instance serves one call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.article2.DateConverter;
import app.article2.MessageTypeConverter;
import app.article2.UuidConverter;
import app.article.entity.ContactProfile;
import app.article.entity.Message2;
import app.article.entity.MessageSender;
import app.article.model.MessageWithSender;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LoadMessagesWithProfilesCallable implements Callable {
    public final MessageDaoImpl database;
    public final RoomSQLiteQuery statement;

    public LoadMessagesWithProfilesCallable(MessageDaoImpl pMessageDaoImpl, RoomSQLiteQuery roomQuery) {
        this.database = pMessageDaoImpl;
        this.statement = roomQuery;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Message2 message2;
        this.database.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database.database, this.statement, true, null);
            try {
                int idIndex = w.b.k.o.k0(query, "id");
                int conversationIdIndex = w.b.k.o.k0(query, "conversationId");
                int fromIdIndex = w.b.k.o.k0(query, "fromId");
                int typeIndex = w.b.k.o.k0(query, "type");
                int cdateIndex = w.b.k.o.k0(query, "cdate");
                int messageIndex = w.b.k.o.k0(query, "message");
                int metaIndex = w.b.k.o.k0(query, "meta");
                int attachmentsIndex = w.b.k.o.k0(query, "attachments");
                int statusIndex = w.b.k.o.k0(query, "status");
                int workUuidIndex = w.b.k.o.k0(query, "workUUID");
                ArrayMap<String, ContactProfile> profiles = new ArrayMap<>();
                // collect the sender ids so their profiles can be loaded in one go
                while (query.moveToNext()) {
                    if (!query.isNull(fromIdIndex)) {
                        // Putting an id that is already present only overwrites its null value.
                        // For example, five messages from two senders leave two keys.
                        profiles.put(query.getString(fromIdIndex), null);
                    }
                }
                // Rewinds to before the first row so that the second loop walks every row again.
                query.moveToPosition(-1);
                // Must run between the passes: the lookups below read whatever value loadProfiles
                // left under each key.
                this.database.loadProfiles(profiles);
                ArrayList messages = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // A row whose message columns are all null still yields an entry, with a null
                    // message. A row with any non-null column is converted in full.
                    if (!query.isNull(idIndex) || !query.isNull(conversationIdIndex) || !query.isNull(fromIdIndex) || !query.isNull(typeIndex) || !query.isNull(cdateIndex) || !query.isNull(messageIndex) || !query.isNull(metaIndex) || !query.isNull(attachmentsIndex) || !query.isNull(statusIndex) || !query.isNull(workUuidIndex)) {
                        String id = query.getString(idIndex);
                        String conversationId = query.getString(conversationIdIndex);
                        String fromId = query.getString(fromIdIndex);
                        // A null type column does not return normally here, so a row that has
                        // other values but no type aborts the whole load.
                        MessageSender messageSender = MessageTypeConverter.parseMessageType(query.getString(typeIndex));
                        message2 = new Message2(id, conversationId, fromId, messageSender, DateConverter.parseDate(query.getString(cdateIndex)), query.getString(messageIndex), query.getString(metaIndex), query.getString(attachmentsIndex), query.getInt(statusIndex), UuidConverter.parseUuid(query.getString(workUuidIndex)));
                    } else {
                        message2 = null;
                    }
                    // A null fromId, or a key that loadProfiles left null, gives a null sender
                    // profile.
                    ContactProfile senderProfile = !query.isNull(fromIdIndex) ? profiles.get(query.getString(fromIdIndex)) : null;
                    MessageWithSender messageWithSender = new MessageWithSender();
                    messageWithSender.message = message2;
                    messageWithSender.setSenderProfile(senderProfile);
                    messages.add(messageWithSender);
                }
                this.database.database.setTransactionSuccessful();
                return messages;
            } finally {
                query.close();
                this.statement.release();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
