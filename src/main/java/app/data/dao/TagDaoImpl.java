/*
 * Room-backed TagDao. The constructor builds one insertion adapter and two shared delete
 * statements on the same database. Each method passes a Callable to CoroutinesRoom.execute with
 * true as its second argument, and every Callable wraps its database work in its own begin/end
 * transaction.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TagDaoImpl implements TagDao {
  public final androidx.room.RoomDatabase __db;

  /**
   * Writes Tag rows with INSERT OR REPLACE; insertTags uses it through TagInsertCall.
   */
  public final androidx.room.EntityInsertionAdapter<Tag> tagInsertion;

  public final androidx.room.SharedSQLiteStatement deleteByArticleAndChannelStatement;

  public final androidx.room.SharedSQLiteStatement deleteByArticleStatement;

  public TagDaoImpl(final androidx.room.RoomDatabase database) {
    this.__db = database;
    // INSERT OR REPLACE replaces a row that would break a uniqueness constraint instead of failing
    // the insert.
    this.tagInsertion = new androidx.room.EntityInsertionAdapter<Tag>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Tag` (`tag`,`articleId`,`channelId`,`channelCategory`) VALUES (?,?,?,?)";
      }

      // Placeholders 1 to 4 follow the column order tag, articleId, channelId, channelCategory.
      // The two strings bind NULL when null, and the two longs are always bound.
      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final Tag value) {
        if (value.tag == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.tag);
        }
        statement.bindLong(2, value.articleId);
        statement.bindLong(3, value.channelId);
        if (value.channelCategory == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.channelCategory);
        }
      }
    };
    // Its two placeholders are filled by deleteArticleTags in the order articleId, then channelId.
    this.deleteByArticleAndChannelStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tag WHERE articleId=? AND channelId=?";
        return _query;
      }
    };
    this.deleteByArticleStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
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
        // Acquires the shared statement for this call and binds it before the transaction opens;
        // finally returns it.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByArticleAndChannelStatement.acquire();
        long _tmp = articleId;
        _stmt.bindLong(1, _tmp);
        _tmp = channelId;
        _stmt.bindLong(2, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Inlined release of the shared statement
          if (_stmt != null) {
            deleteByArticleAndChannelStatement.release(_stmt);
          }
        }
      }
    }, continuation);
  }

  /**
   * The query is acquired and bound on the calling thread before execute. It is released inside
   * the Callable after the read, so it serves exactly one run.
   */
  public Object getTags(final long articleId, final long channelId, final String category,
      final kotlin.coroutines.Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT tag FROM tag WHERE articleId=? AND channelId=? AND channelCategory=?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    // A null category binds NULL. In SQL, channelCategory=NULL is never true, so a null category
    // returns an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<String>>() {
      @Override
      public List<String> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
          try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final String _item;
              // Column 0 is the tag text; a NULL tag is added as a null element.
              _item = _cursor.getString(0);
              _result.add(_item);
            }
            // Marked successful only after all tags are read; endTransaction in the outer finally
            // then commits.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public Object insertTags(final List<Tag> tags,
      final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    // The whole list is inserted by TagInsertCall in one transaction.
    return androidx.room.CoroutinesRoom.execute(__db, true, new TagInsertCall(TagDaoImpl.this, tags), continuation);
  }
}
