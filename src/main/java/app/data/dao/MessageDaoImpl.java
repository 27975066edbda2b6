/*
 * Room data access for chat messages. It writes, updates and deletes Message rows through
 * statement adapters built once in the constructor, reads the newest message of a conversation,
 * checks whether an id exists, and fills a map of contact profiles by uid. Every statement and
 * task runs against the one RoomDatabase held in database. Suspending methods hand a bound
 * RoomSQLiteQuery, a list or a workUuid to a Callable run by CoroutinesRoom.execute in a
 * transaction. latestMessageLive and messagesFactory hand their queries to LiveData and a paging
 * factory, while hasMessage and loadProfiles block the calling thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.article.entity.ContactProfile;
import app.article.entity.Message2;
import app.article.entity.MessageSender;
import app.article2.DateConverter;
import app.article2.MessageTypeConverter;
import app.article2.UuidConverter;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import w.b.k.o;

public final class MessageDaoImpl implements ChannelDaoMarker {
    /**
     * Writes all ten Message columns with INSERT OR REPLACE, so a message that conflicts with a
     * stored row on a unique or primary key replaces that row. InsertMessagesTask drives it.
     */
    public final EntityInsertionAdapter<Message2> insertionAdapter;
    /**
     * Deletes by the pair of id and conversationId; both must match.
     */
    public final EntityDeletionOrUpdateAdapter<Message2> deletionAdapter;
    /**
     * Rewrites every column of the row that matches the message's own id and conversationId.
     */
    public final EntityDeletionOrUpdateAdapter<Message2> updateAdapter;
    /**
     * Shared statement, compiled once, that deletes every row whose workUUID equals the bound
     * value.
     */
    public final SharedSQLiteStatement deleteByWorkUuidQuery;

    /**
     * Builds the three adapters and the shared delete statement over the given database. Each
     * adapter's bind positions follow the column order of its SQL text.
     */
    public MessageDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter =
                new EntityInsertionAdapter<app.article.entity.Message2>(database) {
                    @Override
                    public String createQuery() {
                        return "INSERT OR REPLACE INTO `Message` (`id`,`conversationId`,`fromId`,`type`,`cdate`,`message`,`meta`,`attachments`,`status`,`workUUID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, app.article.entity.Message2 value) {
                        // Each nullable string column binds NULL for a null field instead of
                        // calling bindString, which rejects null.
                        if (value.getId() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, value.getId());
                        }
                        if (value.getConversationId() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, value.getConversationId());
                        }
                        if (value.getFromId() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, value.getFromId());
                        }
                        MessageSender type = value.getType();
                        // Throws when the message has no type, so a missing type fails the write
                        // instead of storing NULL. A type whose code is null still binds NULL
                        // below.
                        Intrinsics.checkParameterIsNotNull(type, "value");
                        String tmp = type.code;
                        if (tmp == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, tmp);
                        }
                        // The date is stored as the text that DateConverter.formatDate returns; a
                        // null result stores NULL.
                        String tmp_1 = DateConverter.formatDate(value.getCdate());
                        if (tmp_1 == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, tmp_1);
                        }
                        if (value.getMessage() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, value.getMessage());
                        }
                        if (value.getMeta() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, value.getMeta());
                        }
                        if (value.getAttachments() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, value.getAttachments());
                        }
                        // Status is bound directly as a number, with no null branch.
                        statement.bindLong(9, value.getStatus());
                        UUID workUUID = value.getWorkUUID();
                        // The UUID is stored in its string form, which getLatestMessage turns back
                        // into a UUID with UuidConverter.parseUuid. A message with no UUID stores
                        // NULL.
                        String tmp_2 = workUUID == null ? null : workUUID.toString();
                        if (tmp_2 == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, tmp_2);
                        }
                    }
                };
        deletionAdapter =
                new EntityDeletionOrUpdateAdapter<app.article.entity.Message2>(database) {
                    @Override
                    public String createQuery() {
                        // In SQL a comparison with NULL is never true, so a message whose id or
                        // conversationId is null matches no row and nothing is deleted.
                        return "DELETE FROM `Message` WHERE `id` = ? AND `conversationId` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, app.article.entity.Message2 value) {
                        if (value.getId() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, value.getId());
                        }
                        if (value.getConversationId() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, value.getConversationId());
                        }
                    }
                };
        updateAdapter =
                new EntityDeletionOrUpdateAdapter<app.article.entity.Message2>(database) {
                    @Override
                    public String createQuery() {
                        // OR ABORT makes a constraint violation stop this statement with an error
                        // instead of resolving the conflict.
                        return "UPDATE OR ABORT `Message` SET `id` = ?,`conversationId` = ?,`fromId` = ?,`type` = ?,`cdate` = ?,`message` = ?,`meta` = ?,`attachments` = ?,`status` = ?,`workUUID` = ? WHERE `id` = ? AND `conversationId` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, app.article.entity.Message2 value) {
                        if (value.getId() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, value.getId());
                        }
                        if (value.getConversationId() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, value.getConversationId());
                        }
                        if (value.getFromId() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, value.getFromId());
                        }
                        // Uses the same type, date and UUID handling as the insert adapter, so an
                        // update stores exactly the values an insert would.
                        MessageSender type = value.getType();
                        Intrinsics.checkParameterIsNotNull(type, "value");
                        String tmp = type.code;
                        if (tmp == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, tmp);
                        }
                        String tmp_1 = DateConverter.formatDate(value.getCdate());
                        if (tmp_1 == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, tmp_1);
                        }
                        if (value.getMessage() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, value.getMessage());
                        }
                        if (value.getMeta() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, value.getMeta());
                        }
                        if (value.getAttachments() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, value.getAttachments());
                        }
                        statement.bindLong(9, value.getStatus());
                        UUID workUUID = value.getWorkUUID();
                        String tmp_2 = workUUID == null ? null : workUUID.toString();
                        if (tmp_2 == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, tmp_2);
                        }
                        // Positions 11 and 12 rebind the same id and conversationId used in the
                        // SET clause, so the key columns are rewritten with their own values. A
                        // message whose id was changed matches only a row already stored under the
                        // new id, if there is one.
                        if (value.getId() == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindString(11, value.getId());
                        }
                        if (value.getConversationId() == null) {
                            statement.bindNull(12);
                        } else {
                            statement.bindString(12, value.getConversationId());
                        }
                    }
                };
        new AtomicBoolean(false);
        deleteByWorkUuidQuery =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // Matches every row with that workUUID, so messages sharing one UUID are
                        // deleted together; a NULL argument matches none.
                        final String query = "DELETE FROM message WHERE workUUID=?";
                        return query;
                    }
                };
    }

    /**
     * Binds conversationId into a freshly acquired one-argument query and runs the read in a
     * transaction on Room's coroutine executor. The statement is released once the callable
     * finishes, so every call acquires its own.
     */
    public Object getLatestMessage(final String conversationId,
            Continuation<? super Message2> $completion) {
        final String _sql =
                "SELECT `Message`.`id` AS `id`, `Message`.`conversationId` AS `conversationId`,"
                    + " `Message`.`fromId` AS `fromId`, `Message`.`type` AS `type`,"
                    + " `Message`.`cdate` AS `cdate`, `Message`.`message` AS `message`,"
                    + " `Message`.`meta` AS `meta`, `Message`.`attachments` AS `attachments`,"
                    + " `Message`.`status` AS `status`, `Message`.`workUUID` AS `workUUID` FROM"
                    + " message WHERE conversationId=? ORDER BY cdate DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and conversationId=NULL is never true, so the result is then null.
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        return CoroutinesRoom.execute(database, true, new Callable<Message2>() {
            @Override
            public Message2 call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = o.k0(_cursor, "id");
                        final int _cursorIndexOfConversationId = o.k0(_cursor, "conversationId");
                        final int _cursorIndexOfFromId = o.k0(_cursor, "fromId");
                        final int _cursorIndexOfType = o.k0(_cursor, "type");
                        final int _cursorIndexOfCdate = o.k0(_cursor, "cdate");
                        final int _cursorIndexOfMessage = o.k0(_cursor, "message");
                        final int _cursorIndexOfMeta = o.k0(_cursor, "meta");
                        final int _cursorIndexOfAttachments = o.k0(_cursor, "attachments");
                        final int _cursorIndexOfStatus = o.k0(_cursor, "status");
                        final int _cursorIndexOfWorkUUID = o.k0(_cursor, "workUUID");
                        final Message2 _result;
                        // LIMIT 1 leaves at most one row, and with none the result is null rather
                        // than an exception. When several rows share the top cdate, SQLite picks
                        // which one is returned.
                        if (_cursor.moveToFirst()) {
                            final String _tmpId;
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                            final String _tmpConversationId;
                            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
                            final String _tmpFromId;
                            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
                            final MessageSender _tmpType;
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfType);
                            // type, cdate and workUUID are stored as text and are converted back
                            // through MessageTypeConverter, DateConverter and UuidConverter.
                            _tmpType = MessageTypeConverter.parseMessageType(_tmp);
                            final Date _tmpCdate;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfCdate);
                            _tmpCdate = DateConverter.parseDate(_tmp_1);
                            final String _tmpMessage;
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                            final String _tmpMeta;
                            _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                            final String _tmpAttachments;
                            _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                            final UUID _tmpWorkUUID;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfWorkUUID);
                            _tmpWorkUUID = UuidConverter.parseUuid(_tmp_2);
                            _result =
                                    new Message2(_tmpId, _tmpConversationId, _tmpFromId, _tmpType,
                                            _tmpCdate, _tmpMessage, _tmpMeta, _tmpAttachments,
                                            _tmpStatus, _tmpWorkUUID);
                        } else {
                            _result = null;
                        }
                        // Marked successful only after the row is mapped; a mapping exception
                        // rolls the read transaction back.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs InsertMessagesTask in a transaction on Room's coroutine executor, so a batch is stored
     * whole or not at all.
     */
    public Object insertMessages(final List<Message2> messages,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertMessagesTask(this, messages),
                $completion);
    }

    /**
     * Blocking check for a message id; it returns true only when SELECT EXISTS yields a non-zero
     * value.
     */
    public boolean hasMessage(final String id) {
        final String _sql =
                "SELECT EXISTS(SELECT id FROM MESSAGE WHERE id=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Throws if called from within a suspending Room transaction, because this blocking method
        // must not run there.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
                final boolean _result;
                // SELECT EXISTS returns one row holding 0 or 1; for example, 1 for a stored id
                // gives true. The false branch covers an empty cursor, and a null id compares as
                // NULL and also gives false.
                if (_cursor.moveToFirst()) {
                    final int _tmp;
                    _tmp = _cursor.getInt(0);
                    _result = _tmp != 0;
                } else {
                    _result = false;
                }
                database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Fills the values of _map, whose keys are profile uids the caller has already put in, with
     * ContactProfile rows from Profile. In the single-query path, keys with no row keep their
     * previous value. In the batched path, such keys end up null, because each batch starts with
     * null values and is copied back with putAll.
     */
    public final void loadProfiles(
            final ArrayMap<String, ContactProfile> _map) {
        Set<String> __mapKeySet = _map.keySet();
        // An empty map needs no query, so the method returns at once.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are looked up in batches that stay within SQLite's bind-argument limit
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Trace: if the limit were 999, 2,100 keys would run as batches of 999, 999 and 102.
            // Each batch map starts with null values, is filled by the recursive call (which takes
            // the single-query path because it is within the limit), and is copied back into _map
            // with putAll.
            ArrayMap<String, ContactProfile> _tmpInnerMap = new ArrayMap<>(
                    RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                // A full batch is flushed at once and a fresh map is started, so no batch exceeds
                // the limit.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadProfiles(_tmpInnerMap);
                    _map.putAll((java.util.Map<String, ContactProfile>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Flushes the partial last batch. When the key count is an exact multiple of the
            // limit, _tmpIndex is 0 here and nothing more runs.
            if(_tmpIndex > 0) {
                loadProfiles(_tmpInnerMap);
                _map.putAll((java.util.Map<String, ContactProfile>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `uid`,`fullName`,`firstName`,`middleName`,`lastName`,`prefix`,`jobTitle`,`company`,`department`,`picture`,`phone`,`email`,`sort`,`sortInitial`,`content`,`lastUpdated` FROM `Profile` WHERE `uid` IN (");
        final int _inputSize = __mapKeySet.size();
        // Adds one placeholder per key; for example, three uids give IN (?,?,?). Bind positions
        // below start at 1 and follow key-set iteration order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement takes exactly one argument per key.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = o.j0(_cursor, "uid");
            // When the uid index is -1, rows cannot be matched to keys, so _map is left unchanged.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUid = o.j0(_cursor, "uid");
            final int _cursorIndexOfFullName = o.j0(_cursor, "fullName");
            final int _cursorIndexOfFirstName = o.j0(_cursor, "firstName");
            final int _cursorIndexOfMiddleName = o.j0(_cursor, "middleName");
            final int _cursorIndexOfLastName = o.j0(_cursor, "lastName");
            final int _cursorIndexOfPrefix = o.j0(_cursor, "prefix");
            final int _cursorIndexOfJobTitle = o.j0(_cursor, "jobTitle");
            final int _cursorIndexOfCompany = o.j0(_cursor, "company");
            final int _cursorIndexOfDepartment = o.j0(_cursor, "department");
            final int _cursorIndexOfPicture = o.j0(_cursor, "picture");
            final int _cursorIndexOfPhone = o.j0(_cursor, "phone");
            final int _cursorIndexOfEmail = o.j0(_cursor, "email");
            final int _cursorIndexOfSort = o.j0(_cursor, "sort");
            final int _cursorIndexOfSortInitial = o.j0(_cursor, "sortInitial");
            final int _cursorIndexOfContent = o.j0(_cursor, "content");
            final int _cursorIndexOfLastUpdated = o.j0(_cursor, "lastUpdated");
            while(_cursor.moveToNext()) {
                // Rows with a NULL uid, or with a uid not among the keys, are skipped. If two rows
                // share a uid, the later one overwrites the earlier.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    if (_map.containsKey(_tmpKey)) {
                        final String _tmpUid;
                        // A column whose index is -1 yields null for that field instead of a
                        // cursor read; the same rule applies to every field below.
                        if (_cursorIndexOfUid == -1) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        }
                        final String _tmpFullName;
                        if (_cursorIndexOfFullName == -1) {
                            _tmpFullName = null;
                        } else {
                            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                        }
                        final String _tmpFirstName;
                        if (_cursorIndexOfFirstName == -1) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _tmpMiddleName;
                        if (_cursorIndexOfMiddleName == -1) {
                            _tmpMiddleName = null;
                        } else {
                            _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
                        }
                        final String _tmpLastName;
                        if (_cursorIndexOfLastName == -1) {
                            _tmpLastName = null;
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpPrefix;
                        if (_cursorIndexOfPrefix == -1) {
                            _tmpPrefix = null;
                        } else {
                            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                        }
                        final String _tmpJobTitle;
                        if (_cursorIndexOfJobTitle == -1) {
                            _tmpJobTitle = null;
                        } else {
                            _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                        }
                        final String _tmpCompany;
                        if (_cursorIndexOfCompany == -1) {
                            _tmpCompany = null;
                        } else {
                            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                        }
                        final String _tmpDepartment;
                        if (_cursorIndexOfDepartment == -1) {
                            _tmpDepartment = null;
                        } else {
                            _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                        }
                        final String _tmpPicture;
                        if (_cursorIndexOfPicture == -1) {
                            _tmpPicture = null;
                        } else {
                            _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
                        }
                        final String _tmpPhone;
                        if (_cursorIndexOfPhone == -1) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        final String _tmpEmail;
                        if (_cursorIndexOfEmail == -1) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final Integer _tmpSort;
                        // sort, sortInitial and lastUpdated are boxed, so a NULL column gives null
                        // rather than 0.
                        if (_cursorIndexOfSort == -1 || _cursor.isNull(_cursorIndexOfSort)) {
                            _tmpSort = null;
                        } else {
                            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                        }
                        final Integer _tmpSortInitial;
                        if (_cursorIndexOfSortInitial == -1 || _cursor.isNull(_cursorIndexOfSortInitial)) {
                            _tmpSortInitial = null;
                        } else {
                            _tmpSortInitial = _cursor.getInt(_cursorIndexOfSortInitial);
                        }
                        final String _tmpContent;
                        if (_cursorIndexOfContent == -1) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final Long _tmpLastUpdated;
                        if (_cursorIndexOfLastUpdated == -1 || _cursor.isNull(_cursorIndexOfLastUpdated)) {
                            _tmpLastUpdated = null;
                        } else {
                            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                        }
                        final ContactProfile _item_1;
                        _item_1 = new ContactProfile(_tmpUid,_tmpFullName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpPrefix,_tmpJobTitle,_tmpCompany,_tmpDepartment,_tmpPicture,_tmpPhone,_tmpEmail,_tmpSort,_tmpSortInitial,_tmpContent,_tmpLastUpdated);
                        // Only keys already present are written, so the map never gains new keys.
                        // The batched path relies on this when copying each batch back.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * The one RoomDatabase behind every adapter, query and task in this DAO; InsertMessagesTask
     * reads it through its dao field.
     */
    public final RoomDatabase database;

    /**
     * Hands the list to DeleteListCallable, which runs in a transaction on Room's coroutine
     * executor.
     */
    @Override
    public Object deleteList(final List<Message2> messages, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new DeleteListCallable(this, messages), (Continuation) $completion);
    }

    /**
     * Uses the same pattern for updates, through MessageUpdateTask.
     */
    @Override
    public Object updateMessages(final List<Message2> messages, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new MessageUpdateTask(this, messages), (Continuation) $completion);
    }

    /**
     * Acquires a one-argument query and binds conversationId at position 1, or NULL when it is
     * null, which then matches no row. This helper never releases the returned query; it is handed
     * to the caller's callable or factory.
     */
    private static RoomSQLiteQuery byConversation(final String sql, final String conversationId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        return _statement;
    }

    @Override
    public Object markSent(final String workUuid, Continuation<? super Unit> $completion) {
        // Passes only the workUuid to ChannelDeleteCallable, which runs in a transaction on Room's
        // coroutine executor.
        return CoroutinesRoom.execute(database, true, new ChannelDeleteCallable(this, workUuid), $completion);
    }

    @Override
    public androidx.lifecycle.LiveData<Message2> latestMessageLive(final String conversationId) {
        final RoomSQLiteQuery _statement = byConversation("SELECT * FROM message WHERE conversationId=? ORDER BY cdate DESC LIMIT 1", conversationId);
        // The LiveData re-runs MessageFetchCallable whenever the message table is invalidated, so
        // observers see a new latest message after writes to it. The true flag runs each fetch in
        // a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"message"}, true, new MessageFetchCallable(this, _statement));
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, app.article.model.MessageWithSender> messagesFactory(final String conversationId) {
        // Orders newest first (cdate DESC); the factory receives the bound query.
        return new MessageDataSourceFactory(this, byConversation("SELECT * FROM message WHERE conversationId=? ORDER BY cdate DESC", conversationId));
    }

    @Override
    public Object loadMessages(final String conversationId, Continuation<? super List<Message2>> $completion) {
        // Orders oldest first, unlike messagesFactory and getMessagesWithSender, which sort by
        // cdate DESC.
        final RoomSQLiteQuery _statement = byConversation("SELECT * FROM message WHERE conversationId=? ORDER BY cdate ASC", conversationId);
        return CoroutinesRoom.execute(database, true, new LoadMessagesCallable(this, _statement), $completion);
    }

    @Override
    public Object getMessagesWithSender(final String conversationId, Continuation<? super List<app.article.model.MessageWithSender>> $completion) {
        final RoomSQLiteQuery _statement = byConversation("SELECT * FROM message WHERE conversationId=? ORDER BY cdate DESC", conversationId);
        // Uses the same newest-first query as messagesFactory, run once through
        // LoadMessagesWithProfilesCallable.
        return CoroutinesRoom.execute(database, true, new LoadMessagesWithProfilesCallable(this, _statement), $completion);
    }

    @Override
    public Object getMessagesByWorkUuids(final List<String> workUuids, Continuation<? super List<Message2>> $completion) {
        // Adds one placeholder per UUID; for example, two UUIDs give workUUID IN (?,?), bound at
        // positions 1 and 2. Unlike loadProfiles, the list is not split into batches, so every
        // UUID goes into one statement.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM message WHERE workUUID IN (");
        StringUtil.appendPlaceholders(_stringBuilder, workUuids.size());
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), workUuids.size());
        int _argIndex = 1;
        for (String _item : workUuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.execute(database, true, new LoadMessageListCallable(this, _statement), $completion);
    }
}
