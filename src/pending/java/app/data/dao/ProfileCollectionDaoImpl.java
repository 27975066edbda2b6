package app.data.dao;

import android.database.Cursor;

import app.article2.ChannelTypeConverter;
import app.article.entity.ProfileCollection;
import app.article.entity.ProfileType;
import app.text.StringHelpers;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileCollectionDaoImpl implements ProfileCollectionDao {
   public final androidx.room.RoomDatabase database;
   public final androidx.room.EntityDeletionOrUpdateAdapter<ProfileCollection> deletionAdapter;
   public final androidx.room.SharedSQLiteStatement deleteMembersStatement;
   public final androidx.room.EntityInsertionAdapter<ProfileCollection> insertionAdapter;
   public final androidx.room.EntityDeletionOrUpdateAdapter<ProfileCollection> updateAdapter;

   public ProfileCollectionDaoImpl(final androidx.room.RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new androidx.room.EntityInsertionAdapter(__db) {
         @Override
         public String b() {
            return "INSERT OR REPLACE INTO `ProfileCollection` (`id`,`type`,`lastUpdated`,`profilesHash`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void d(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
            ProfileCollection value = (ProfileCollection) entity;
            stmt.e.bindLong(1, value.getId());
            String typeValue = ChannelTypeConverter.toWireValue(value.getType());
            if (typeValue == null) {
               stmt.e.bindNull(2);
            } else {
               stmt.e.bindString(2, typeValue);
            }
            if (value.getLastUpdated() == null) {
               stmt.e.bindNull(3);
            } else {
               long lastUpdated = value.getLastUpdated();
               stmt.e.bindLong(3, lastUpdated);
            }
            if (value.getProfilesHash() == null) {
               stmt.e.bindNull(4);
            } else {
               stmt.e.bindString(4, value.getProfilesHash());
            }
         }
      };
      this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public String b() {
            return "DELETE FROM `ProfileCollection` WHERE `id` = ?";
         }

         @Override
         public void d(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
            stmt.e.bindLong(1, ((ProfileCollection) entity).getId());
         }
      };
      this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
         @Override
         public String b() {
            return "UPDATE OR ABORT `ProfileCollection` SET `id` = ?,`type` = ?,`lastUpdated` = ?,`profilesHash` = ? WHERE `id` = ?";
         }

         @Override
         public void d(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
            ProfileCollection value = (ProfileCollection) entity;
            stmt.e.bindLong(1, value.getId());
            String typeValue = ChannelTypeConverter.toWireValue(value.getType());
            if (typeValue == null) {
               stmt.e.bindNull(2);
            } else {
               stmt.e.bindString(2, typeValue);
            }
            if (value.getLastUpdated() == null) {
               stmt.e.bindNull(3);
            } else {
               long lastUpdated = value.getLastUpdated();
               stmt.e.bindLong(3, lastUpdated);
            }
            if (value.getProfilesHash() == null) {
               stmt.e.bindNull(4);
            } else {
               stmt.e.bindString(4, value.getProfilesHash());
            }
            stmt.e.bindLong(5, value.getId());
         }
      };
      this.deleteMembersStatement = new androidx.room.SharedSQLiteStatement(__db) {
         @Override
         public String b() {
            return "DELETE FROM ProfileCollection WHERE type=\"conversation_members\" AND id NOT IN (SELECT profileCollectionId FROM conversation)";
         }
      };
   }

   @Override
   public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            androidx.sqlite.db.SupportSQLiteStatement stmt = deleteMembersStatement.a();
            database.c();

            kotlin.Unit result;
            try {
               stmt.e();
               database.m();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.h();
               deleteMembersStatement.c(stmt);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object delete(final ProfileCollection profileCollection, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();

            kotlin.Unit result;
            try {
               deletionAdapter.e(profileCollection);
               database.m();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.h();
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
            StringBuilder builder = StringHelpers.newBuilderWith("DELETE FROM profilecollection WHERE id IN(");
            androidx.room.util.StringUtil.appendPlaceholders(builder, ids.size());
            String sql = builder.append(")").toString();
            androidx.sqlite.db.SupportSQLiteStatement stmt = database.e(sql);
            int index = 1;
            for (Long id : ids) {
               if (id == null) {
                  stmt.e.bindNull(index);
               } else {
                  long value = id;
                  stmt.e.bindLong(index, value);
               }
               index++;
            }

            database.c();

            kotlin.Unit result;
            try {
               stmt.e();
               database.m();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.h();
            }

            return result;
         }
      }, continuation);
   }

   public Object findByType(final ProfileType type, kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super ProfileCollection>, Object>() {
         @Override
         public Object h(Object argument) {
            kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) argument;
            return ((e.d.a.b.c.q.d) null).q1(ProfileCollectionDaoImpl.this, type, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object getById(long id, kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection WHERE id=?", 1);
      _statement.h(1, id);
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();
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

                  database.m();
               } finally {
                  _cursor.close();
                  _statement.z();
               }
            } finally {
               database.h();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object getByIdAndType(long channelId, final String channelCategory, kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection INNER JOIN channelProfileCollection ON channelProfileCollection.profileCollectionId = profileCollection.id WHERE channelProfileCollection.channelId = ? AND channelProfileCollection.channelCategory = ?", 2);
      _statement.h(1, channelId);
      if (channelCategory == null) {
         _statement.i(2);
      } else {
         _statement.o(2, channelCategory);
      }
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();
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

                  database.m();
               } finally {
                  _cursor.close();
                  _statement.z();
               }
            } finally {
               database.h();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object getFirstCollection(kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super ProfileCollection>, Object>() {
         @Override
         public Object h(Object argument) {
            kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) argument;
            return ProfileCollectionDaoImpl.this.findByType(ProfileType.SEARCH_RESULTS, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object getLastCollection(kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super ProfileCollection>, Object>() {
         @Override
         public Object h(Object argument) {
            kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) argument;
            return ProfileCollectionDaoImpl.this.findByType(ProfileType.MAIN, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object getLatest(kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super ProfileCollection>, Object>() {
         @Override
         public Object h(Object argument) {
            kotlin.coroutines.Continuation innerContinuation = (kotlin.coroutines.Continuation) argument;
            return ProfileCollectionDaoImpl.this.findByType(ProfileType.CONNECTIONS, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object insertAll(final List<ProfileCollection> collections, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();

            kotlin.Unit result;
            try {
               deletionAdapter.f(collections);
               database.m();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.h();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object insertByName(final String name, kotlin.coroutines.Continuation<? super Long> continuation) {
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT MIN(lastUpdated) FROM profileCollection WHERE type=?", 1);
      if (name == null) {
         _statement.i(1);
      } else {
         _statement.o(1, name);
      }

      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();
            Long _result = null;

            try {
               Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);

               try {
                  if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                     _result = _cursor.getLong(0);
                  }

                  database.m();
               } finally {
                  _cursor.close();
                  _statement.z();
               }
            } finally {
               database.h();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object insertOrGet(final ProfileType type, kotlin.coroutines.Continuation<? super ProfileCollection> continuation) {
      final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection WHERE type=? LIMIT 1", 1);
      String typeValue = ChannelTypeConverter.toWireValue(type);
      if (typeValue == null) {
         _statement.i(1);
      } else {
         _statement.o(1, typeValue);
      }

      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();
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

                  database.m();
               } finally {
                  _cursor.close();
                  _statement.z();
               }
            } finally {
               database.h();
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
            database.c();

            try {
               androidx.sqlite.db.SupportSQLiteStatement stmt = insertionAdapter.a();
               long rowId;
               try {
                  insertionAdapter.d(stmt, profileCollection);
                  rowId = stmt.a();
               } finally {
                  insertionAdapter.c(stmt);
               }
               database.m();
               return rowId;
            } finally {
               database.h();
            }
         }
      }, continuation);
   }

   @Override
   public Object update(final ProfileCollection profileCollection, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();

            kotlin.Unit result;
            try {
               updateAdapter.e(profileCollection);
               database.m();
               result = kotlin.Unit.INSTANCE;
            } finally {
               database.h();
            }

            return result;
         }
      }, continuation);
   }
}
