/*
 * Reads and writes Conversation rows through Room, offering one-shot calls that take a
 * Continuation, an observable newest row and a paged list. Each such call binds its arguments and
 * hands a Callable to CoroutinesRoom.execute with the transaction flag set. Each inline callable
 * here also wraps its own work in beginTransaction and endTransaction. The constructor builds the
 * two adapters that turn a Conversation2 into bound INSERT and UPDATE parameters. Both share one
 * column order and one set of conversions: type as its code string, dates through DateConverter,
 * and the removal flag as 1 or 0.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.article2.DateConverter;
import app.article2.StatusConverter;
import app.article.entity.Conversation2;
import app.article.entity.ConversationType;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import a0.v.c.Intrinsics;

import w.b.k.o;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConversationDaoImpl implements TaggedDaoMarker {
  /**
   * The single database that every callable, adapter and query here runs against;
   * ConversationUpdateAllCallable also reaches it directly.
   */
  public final RoomDatabase database;

  /**
   * Binds a Conversation2 into the ten-column INSERT built in the constructor.
   */
  public final EntityInsertionAdapter<Conversation2> insertionAdapter;

  /**
   * Binds the ten SET values plus the id for the WHERE clause; used by update and, through
   * ConversationUpdateAllCallable, by updateAll.
   */
  public final EntityDeletionOrUpdateAdapter<Conversation2> updateAdapter;

  @Override
  public java.lang.Object findById(final String id,
      final Continuation<? super Conversation2> continuation) {
    // Selects each column under its own alias so the cursor names match the lookups below.
    final String _sql = "SELECT `Conversation`.`id` AS `id`, `Conversation`.`type` AS `type`, `Conversation`.`cdate` AS `cdate`, `Conversation`.`mdate` AS `mdate`, `Conversation`.`latestMessageDate` AS `latestMessageDate`, `Conversation`.`lastSeenMsgDate` AS `lastSeenMsgDate`, `Conversation`.`numberOfNewMessages` AS `numberOfNewMessages`, `Conversation`.`properties` AS `properties`, `Conversation`.`profileCollectionId` AS `profileCollectionId`, `Conversation`.`isRemovedByUser` AS `isRemovedByUser` FROM conversation WHERE id = ?";
    // One argument slot; binding NULL for a null id makes id = NULL match no row in SQL, so the
    // call then yields null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The true flag marks the work as transactional for CoroutinesRoom.execute; the callable still
    // opens its own transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Conversation2>() {
      @Override
      public Conversation2 call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfId = o.k0(_cursor, "id");
            final int _cursorIndexOfType = o.k0(_cursor, "type");
            final int _cursorIndexOfCdate = o.k0(_cursor, "cdate");
            final int _cursorIndexOfMdate = o.k0(_cursor, "mdate");
            final int _cursorIndexOfLatestMessageDate = o.k0(_cursor, "latestMessageDate");
            final int _cursorIndexOfLastSeenMsgDate = o.k0(_cursor, "lastSeenMsgDate");
            final int _cursorIndexOfNumberOfNewMessages = o.k0(_cursor, "numberOfNewMessages");
            final int _cursorIndexOfProperties = o.k0(_cursor, "properties");
            final int _cursorIndexOfProfileCollectionId = o.k0(_cursor, "profileCollectionId");
            final int _cursorIndexOfIsRemovedByUser = o.k0(_cursor, "isRemovedByUser");
            final Conversation2 _result;
            // Only the first row is mapped; an empty cursor gives null instead of an exception.
            if(_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final ConversationType _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              // type is stored as text and converted by StatusConverter.parseStatus.
              _tmpType = StatusConverter.parseStatus(_tmp);
              final Date _tmpCdate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfCdate);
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
              _tmpNumberOfNewMessages = _cursor.getInt(_cursorIndexOfNumberOfNewMessages);
              final String _tmpProperties;
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
              final long _tmpProfileCollectionId;
              _tmpProfileCollectionId = _cursor.getLong(_cursorIndexOfProfileCollectionId);
              final boolean _tmpIsRemovedByUser;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemovedByUser);
              // Stored as 0 or 1 by the adapters; any non-zero value reads as true.
              _tmpIsRemovedByUser = _tmp_5 != 0;
              _result = new Conversation2(_tmpId,_tmpType,_tmpCdate,_tmpMdate,_tmpLatestMessageDate,_tmpLastSeenMsgDate,_tmpNumberOfNewMessages,_tmpProperties,_tmpProfileCollectionId,_tmpIsRemovedByUser);
            } else {
              _result = null;
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The statement is released only after the cursor closes, on success or failure.
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public java.lang.Object update(final Conversation2 conversation,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle matches the row by the entity's id through the update adapter's WHERE clause; a
          // conversation with no stored row changes nothing and raises no error.
          updateAdapter.handle(conversation);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  public java.lang.Object updateAll(final List<Conversation2> conversations,
      final Continuation<? super Unit> continuation) {
    // Delegates to ConversationUpdateAllCallable, which updates the whole list in one transaction.
    return CoroutinesRoom.execute(database, true, new ConversationUpdateAllCallable(this, conversations), continuation);
  }

  public ConversationDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Conversation2>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a row that breaks a table constraint aborts the statement with an error
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Conversation` (`id`,`type`,`cdate`,`mdate`,`latestMessageDate`,`lastSeenMsgDate`,`numberOfNewMessages`,`properties`,`profileCollectionId`,`isRemovedByUser`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Conversation2 value) {
        // Parameters are bound by position 1 to 10 in the column order of createQuery; changing
        // either side alone shifts every value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final ConversationType _tmpType = value.getType();
        // A null type is not bound as NULL; the branch ends in an exception, so every inserted
        // conversation must carry a type.
        if (_tmpType == null) {
          Intrinsics.g("value");
          throw null;
        }
        final String _tmp;
        _tmp = _tmpType.getCode();
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        // Dates are written as the text from DateConverter.formatDate, and a null result is stored
        // as NULL.
        _tmp_1 = DateConverter.formatDate(value.getCdate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverter.formatDate(value.getMdate());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateConverter.formatDate(value.getLatestMessageDate());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = DateConverter.formatDate(value.getLastSeenMsgDate());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        stmt.bindLong(7, value.getNumberOfNewMessages());
        if (value.getProperties() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProperties());
        }
        stmt.bindLong(9, value.getProfileCollectionId());
        final int _tmp_5;
        // The boolean is stored as 1 or 0, the same values the isRemovedByUser=0 filters below
        // compare against.
        _tmp_5 = value.isRemovedByUser() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
      }
    };
    new AtomicBoolean(false);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Conversation2>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, id included, of the row whose id equals the eleventh parameter.
        return "UPDATE OR ABORT `Conversation` SET `id` = ?,`type` = ?,`cdate` = ?,`mdate` = ?,`latestMessageDate` = ?,`lastSeenMsgDate` = ?,`numberOfNewMessages` = ?,`properties` = ?,`profileCollectionId` = ?,`isRemovedByUser` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Conversation2 value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final ConversationType _tmpType = value.getType();
        if (_tmpType == null) {
          Intrinsics.g("value");
          throw null;
        }
        final String _tmp;
        _tmp = _tmpType.getCode();
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverter.formatDate(value.getCdate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverter.formatDate(value.getMdate());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateConverter.formatDate(value.getLatestMessageDate());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = DateConverter.formatDate(value.getLastSeenMsgDate());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        stmt.bindLong(7, value.getNumberOfNewMessages());
        if (value.getProperties() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProperties());
        }
        stmt.bindLong(9, value.getProfileCollectionId());
        final int _tmp_5;
        _tmp_5 = value.isRemovedByUser() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        // The eleventh parameter feeds WHERE `id` = ?; since it is the entity's own id, the row
        // keeps its id and in effect only the other nine columns change.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
  }

  @Override
  public java.lang.Object insertAll(final List<Conversation2> conversations, final Continuation<? super Unit> continuation) {
    // Runs ChannelUpsertCallable with this DAO and the list, through the same executor call as the
    // other writes.
    return CoroutinesRoom.execute(database, true, new ChannelUpsertCallable(this, conversations), (Continuation) continuation);
  }

  @Override
  public androidx.lifecycle.LiveData<Conversation2> latestConversation() {
    // Newest conversation not removed by the user: descending latestMessageDate with LIMIT 1
    // selects at most one row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE isRemovedByUser=0 ORDER BY latestMessageDate DESC LIMIT 1", 0);
    // The InvalidationTracker reruns ConversationLoader whenever the conversation table changes,
    // so observers see updates without polling.
    return database.getInvalidationTracker().createLiveData(new String[]{"conversation"}, true, new ConversationLoader(this, _statement));
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Conversation2> pagedConversations() {
    // Same filter and ordering as latestConversation without the limit; the factory receives the
    // statement for paging.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE isRemovedByUser=0 ORDER BY latestMessageDate DESC", 0);
    return new ConversationPagingSource(this, _statement);
  }

  @Override
  public java.lang.Object loadAll(final Continuation<? super List<Conversation2>> continuation) {
    // No filter here, so rows removed by the user are included, unlike the two queries above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversation", 0);
    return CoroutinesRoom.execute(database, true, new ConversationListCall(this, _statement), continuation);
  }

  @Override
  public java.lang.Object deleteAll(final List<Conversation2> conversations, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Builds one placeholder per conversation: three items give DELETE FROM conversation WHERE
        // id IN (?,?,?).
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM conversation WHERE id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, conversations.size());
        final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.append(")").toString());
        int _argIndex = 1;
        for (Conversation2 _item : conversations) {
          // Placeholders are filled in list order starting at 1, matching the count appended
          // above.
          _stmt.bindString(_argIndex, _item.getId());
          _argIndex++;
        }
        // Only the execution runs in the transaction; compiling and binding happen before it.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public java.lang.Object getAsync(final String type, final Continuation<? super List<Conversation2>> continuation) {
    // Matches the stored type text, which the adapters write from getCode, so the caller passes
    // that code string; a null type binds NULL and matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE type=?", 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    return CoroutinesRoom.execute(database, true, new ConversationListCallable(this, _statement), continuation);
  }
}
