/*
 * Implements the profile collection DAO on a Room database: writes for ProfileCollection rows and
 * reads that map rows back into ProfileCollection objects. Each operation is wrapped in a Callable
 * that CoroutinesRoom.execute runs for the caller's continuation. Inside it, the work sits in a
 * transaction opened and ended on the shared database field. Row-level writes go through three
 * adapters built once in the constructor; reads acquire a RoomSQLiteQuery per call, bind it, and
 * release it once the cursor closes. The type column is converted to and from its stored string by
 * ChannelTypeConverter on writes and reads.
 */
package app.data.dao;

import android.database.Cursor;

import app.article2.ChannelTypeConverter;
import app.article.entity.ProfileCollection;
import app.article.entity.ProfileType;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileCollectionDaoImpl implements ProfileCollectionDao {
   /**
    * Shared by every operation; each Callable opens and ends its transaction on this instance.
    */
   public final androidx.room.RoomDatabase database;
   /**
    * Deletes by primary key; ProfileCollectionDeleteAllCallable also uses it for list deletes.
    */
   public final androidx.room.EntityDeletionOrUpdateAdapter<ProfileCollection> deletionAdapter;
   /**
    * Shared statement that deletes orphaned conversation_members collections; deleteAll acquires
    * and releases it.
    */
   public final androidx.room.SharedSQLiteStatement deleteMembersStatement;
   /**
    * Upserting insert used by insertAll and insertReturningId.
    */
   public final androidx.room.EntityInsertionAdapter<ProfileCollection> insertionAdapter;
   /**
    * Rewrites every column of the row matched by the entity's id.
    */
   public final androidx.room.EntityDeletionOrUpdateAdapter<ProfileCollection> updateAdapter;

   public ProfileCollectionDaoImpl(final androidx.room.RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new androidx.room.EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. For example,
            // id 0 inserts a fresh row, while id 5 replaces any existing row 5 through OR REPLACE.
            return "INSERT OR REPLACE INTO `ProfileCollection` (`id`,`type`,`lastUpdated`,`profilesHash`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
            ProfileCollection value = (ProfileCollection) entity;
            stmt.bindLong(1, value.getId());
            // The enum goes through ChannelTypeConverter, and a null wire value is stored as NULL.
            String typeValue = ChannelTypeConverter.toWireValue(value.getType());
            if (typeValue == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, typeValue);
            }
            // lastUpdated and profilesHash are nullable and bound as NULL when absent, so
            // positions 3 and 4 are always bound.
            if (value.getLastUpdated() == null) {
               stmt.bindNull(3);
            } else {
               long lastUpdated = value.getLastUpdated();
               stmt.bindLong(3, lastUpdated);
            }
            if (value.getProfilesHash() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getProfilesHash());
            }
         }
      };
      this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM `ProfileCollection` WHERE `id` = ?";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
            // Only the id is bound, matching the single placeholder in the WHERE clause.
            stmt.bindLong(1, ((ProfileCollection) entity).getId());
         }
      };
      this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation fail the statement instead of replacing rows.
            return "UPDATE OR ABORT `ProfileCollection` SET `id` = ?,`type` = ?,`lastUpdated` = ?,`profilesHash` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
            ProfileCollection value = (ProfileCollection) entity;
            // Positions 1 to 4 are bound exactly as in the insert adapter.
            stmt.bindLong(1, value.getId());
            String typeValue = ChannelTypeConverter.toWireValue(value.getType());
            if (typeValue == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, typeValue);
            }
            if (value.getLastUpdated() == null) {
               stmt.bindNull(3);
            } else {
               long lastUpdated = value.getLastUpdated();
               stmt.bindLong(3, lastUpdated);
            }
            if (value.getProfilesHash() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getProfilesHash());
            }
            // Position 5 is the WHERE id; it is the same id as position 1, so the row's key does
            // not change.
            stmt.bindLong(5, value.getId());
         }
      };
      this.deleteMembersStatement = new androidx.room.SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes only collections of type conversation_members that no conversation row
            // references through profileCollectionId.
            return "DELETE FROM ProfileCollection WHERE type=\"conversation_members\" AND id NOT IN (SELECT profileCollectionId FROM conversation)";
         }
      };
   }

   /**
    * Removes only orphaned conversation_members collections, through the shared statement; the
    * true argument to execute runs the work as a transaction.
    */
   @Override
   public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            // The statement is acquired before the transaction begins and released in the finally
            // block after the transaction ends.
            androidx.sqlite.db.SupportSQLiteStatement stmt = deleteMembersStatement.acquire();
            database.beginTransaction();

            kotlin.Unit result;
            try {
               stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.endTransaction();
               deleteMembersStatement.release(stmt);
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Deletes one collection by its id through deletionAdapter; an id with no row changes nothing.
    */
   @Override
   public Object delete(final ProfileCollection profileCollection, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();

            kotlin.Unit result;
            try {
               deletionAdapter.handle(profileCollection);
               database.setTransactionSuccessful();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteByIds(final List<Long> ids, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            // The SQL is built per call with one placeholder per id; for example, three ids give
            // IN(?,?,?).
            StringBuilder builder = new StringBuilder("DELETE FROM profilecollection WHERE id IN(");
            androidx.room.util.StringUtil.appendPlaceholders(builder, ids.size());
            String sql = builder.append(")").toString();
            // The statement is compiled and bound before the transaction begins. Binding starts at
            // index 1 because SQLite parameters are 1-based.
            androidx.sqlite.db.SupportSQLiteStatement stmt = database.compileStatement(sql);
            int index = 1;
            for (Long id : ids) {
               // A null id is bound as NULL, which never matches in an IN list, so it deletes
               // nothing.
               if (id == null) {
                  stmt.bindNull(index);
               } else {
                  long value = id;
                  stmt.bindLong(index, value);
               }
               index++;
            }

            database.beginTransaction();

            kotlin.Unit result;
            try {
               stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   public Object getOrCreateCollection(final ProfileType type, kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new kotlin.jvm.functions.Function1() {
         @Override
         public Object invoke(Object argument) {
            kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) argument;
            return ((e.d.a.b.c.q.d) null).q1(ProfileCollectionDaoImpl.this, type, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object getById(long id, kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      // The query is acquired and bound on the calling thread before execute; the Callable
      // releases it.
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection WHERE id=?", 1);
      _statement.bindLong(1, id);
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();
            ProfileCollection _result = null;

            try {
               Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);

               try {
                  int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
                  int _cursorIndexOfType = w.b.k.o.k0(_cursor, "type");
                  int _cursorIndexOfLastUpdated = w.b.k.o.k0(_cursor, "lastUpdated");
                  int _cursorIndexOfProfilesHash = w.b.k.o.k0(_cursor, "profilesHash");
                  // Only the first row is mapped; with no match the method yields null.
                  if (_cursor.moveToFirst()) {
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     // The stored type string is mapped back to a ProfileType by
                     // ChannelTypeConverter.
                     ProfileType _tmpType = ChannelTypeConverter.fromWireValue(_cursor.getString(_cursorIndexOfType));
                     Long _tmpLastUpdated = null;
                     // lastUpdated is nullable, so isNull decides between null and the stored
                     // long.
                     if (!_cursor.isNull(_cursorIndexOfLastUpdated)) {
                        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                     }
                     String _tmpProfilesHash = _cursor.getString(_cursorIndexOfProfilesHash);
                     _result = new ProfileCollection(_tmpId, _tmpType, _tmpLastUpdated, _tmpProfilesHash);
                  }

                  database.setTransactionSuccessful();
               } finally {
                  _cursor.close();
                  _statement.release();
               }
            } finally {
               database.endTransaction();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object getByIdAndType(long channelId, final String channelCategory, kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      // Selects the collection linked to a channel through channelProfileCollection, matching both
      // channelId and channelCategory.
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection INNER JOIN channelProfileCollection ON channelProfileCollection.profileCollectionId = profileCollection.id WHERE channelProfileCollection.channelId = ? AND channelProfileCollection.channelCategory = ?", 2);
      _statement.bindLong(1, channelId);
      // A null category is bound as NULL. Since channelCategory = NULL is never true in SQL, no
      // row is returned in that case.
      if (channelCategory == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, channelCategory);
      }
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();
            ProfileCollection _result = null;

            try {
               Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);

               try {
                  int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
                  int _cursorIndexOfType = w.b.k.o.k0(_cursor, "type");
                  int _cursorIndexOfLastUpdated = w.b.k.o.k0(_cursor, "lastUpdated");
                  int _cursorIndexOfProfilesHash = w.b.k.o.k0(_cursor, "profilesHash");
                  // If several links match, only the first returned row is used.
                  if (_cursor.moveToFirst()) {
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     ProfileType _tmpType = ChannelTypeConverter.fromWireValue(_cursor.getString(_cursorIndexOfType));
                     Long _tmpLastUpdated = null;
                     if (!_cursor.isNull(_cursorIndexOfLastUpdated)) {
                        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                     }
                     String _tmpProfilesHash = _cursor.getString(_cursorIndexOfProfilesHash);
                     _result = new ProfileCollection(_tmpId, _tmpType, _tmpLastUpdated, _tmpProfilesHash);
                  }

                  database.setTransactionSuccessful();
               } finally {
                  _cursor.close();
                  _statement.release();
               }
            } finally {
               database.endTransaction();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Delegates to getOrCreateCollection with SEARCH_RESULTS, passing that call to G1 together with
    * the database.
    */
   @Override
   public Object getFirstCollection(kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new kotlin.jvm.functions.Function1() {
         @Override
         public Object invoke(Object argument) {
            kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) argument;
            return ProfileCollectionDaoImpl.this.getOrCreateCollection(ProfileType.SEARCH_RESULTS, innerContinuation);
         }
      }, continuation);
   }

   /**
    * Delegates to getOrCreateCollection with MAIN, passing that call to G1 together with the
    * database.
    */
   @Override
   public Object getLastCollection(kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new kotlin.jvm.functions.Function1() {
         @Override
         public Object invoke(Object argument) {
            kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) argument;
            return ProfileCollectionDaoImpl.this.getOrCreateCollection(ProfileType.MAIN, innerContinuation);
         }
      }, continuation);
   }

   /**
    * Delegates to getOrCreateCollection with CONNECTIONS, passing that call to G1 together with
    * the database.
    */
   @Override
   public Object getLatest(kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new kotlin.jvm.functions.Function1() {
         @Override
         public Object invoke(Object argument) {
            kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) argument;
            return ProfileCollectionDaoImpl.this.getOrCreateCollection(ProfileType.CONNECTIONS, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object insertAll(final List<ProfileCollection> collections, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();

            kotlin.Unit result;
            try {
               // The whole list is inserted in one transaction, so a failure partway through
               // leaves none of it committed.
               insertionAdapter.insert(collections);
               database.setTransactionSuccessful();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Reads the smallest lastUpdated among collections whose type equals name, without inserting
    * anything. Yields null when no row matches or every lastUpdated is NULL.
    */
   @Override
   public Object insertByName(final String name, kotlin.coroutines.Continuation<? super Long> continuation) {
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(lastUpdated) FROM profileCollection WHERE type=?", 1);
      if (name == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, name);
      }

      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();
            Long _result = null;

            try {
               Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);

               try {
                  // MIN over no rows still returns one row holding NULL, hence the isNull check on
                  // column 0; for example, lastUpdated values 30 and 12 give 12.
                  if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                     _result = _cursor.getLong(0);
                  }

                  database.setTransactionSuccessful();
               } finally {
                  _cursor.close();
                  _statement.release();
               }
            } finally {
               database.endTransaction();
            }

            return _result;
         }
      }, continuation);
   }

   /**
    * Only looks up the first collection of the given type, using LIMIT 1. It returns null when
    * none exists and writes nothing.
    */
   @Override
   public Object insertOrGet(final ProfileType type, kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection WHERE type=? LIMIT 1", 1);
      // The type is converted to its stored string before binding, the same way the adapters store
      // it.
      String typeValue = ChannelTypeConverter.toWireValue(type);
      if (typeValue == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, typeValue);
      }

      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();
            ProfileCollection _result = null;

            try {
               Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);

               try {
                  int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
                  int _cursorIndexOfType = w.b.k.o.k0(_cursor, "type");
                  int _cursorIndexOfLastUpdated = w.b.k.o.k0(_cursor, "lastUpdated");
                  int _cursorIndexOfProfilesHash = w.b.k.o.k0(_cursor, "profilesHash");
                  if (_cursor.moveToFirst()) {
                     long _tmpId = _cursor.getLong(_cursorIndexOfId);
                     ProfileType _tmpType = ChannelTypeConverter.fromWireValue(_cursor.getString(_cursorIndexOfType));
                     Long _tmpLastUpdated = null;
                     if (!_cursor.isNull(_cursorIndexOfLastUpdated)) {
                        _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
                     }
                     String _tmpProfilesHash = _cursor.getString(_cursorIndexOfProfilesHash);
                     _result = new ProfileCollection(_tmpId, _tmpType, _tmpLastUpdated, _tmpProfilesHash);
                  }

                  database.setTransactionSuccessful();
               } finally {
                  _cursor.close();
                  _statement.release();
               }
            } finally {
               database.endTransaction();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object insertReturningId(final ProfileCollection profileCollection, kotlin.coroutines.Continuation<? super Long> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();

            try {
               // The adapter's statement is acquired here and released in the finally block once
               // insertAndReturnId has run.
               androidx.sqlite.db.SupportSQLiteStatement stmt = insertionAdapter.acquire();
               long rowId;
               try {
                  // Yields the rowid of the written row, including when OR REPLACE replaced an
                  // existing row.
                  rowId = insertionAdapter.insertAndReturnId(profileCollection);
               } finally {
                  insertionAdapter.release(stmt);
               }
               database.setTransactionSuccessful();
               return rowId;
            } finally {
               database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object update(final ProfileCollection profileCollection, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.beginTransaction();

            kotlin.Unit result;
            try {
               // Matches by id; an entity whose id has no row updates nothing.
               updateAdapter.handle(profileCollection);
               database.setTransactionSuccessful();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Deletes a list of collections by id through ProfileCollectionDeleteAllCallable, in one
    * transaction.
    */
   @Override
   public Object delete(final List<ProfileCollection> profileCollections, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new ProfileCollectionDeleteAllCallable(this, profileCollections), continuation);
   }
}
