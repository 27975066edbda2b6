package app.data.dao;

import android.database.Cursor;

import app.article.entity.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TagDaoImpl implements TagDao {
  public final androidx.room.RoomDatabase __db;

  public final androidx.room.EntityInsertionAdapter<Tag> tagInsertion;

  public final androidx.room.SharedSQLiteStatement deleteByArticleAndChannelStatement;

  public final androidx.room.SharedSQLiteStatement deleteByArticleStatement;

  public TagDaoImpl(final androidx.room.RoomDatabase database) {
    this.__db = database;
    this.tagInsertion = new androidx.room.EntityInsertionAdapter<Tag>(database) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `Tag` (`tag`,`articleId`,`channelId`,`channelCategory`) VALUES (?,?,?,?)";
      }

      @Override
      public void d(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final Tag value) {
        if (value.tag == null) {
          statement.e.bindNull(1);
        } else {
          statement.e.bindString(1, value.tag);
        }
        statement.e.bindLong(2, value.articleId);
        statement.e.bindLong(3, value.channelId);
        if (value.channelCategory == null) {
          statement.e.bindNull(4);
        } else {
          statement.e.bindString(4, value.channelCategory);
        }
      }
    };
    this.deleteByArticleAndChannelStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM tag WHERE articleId=? AND channelId=?";
        return _query;
      }
    };
    this.deleteByArticleStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM tag WHERE articleId=?";
        return _query;
      }
    };
  }

  public Object deleteArticleTags(final long articleId, final long channelId,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByArticleAndChannelStatement.a();
        long _tmp = articleId;
        _stmt.e.bindLong(1, _tmp);
        _tmp = channelId;
        _stmt.e.bindLong(2, _tmp);
        __db.c();
        try {
          _stmt.e();
          __db.m();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.h();
          // Inlined release of the shared statement
          if (_stmt == deleteByArticleAndChannelStatement.c) {
            deleteByArticleAndChannelStatement.a.set(false);
          }
        }
      }
    }, continuation);
  }

  public Object getTags(final long articleId, final long channelId, final String category,
      final kotlin.coroutines.Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT tag FROM tag WHERE articleId=? AND channelId=? AND channelCategory=?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.h(_argIndex, articleId);
    _argIndex = 2;
    _statement.h(_argIndex, channelId);
    _argIndex = 3;
    if (category == null) {
      _statement.i(_argIndex);
    } else {
      _statement.o(_argIndex, category);
    }
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        __db.c();
        try {
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
          try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _item;
              _item = _cursor.getString(0);
              _result.add(_item);
            }
            __db.m();
            return _result;
          } finally {
            _cursor.close();
            _statement.z();
          }
        } finally {
          __db.h();
        }
      }
    }, continuation);
  }

  public Object insertTags(final List<Tag> tags,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new TagInsertCall(TagDaoImpl.this, tags), continuation);
  }
}
