/*
 * Runs a prepared message query inside a transaction on MessageDaoImpl's database and returns
 * every row as a Message2, in cursor order. Columns are converted along the way: type through
 * MessageTypeConverter, cdate through DateConverter and workUUID through UuidConverter. The inner
 * finally closes the cursor and releases the statement, so an instance serves only one call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.article2.DateConverter;
import app.article2.MessageTypeConverter;
import app.article2.UuidConverter;
import app.article.entity.Message2;
import app.article.entity.MessageSender;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LoadMessageListCallable implements Callable {
    public final MessageDaoImpl database;
    public final RoomSQLiteQuery statement;

    public LoadMessageListCallable(MessageDaoImpl pMessageDaoImpl, RoomSQLiteQuery roomQuery) {
        this.database = pMessageDaoImpl;
        this.statement = roomQuery;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        ArrayList messages;
        this.database.database.beginTransaction();
        try {
            MessageSender parseMessageType;
            Cursor query = DBUtil.query(this.database.database, this.statement, false, null);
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
                // Presized from the cursor's row count. No rows gives an empty list.
                messages = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String id = query.getString(idIndex);
                    String conversationId = query.getString(conversationIdIndex);
                    String fromId = query.getString(fromIdIndex);
                    // A null type column never returns normally from parseMessageType, so every
                    // row must carry a type. A null cdate or workUUID simply becomes null.
                    parseMessageType = MessageTypeConverter.parseMessageType(query.getString(typeIndex));
                    // A malformed date throws IllegalStateException and a malformed UUID throws
                    // IllegalArgumentException. Either one escapes before
                    // setTransactionSuccessful, so the transaction ends without being marked
                    // successful.
                    messages.add(new Message2(id, conversationId, fromId, parseMessageType, DateConverter.parseDate(query.getString(cdateIndex)), query.getString(messageIndex), query.getString(metaIndex), query.getString(attachmentsIndex), query.getInt(statusIndex), UuidConverter.parseUuid(query.getString(workUuidIndex))));
                }
                // Marked successful only after every row has converted. The outer finally's
                // endTransaction then commits.
                this.database.database.setTransactionSuccessful();
            } finally {
                query.close();
                this.statement.release();
            }
            return messages;
        } finally {
            this.database.database.endTransaction();
        }
    }
}
