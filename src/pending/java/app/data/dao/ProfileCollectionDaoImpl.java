package app.data.dao;

import android.database.Cursor;

import app.article2.ChannelTypeConverter;
import app.article.entity.ProfileCollection;
import app.article.entity.ProfileType;
import app.text.StringHelpers;

import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileCollectionDaoImpl implements ProfileCollectionDao {
   public final w.w.k database;
   public final w.w.d<ProfileCollection> deletionAdapter;
   public final w.w.v_2 deleteMembersStatement;
   public final w.w.e_2<ProfileCollection> insertionAdapter;
   public final w.w.d<ProfileCollection> updateAdapter;

   public ProfileCollectionDaoImpl(final w.w.k __db) {
      this.database = __db;
      this.insertionAdapter = new w.w.e_2(__db) {
         @Override
         public String b() {
            return "INSERT OR REPLACE INTO `ProfileCollection` (`id`,`type`,`lastUpdated`,`profilesHash`) VALUES (nullif(?, 0),?,?,?)";
         }

         @Override
         public void d(w.z.a.f.f stmt, Object entity) {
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
      this.deletionAdapter = new w.w.d(__db) {
         @Override
         public String b() {
            return "DELETE FROM `ProfileCollection` WHERE `id` = ?";
         }

         @Override
         public void d(w.z.a.f.f stmt, Object entity) {
            stmt.e.bindLong(1, ((ProfileCollection) entity).getId());
         }
      };
      this.updateAdapter = new w.w.d(__db) {
         @Override
         public String b() {
            return "UPDATE OR ABORT `ProfileCollection` SET `id` = ?,`type` = ?,`lastUpdated` = ?,`profilesHash` = ? WHERE `id` = ?";
         }

         @Override
         public void d(w.z.a.f.f stmt, Object entity) {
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
      this.deleteMembersStatement = new w.w.v_2(__db) {
         @Override
         public String b() {
            return "DELETE FROM ProfileCollection WHERE type=\"conversation_members\" AND id NOT IN (SELECT profileCollectionId FROM conversation)";
         }
      };
   }

   @Override
   public Object deleteAll(a0.s.d<? super a0.n> continuation) {
      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            w.z.a.f.f stmt = deleteMembersStatement.a();
            database.c();

            a0.n result;
            try {
               stmt.e();
               database.m();
               result = a0.n.a;
            } finally {
               database.h();
               deleteMembersStatement.c(stmt);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object delete(final ProfileCollection profileCollection, a0.s.d<? super a0.n> continuation) {
      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();

            a0.n result;
            try {
               deletionAdapter.e(profileCollection);
               database.m();
               result = a0.n.a;
            } finally {
               database.h();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteByIds(final List<Long> ids, a0.s.d<? super a0.n> continuation) {
      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            StringBuilder builder = StringHelpers.newBuilderWith("DELETE FROM profilecollection WHERE id IN(");
            w.w.a0.c.a(builder, ids.size());
            String sql = builder.append(")").toString();
            w.z.a.f.f stmt = database.e(sql);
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

            a0.n result;
            try {
               stmt.e();
               database.m();
               result = a0.n.a;
            } finally {
               database.h();
            }

            return result;
         }
      }, continuation);
   }

   public Object findByType(final ProfileType type, a0.s.d<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new a0.v.b.l_2<a0.s.d<? super ProfileCollection>, Object>() {
         @Override
         public Object h(Object argument) {
            a0.s.d innerContinuation = (a0.s.d) argument;
            return ((e.d.a.b.c.q.d) null).q1(ProfileCollectionDaoImpl.this, type, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object getById(long id, a0.s.d<? super ProfileCollection> continuation) {
      final w.w.s _statement = w.w.s.g("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection WHERE id=?", 1);
      _statement.h(1, id);
      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();
            ProfileCollection _result = null;

            try {
               Cursor _cursor = w.w.a0.b.b(database, _statement, false, null);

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
   public Object getByIdAndType(long channelId, final String channelCategory, a0.s.d<? super ProfileCollection> continuation) {
      final w.w.s _statement = w.w.s.g("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection INNER JOIN channelProfileCollection ON channelProfileCollection.profileCollectionId = profileCollection.id WHERE channelProfileCollection.channelId = ? AND channelProfileCollection.channelCategory = ?", 2);
      _statement.h(1, channelId);
      if (channelCategory == null) {
         _statement.i(2);
      } else {
         _statement.o(2, channelCategory);
      }
      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();
            ProfileCollection _result = null;

            try {
               Cursor _cursor = w.w.a0.b.b(database, _statement, false, null);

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
   public Object getFirstCollection(a0.s.d<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new a0.v.b.l_2<a0.s.d<? super ProfileCollection>, Object>() {
         @Override
         public Object h(Object argument) {
            a0.s.d innerContinuation = (a0.s.d) argument;
            return ProfileCollectionDaoImpl.this.findByType(ProfileType.SEARCH_RESULTS, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object getLastCollection(a0.s.d<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new a0.v.b.l_2<a0.s.d<? super ProfileCollection>, Object>() {
         @Override
         public Object h(Object argument) {
            a0.s.d innerContinuation = (a0.s.d) argument;
            return ProfileCollectionDaoImpl.this.findByType(ProfileType.MAIN, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object getLatest(a0.s.d<? super ProfileCollection> continuation) {
      return w.b.k.o.G1(this.database, new a0.v.b.l_2<a0.s.d<? super ProfileCollection>, Object>() {
         @Override
         public Object h(Object argument) {
            a0.s.d innerContinuation = (a0.s.d) argument;
            return ProfileCollectionDaoImpl.this.findByType(ProfileType.CONNECTIONS, innerContinuation);
         }
      }, continuation);
   }

   @Override
   public Object insertAll(final List<ProfileCollection> collections, a0.s.d<? super a0.n> continuation) {
      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();

            a0.n result;
            try {
               deletionAdapter.f(collections);
               database.m();
               result = a0.n.a;
            } finally {
               database.h();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public Object insertByName(final String name, a0.s.d<? super Long> continuation) {
      final w.w.s _statement = w.w.s.g("SELECT MIN(lastUpdated) FROM profileCollection WHERE type=?", 1);
      if (name == null) {
         _statement.i(1);
      } else {
         _statement.o(1, name);
      }

      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();
            Long _result = null;

            try {
               Cursor _cursor = w.w.a0.b.b(database, _statement, false, null);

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
   public Object insertOrGet(final ProfileType type, a0.s.d<? super ProfileCollection> continuation) {
      final w.w.s _statement = w.w.s.g("SELECT `ProfileCollection`.`id` AS `id`, `ProfileCollection`.`type` AS `type`, `ProfileCollection`.`lastUpdated` AS `lastUpdated`, `ProfileCollection`.`profilesHash` AS `profilesHash` FROM profileCollection WHERE type=? LIMIT 1", 1);
      String typeValue = ChannelTypeConverter.toWireValue(type);
      if (typeValue == null) {
         _statement.i(1);
      } else {
         _statement.o(1, typeValue);
      }

      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();
            ProfileCollection _result = null;

            try {
               Cursor _cursor = w.w.a0.b.b(database, _statement, false, null);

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
   public Object insertReturningId(final ProfileCollection profileCollection, a0.s.d<? super Long> continuation) {
      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();

            try {
               w.z.a.f.f stmt = insertionAdapter.a();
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
   public Object update(final ProfileCollection profileCollection, a0.s.d<? super a0.n> continuation) {
      return w.w.b.a(this.database, true, new Callable() {
         @Override
         public Object call() {
            database.c();

            a0.n result;
            try {
               updateAdapter.e(profileCollection);
               database.m();
               result = a0.n.a;
            } finally {
               database.h();
            }

            return result;
         }
      }, continuation);
   }
}
