/*
 * Implements ArticleDao on a Room database. Writes go through four prebuilt adapters and two
 * shared statements. Reads return lists, counts, LiveData streams, paged sources, or
 * ArticleContent and ArticleWithProfiles objects that carry tags, sources and author profiles.
 * Most reads bind their arguments into a pooled RoomSQLiteQuery and run through CoroutinesRoom or
 * the invalidation tracker, turning date strings back through DateConverter and 0/1 integers into
 * booleans. The relation reads written out here make two passes over the cursor: the first
 * collects keys into maps of empty lists, loadTags, loadSources and loadProfiles fill those lists
 * with IN queries, and the second pass builds result objects that hold those same lists. Each of
 * these relation reads runs inside one transaction, so the main query and the relation queries see
 * the same data.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.article2.DateConverter;
import app.article.entity.ContactProfile;
import app.article.entity.MagazineArticle;
import app.article.entity.Source;
import app.article.entity.Tag;
import app.article.model.ArticleContent;
import app.article.model.ArticleWithProfiles;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every write and every read goes through the one database passed to the constructor. The adapters
 * and shared statements below are built once and reused on every call, so one instance of this
 * class serves all article access against that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDaoImpl implements ArticleDao {
  // Shared by every adapter, shared statement and query in this class. Transactions begun on it
  // inside the callables wrap both the main query and the relation loads that follow it, so those
  // reads see one consistent state.
  public final RoomDatabase __db;

  // Binds all twenty columns of one MagazineArticle in table order. Because its SQL uses INSERT OR
  // ABORT, a row that conflicts with an existing key makes the statement fail, and the stored row
  // is left unchanged.
  public final EntityInsertionAdapter<MagazineArticle> __insertionAdapterOfMagazineArticle;

  // Uses the same twenty-column binding as the adapter above, but with INSERT OR REPLACE. SQLite
  // deletes any row that conflicts on a unique or primary key and then inserts the new one, so
  // inserting the same article twice keeps only the second set of values.
  public final EntityInsertionAdapter<MagazineArticle> __insertionAdapterOfMagazineArticle_1;

  // Matches a row by id, channelId and channelCategory together. An entity deletes only the row
  // with that exact combination; a row with the same id in another channel or category is not
  // touched.
  public final EntityDeletionOrUpdateAdapter<MagazineArticle> __deletionAdapterOfMagazineArticle;

  // Rewrites every column of the row located by the entity's own id, channelId and
  // channelCategory. Both the new values and the lookup key come from the same object.
  public final EntityDeletionOrUpdateAdapter<MagazineArticle> __updateAdapterOfMagazineArticle;

  // Compiled once and reused. It removes every article whose sort is NULL, across all channels,
  // because its SQL has no channel condition.
  public final SharedSQLiteStatement __preparedStmtOfDeleteUnsorted;

  // Compiled once and reused. It removes the articles of one channelId and channelCategory pair,
  // and its two placeholders are bound again on each use.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByChannel;

  // Only builds the adapters and statements; no SQL runs in the constructor. Each createQuery
  // supplies its text when Room compiles that statement for use.
  public ArticleDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMagazineArticle = new EntityInsertionAdapter<MagazineArticle>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the placeholder numbers used in bind below: id is 1,
        // channelCategory is 3 and sourceId is 20. Adding or moving a column means renumbering
        // every bind call in all three writing adapters.
        return "INSERT OR ABORT INTO `Article` (`id`,`channelId`,`channelCategory`,`cdate`,`mdate`,`link`,`title`,`intro`,`content`,`descr`,`authorId`,`authorName`,`media`,`meta`,`numberOfLikes`,`numberOfComments`,`liked`,`sort`,`coverMedia`,`sourceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MagazineArticle entity) {
        // id, channelId and sourceId are bound as longs with no null branch. The other columns
        // check for null first and write SQL NULL when the value is missing.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChannelId());
        if (entity.getChannelCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChannelCategory());
        }
        // Dates are stored as the strings DateConverter.formatDate returns, and a null result is
        // written as SQL NULL. The readers below pass the stored text back through
        // DateConverter.parseDate.
        final String _tmp = DateConverter.formatDate(entity.getCdate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DateConverter.formatDate(entity.getMdate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getLink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLink());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getIntro() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIntro());
        }
        if (entity.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getContent());
        }
        if (entity.getDescr() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDescr());
        }
        if (entity.getAuthorId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAuthorId());
        }
        if (entity.getAuthorName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAuthorName());
        }
        if (entity.getMedia() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMedia());
        }
        if (entity.getMeta() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMeta());
        }
        // The two counts and sort are nullable numbers. A missing value is stored as NULL rather
        // than 0, and the readers check isNull so that "no count" stays different from zero.
        if (entity.getNumberOfLikes() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getNumberOfLikes());
        }
        if (entity.getNumberOfComments() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getNumberOfComments());
        }
        // liked is stored as 1 for true and 0 for false. The readers turn any nonzero stored value
        // back into true.
        final int _tmp_2 = entity.getLiked() ? 1 : 0;
        statement.bindLong(17, (long)_tmp_2);
        // A NULL sort is what keeps an article out of every sorted query in this class, and it is
        // what the delete-unsorted statement removes.
        if (entity.getSort() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSort());
        }
        // coverMedia uses the same 1/0 encoding, and observeCoverArticle filters on coverMedia=1.
        final int _tmp_3 = entity.getCoverMedia() ? 1 : 0;
        statement.bindLong(19, (long)_tmp_3);
        statement.bindLong(20, entity.getSourceId());
      }
    };
    this.__insertionAdapterOfMagazineArticle_1 = new EntityInsertionAdapter<MagazineArticle>(__db) {
      @Override
      public String createQuery() {
        // The only difference from the first insertion adapter is this conflict clause. The bind
        // method that follows is the same, so both adapters, and the update adapter, must change
        // together whenever a column changes.
        return "INSERT OR REPLACE INTO `Article` (`id`,`channelId`,`channelCategory`,`cdate`,`mdate`,`link`,`title`,`intro`,`content`,`descr`,`authorId`,`authorName`,`media`,`meta`,`numberOfLikes`,`numberOfComments`,`liked`,`sort`,`coverMedia`,`sourceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MagazineArticle entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChannelId());
        if (entity.getChannelCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChannelCategory());
        }
        final String _tmp = DateConverter.formatDate(entity.getCdate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DateConverter.formatDate(entity.getMdate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getLink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLink());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getIntro() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIntro());
        }
        if (entity.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getContent());
        }
        if (entity.getDescr() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDescr());
        }
        if (entity.getAuthorId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAuthorId());
        }
        if (entity.getAuthorName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAuthorName());
        }
        if (entity.getMedia() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMedia());
        }
        if (entity.getMeta() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMeta());
        }
        if (entity.getNumberOfLikes() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getNumberOfLikes());
        }
        if (entity.getNumberOfComments() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getNumberOfComments());
        }
        final int _tmp_2 = entity.getLiked() ? 1 : 0;
        statement.bindLong(17, (long)_tmp_2);
        if (entity.getSort() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSort());
        }
        final int _tmp_3 = entity.getCoverMedia() ? 1 : 0;
        statement.bindLong(19, (long)_tmp_3);
        statement.bindLong(20, entity.getSourceId());
      }
    };
    this.__deletionAdapterOfMagazineArticle = new EntityDeletionOrUpdateAdapter<MagazineArticle>(__db) {
      @Override
      public String createQuery() {
        // SQLite's `=` with a bound NULL matches no row. An entity whose channelCategory is null
        // is bound as NULL on placeholder 3, so it deletes nothing.
        return "DELETE FROM `Article` WHERE `id` = ? AND `channelId` = ? AND `channelCategory` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MagazineArticle entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChannelId());
        if (entity.getChannelCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChannelCategory());
        }
      }
    };
    this.__updateAdapterOfMagazineArticle = new EntityDeletionOrUpdateAdapter<MagazineArticle>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 20 set the new values and 21 to 23 locate the row, all read from the
        // same entity. For example, an entity with id 5, channelId 2 and category "news"
        // overwrites row (5, 2, "news"). Its key columns cannot be changed through this statement.
        return "UPDATE OR ABORT `Article` SET `id` = ?,`channelId` = ?,`channelCategory` = ?,`cdate` = ?,`mdate` = ?,`link` = ?,`title` = ?,`intro` = ?,`content` = ?,`descr` = ?,`authorId` = ?,`authorName` = ?,`media` = ?,`meta` = ?,`numberOfLikes` = ?,`numberOfComments` = ?,`liked` = ?,`sort` = ?,`coverMedia` = ?,`sourceId` = ? WHERE `id` = ? AND `channelId` = ? AND `channelCategory` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MagazineArticle entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getChannelId());
        if (entity.getChannelCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChannelCategory());
        }
        final String _tmp = DateConverter.formatDate(entity.getCdate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DateConverter.formatDate(entity.getMdate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getLink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLink());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getIntro() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIntro());
        }
        if (entity.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getContent());
        }
        if (entity.getDescr() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDescr());
        }
        if (entity.getAuthorId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAuthorId());
        }
        if (entity.getAuthorName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAuthorName());
        }
        if (entity.getMedia() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMedia());
        }
        if (entity.getMeta() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMeta());
        }
        if (entity.getNumberOfLikes() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getNumberOfLikes());
        }
        if (entity.getNumberOfComments() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getNumberOfComments());
        }
        final int _tmp_2 = entity.getLiked() ? 1 : 0;
        statement.bindLong(17, (long)_tmp_2);
        if (entity.getSort() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getSort());
        }
        final int _tmp_3 = entity.getCoverMedia() ? 1 : 0;
        statement.bindLong(19, (long)_tmp_3);
        statement.bindLong(20, entity.getSourceId());
        // The WHERE key is bound after the twenty SET values, on placeholders 21, 22 and 23, from
        // the entity's current id, channelId and channelCategory. A null category binds NULL here,
        // so that entity updates no row.
        statement.bindLong(21, entity.getId());
        statement.bindLong(22, entity.getChannelId());
        if (entity.getChannelCategory() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getChannelCategory());
        }
      }
    };
    this.__preparedStmtOfDeleteUnsorted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no channel filter, so every unsorted article in every channel is removed.
        final String _query = "DELETE FROM article WHERE sort IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders are bound by whichever task runs this statement. With `=`, a NULL
        // category argument matches no row.
        final String _query = "DELETE FROM article WHERE channelId=? AND channelCategory=?";
        return _query;
      }
    };
  }

  // Hands the list to ArticleInsertAllCallable along with this DAO and suspends until it finishes.
  // The true flag tells CoroutinesRoom to run the call as a transaction-bound task on Room's
  // transaction executor.
  @Override
  public Object insertArticles(final List<MagazineArticle> articles, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new ArticleInsertAllCallable(this, articles), $completion);
  }

  // Passes the list to DeleteListCallable together with this DAO, under the same transaction flag.
  // The SQL it runs, and which adapters it uses, are decided in that class, not in this method.
  @Override
  public Object upsertArticles(final List<MagazineArticle> articles,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteListCallable(this, articles), $completion);
  }

  // The inner EXISTS yields a single row holding 0 or 1, which the callable maps to false or true.
  // It would return null only if that row or value were missing. Every key column is compared with
  // `=`, so a null channelCategory makes the answer false.
  @Override
  public Object existsArticle(final long id, final long channelId, final String channelCategory,
      final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT * FROM article WHERE id=? AND channelId=? AND channelCategory=?)";
    // Takes a pooled statement sized for three arguments. The callable's inner finally releases it
    // back to the pool, after which it must not be bound or run again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    if (channelCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelCategory);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // The read runs inside an explicit transaction. setTransactionSuccessful is reached only
        // when the cursor was read without an exception, and endTransaction in the outer finally
        // closes the transaction in both cases.
        __db.beginTransaction();
        try {
          final Boolean _result;
          // The false flag skips the cursor copy that the relation readers request with true. This
          // single-value read runs no further queries while the cursor is open.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            if (_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              final Boolean _tmp_1;
              if (_tmp == null) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _tmp != 0;
              }
              _result = _tmp_1;
            } else {
              _result = null;
            }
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
    }, $completion);
  }

  @Override
  public Object countSortedArticles(final long channelId, final String channelCategory,
      final Continuation<? super Integer> $completion) {
    // Counts only rows in the channel whose sort is not NULL. For example, three articles with
    // sorts 1, 2 and NULL give 2. Unlike countArticles, this runs without a transaction, on the
    // executor selected by the false flag.
    final String _sql = "SELECT COUNT() FROM article WHERE channelId=? AND channelCategory=? AND sort IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    if (channelCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelCategory);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // SQLite returns one row for an aggregate with no GROUP BY. So moveToFirst succeeds, and
          // a channel with no sorted articles yields 0, not null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSortedArticles(final long channelId, final String channelCategory,
      final Continuation<? super List<MagazineArticle>> $completion) {
    // Ordered by sort ascending, then cdate and id descending. For example, given sorts 2, 1 and
    // 1, where the tied pair has equal cdate and ids 5 and 9, the result is id 9, then id 5, then
    // the sort-2 row.
    final String _sql = "SELECT `Article`.`id` AS `id`, `Article`.`channelId` AS `channelId`, `Article`.`channelCategory` AS `channelCategory`, `Article`.`cdate` AS `cdate`, `Article`.`mdate` AS `mdate`, `Article`.`link` AS `link`, `Article`.`title` AS `title`, `Article`.`intro` AS `intro`, `Article`.`content` AS `content`, `Article`.`descr` AS `descr`, `Article`.`authorId` AS `authorId`, `Article`.`authorName` AS `authorName`, `Article`.`media` AS `media`, `Article`.`meta` AS `meta`, `Article`.`numberOfLikes` AS `numberOfLikes`, `Article`.`numberOfComments` AS `numberOfComments`, `Article`.`liked` AS `liked`, `Article`.`sort` AS `sort`, `Article`.`coverMedia` AS `coverMedia`, `Article`.`sourceId` AS `sourceId` FROM article WHERE channelId=? AND channelCategory=? " +
"" +
" AND sort IS NOT NULL ORDER BY sort ASC, cdate DESC, id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindString(_argIndex, channelCategory);
    // The list is built inside a transaction, the same way as in the relation readers, even though
    // this method loads no relations.
    return CoroutinesRoom.execute(__db, true, new Callable<List<MagazineArticle>>() {
      @Override
      public List<MagazineArticle> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Each column position below is resolved once, before the row loop, and then reused
            // for every row. The loop does not look up columns again.
            final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
            final int _cursorIndexOfChannelId = w.b.k.o.k0(_cursor, "channelId");
            final int _cursorIndexOfChannelCategory = w.b.k.o.k0(_cursor, "channelCategory");
            final int _cursorIndexOfCdate = w.b.k.o.k0(_cursor, "cdate");
            final int _cursorIndexOfMdate = w.b.k.o.k0(_cursor, "mdate");
            final int _cursorIndexOfLink = w.b.k.o.k0(_cursor, "link");
            final int _cursorIndexOfTitle = w.b.k.o.k0(_cursor, "title");
            final int _cursorIndexOfIntro = w.b.k.o.k0(_cursor, "intro");
            final int _cursorIndexOfContent = w.b.k.o.k0(_cursor, "content");
            final int _cursorIndexOfDescr = w.b.k.o.k0(_cursor, "descr");
            final int _cursorIndexOfAuthorId = w.b.k.o.k0(_cursor, "authorId");
            final int _cursorIndexOfAuthorName = w.b.k.o.k0(_cursor, "authorName");
            final int _cursorIndexOfMedia = w.b.k.o.k0(_cursor, "media");
            final int _cursorIndexOfMeta = w.b.k.o.k0(_cursor, "meta");
            final int _cursorIndexOfNumberOfLikes = w.b.k.o.k0(_cursor, "numberOfLikes");
            final int _cursorIndexOfNumberOfComments = w.b.k.o.k0(_cursor, "numberOfComments");
            final int _cursorIndexOfLiked = w.b.k.o.k0(_cursor, "liked");
            final int _cursorIndexOfSort = w.b.k.o.k0(_cursor, "sort");
            final int _cursorIndexOfCoverMedia = w.b.k.o.k0(_cursor, "coverMedia");
            final int _cursorIndexOfSourceId = w.b.k.o.k0(_cursor, "sourceId");
            // Presized to the cursor's row count. Each row becomes one MagazineArticle with all
            // twenty fields, in the order the query sorted them.
            final List<MagazineArticle> _result = new ArrayList<MagazineArticle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MagazineArticle _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpChannelId;
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
              final String _tmpChannelCategory;
              _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
              final Date _tmpCdate;
              // getString returns null for a NULL column, so parseDate receives null when a date
              // was stored as NULL.
              _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
              final Date _tmpMdate;
              _tmpMdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfMdate));
              final String _tmpLink;
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpIntro;
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final String _tmpDescr;
              _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
              final String _tmpAuthorId;
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
              final String _tmpAuthorName;
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
              final String _tmpMedia;
              _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
              final String _tmpMeta;
              _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
              final Integer _tmpNumberOfLikes;
              // numberOfLikes, numberOfComments and sort are checked with isNull first. getInt has
              // no way to report NULL, so reading it directly would lose the difference between a
              // missing value and zero.
              if (_cursor.isNull(_cursorIndexOfNumberOfLikes)) {
                _tmpNumberOfLikes = null;
              } else {
                _tmpNumberOfLikes = _cursor.getInt(_cursorIndexOfNumberOfLikes);
              }
              final Integer _tmpNumberOfComments;
              if (_cursor.isNull(_cursorIndexOfNumberOfComments)) {
                _tmpNumberOfComments = null;
              } else {
                _tmpNumberOfComments = _cursor.getInt(_cursorIndexOfNumberOfComments);
              }
              final boolean _tmpLiked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLiked);
              _tmpLiked = _tmp != 0;
              final Integer _tmpSort;
              if (_cursor.isNull(_cursorIndexOfSort)) {
                _tmpSort = null;
              } else {
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
              }
              final boolean _tmpCoverMedia;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfCoverMedia);
              _tmpCoverMedia = _tmp_1 != 0;
              final long _tmpSourceId;
              _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
              _item = new MagazineArticle(_tmpId,_tmpChannelId,_tmpChannelCategory,_tmpCdate,_tmpMdate,_tmpLink,_tmpTitle,_tmpIntro,_tmpContent,_tmpDescr,_tmpAuthorId,_tmpAuthorName,_tmpMedia,_tmpMeta,_tmpNumberOfLikes,_tmpNumberOfComments,_tmpLiked,_tmpSort,_tmpCoverMedia,_tmpSourceId);
              _result.add(_item);
            }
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
    }, $completion);
  }

  // Returns a LiveData that reruns its callable whenever the Tag, Source or article table changes.
  // Each run lists the channel's sorted articles with their tags and sources attached. Profiles
  // are not loaded here, and Profile is not among the watched tables.
  @Override
  public LiveData<List<ArticleContent>> observeArticlesWithTags(final long channelId,
      final String channelCategory) {
    final String _sql = "SELECT `article`.`id` AS `id`, `article`.`channelId` AS `channelId`, `article`.`channelCategory` AS `channelCategory`, `article`.`cdate` AS `cdate`, `article`.`mdate` AS `mdate`, `article`.`link` AS `link`, `article`.`title` AS `title`, `article`.`intro` AS `intro`, `article`.`content` AS `content`, `article`.`descr` AS `descr`, `article`.`authorId` AS `authorId`, `article`.`authorName` AS `authorName`, `article`.`media` AS `media`, `article`.`meta` AS `meta`, `article`.`numberOfLikes` AS `numberOfLikes`, `article`.`numberOfComments` AS `numberOfComments`, `article`.`liked` AS `liked`, `article`.`sort` AS `sort`, `article`.`coverMedia` AS `coverMedia`, `article`.`sourceId` AS `sourceId` FROM article WHERE channelId=? AND channelCategory=? AND sort IS NOT NULL ORDER BY sort ASC, cdate DESC, id DESC";
    // This statement is not released after each run, because the callable reuses it on every
    // rerun. It is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    if (channelCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelCategory);
    }
    // The true argument selects Room's transaction executor for each recomputation. The callable
    // also opens its own transaction around the query and relation loads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tag","Source","article"}, true, new Callable<List<ArticleContent>>() {
      @Override
      public List<ArticleContent> call() throws Exception {
        __db.beginTransaction();
        try {
          // The true flag allows DBUtil to hand back an in-memory copy of the result. This cursor
          // is read twice, with the tag and source queries running between the two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
            final int _cursorIndexOfChannelId = w.b.k.o.k0(_cursor, "channelId");
            final int _cursorIndexOfChannelCategory = w.b.k.o.k0(_cursor, "channelCategory");
            final int _cursorIndexOfCdate = w.b.k.o.k0(_cursor, "cdate");
            final int _cursorIndexOfMdate = w.b.k.o.k0(_cursor, "mdate");
            final int _cursorIndexOfLink = w.b.k.o.k0(_cursor, "link");
            final int _cursorIndexOfTitle = w.b.k.o.k0(_cursor, "title");
            final int _cursorIndexOfIntro = w.b.k.o.k0(_cursor, "intro");
            final int _cursorIndexOfContent = w.b.k.o.k0(_cursor, "content");
            final int _cursorIndexOfDescr = w.b.k.o.k0(_cursor, "descr");
            final int _cursorIndexOfAuthorId = w.b.k.o.k0(_cursor, "authorId");
            final int _cursorIndexOfAuthorName = w.b.k.o.k0(_cursor, "authorName");
            final int _cursorIndexOfMedia = w.b.k.o.k0(_cursor, "media");
            final int _cursorIndexOfMeta = w.b.k.o.k0(_cursor, "meta");
            final int _cursorIndexOfNumberOfLikes = w.b.k.o.k0(_cursor, "numberOfLikes");
            final int _cursorIndexOfNumberOfComments = w.b.k.o.k0(_cursor, "numberOfComments");
            final int _cursorIndexOfLiked = w.b.k.o.k0(_cursor, "liked");
            final int _cursorIndexOfSort = w.b.k.o.k0(_cursor, "sort");
            final int _cursorIndexOfCoverMedia = w.b.k.o.k0(_cursor, "coverMedia");
            final int _cursorIndexOfSourceId = w.b.k.o.k0(_cursor, "sourceId");
            // Tags are keyed by article id, and sources by the article's sourceId. Each key starts
            // with an empty list that the loaders fill in place.
            final LongSparseArray<ArrayList<Tag>> _collectionTagEntities = new LongSparseArray<ArrayList<Tag>>(10);
            final LongSparseArray<ArrayList<Source>> _collectionSources = new LongSparseArray<ArrayList<Source>>(10);
            // First pass: it only collects keys, so every article id and every sourceId in the
            // result gets exactly one list, even when several rows share a key.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Tag> _tmpTagEntitiesCollection = _collectionTagEntities.get(_tmpKey);
              if (_tmpTagEntitiesCollection == null) {
                _tmpTagEntitiesCollection = new ArrayList<Tag>();
                _collectionTagEntities.put(_tmpKey, _tmpTagEntitiesCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfSourceId);
              // Articles with the same sourceId get the same list instance. For example, two
              // articles with sourceId 7 both end up holding the one list of Source rows whose id
              // is 7.
              ArrayList<Source> _tmpSourcesCollection = _collectionSources.get(_tmpKey_1);
              if (_tmpSourcesCollection == null) {
                _tmpSourcesCollection = new ArrayList<Source>();
                _collectionSources.put(_tmpKey_1, _tmpSourcesCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // one. Without this rewind, the second pass would see no rows.
            _cursor.moveToPosition(-1);
            // The loaders must run between the two passes. They fill the lists the second pass
            // attaches, and those lists are shared by reference, not copied.
            loadTags(_collectionTagEntities);
            loadSources(_collectionSources);
            // Second pass: one ArticleContent per row, in the query's sort order, each holding the
            // lists filled above.
            final List<ArticleContent> _result = new ArrayList<ArticleContent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ArticleContent _item;
              final MagazineArticle _tmpArticle;
              // The article is left null only when every selected column is NULL. Otherwise all
              // twenty fields are read.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelCategory) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMdate) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDescr) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfMedia) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfNumberOfLikes) && _cursor.isNull(_cursorIndexOfNumberOfComments) && _cursor.isNull(_cursorIndexOfLiked) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCoverMedia) && _cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpArticle = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpChannelId;
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpChannelCategory;
                _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
                final Date _tmpCdate;
                _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
                final Date _tmpMdate;
                _tmpMdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfMdate));
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpIntro;
                _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDescr;
                _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
                final String _tmpAuthorId;
                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                final String _tmpAuthorName;
                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                final String _tmpMedia;
                _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                final String _tmpMeta;
                _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                final Integer _tmpNumberOfLikes;
                if (_cursor.isNull(_cursorIndexOfNumberOfLikes)) {
                  _tmpNumberOfLikes = null;
                } else {
                  _tmpNumberOfLikes = _cursor.getInt(_cursorIndexOfNumberOfLikes);
                }
                final Integer _tmpNumberOfComments;
                if (_cursor.isNull(_cursorIndexOfNumberOfComments)) {
                  _tmpNumberOfComments = null;
                } else {
                  _tmpNumberOfComments = _cursor.getInt(_cursorIndexOfNumberOfComments);
                }
                final boolean _tmpLiked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLiked);
                _tmpLiked = _tmp != 0;
                final Integer _tmpSort;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                  _tmpSort = null;
                } else {
                  _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                }
                final boolean _tmpCoverMedia;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCoverMedia);
                _tmpCoverMedia = _tmp_1 != 0;
                final long _tmpSourceId;
                _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                _tmpArticle = new MagazineArticle(_tmpId,_tmpChannelId,_tmpChannelCategory,_tmpCdate,_tmpMdate,_tmpLink,_tmpTitle,_tmpIntro,_tmpContent,_tmpDescr,_tmpAuthorId,_tmpAuthorName,_tmpMedia,_tmpMeta,_tmpNumberOfLikes,_tmpNumberOfComments,_tmpLiked,_tmpSort,_tmpCoverMedia,_tmpSourceId);
              }
              final ArrayList<Tag> _tmpTagEntitiesCollection_1;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // The lookups use the same keys as the first pass, so they find the filled lists.
              // The empty-list fallbacks below cover a key that was never put, which keeps every
              // list field non-null.
              _tmpTagEntitiesCollection_1 = _collectionTagEntities.get(_tmpKey_2);
              final ArrayList<Source> _tmpSourcesCollection_1;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSourceId);
              _tmpSourcesCollection_1 = _collectionSources.get(_tmpKey_3);
              _item = new ArticleContent();
              _item.article = _tmpArticle;
              final ArrayList<Tag> _tmpTagEntitiesCollection_2;
              if (_tmpTagEntitiesCollection_1 != null) {
                _tmpTagEntitiesCollection_2 = _tmpTagEntitiesCollection_1;
              } else {
                _tmpTagEntitiesCollection_2 = new ArrayList<Tag>();
              }
              _item.tagEntities = _tmpTagEntitiesCollection_2;
              final ArrayList<Source> _tmpSourcesCollection_2;
              if (_tmpSourcesCollection_1 != null) {
                _tmpSourcesCollection_2 = _tmpSourcesCollection_1;
              } else {
                _tmpSourcesCollection_2 = new ArrayList<Source>();
              }
              _item.sources = _tmpSourcesCollection_2;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled statement to Room only when the callable is no longer referenced. Until
      // then, the LiveData can rerun the query at any time.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the channel's rows whose sort is not NULL, with COUNT(*), inside a transaction. Apart
  // from the transaction, the filter matches countSortedArticles, so both give the same number for
  // the same data.
  @Override
  public Object countArticles(final long channelId, final String channelCategory,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM article WHERE channelId=? AND channelCategory=? AND sort IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    if (channelCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelCategory);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Integer _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            if (_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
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
    }, $completion);
  }

  // Loads at most one article by its three key columns, together with its tags, its source and its
  // author's profiles. It returns null when no row matches. That includes a null channelCategory,
  // because `=` never matches NULL.
  @Override
  public Object getArticleDetail(final long id, final long channelId, final String channelCategory,
      final Continuation<? super ArticleWithProfiles> $completion) {
    final String _sql = "SELECT `article`.`id` AS `id`, `article`.`channelId` AS `channelId`, `article`.`channelCategory` AS `channelCategory`, `article`.`cdate` AS `cdate`, `article`.`mdate` AS `mdate`, `article`.`link` AS `link`, `article`.`title` AS `title`, `article`.`intro` AS `intro`, `article`.`content` AS `content`, `article`.`descr` AS `descr`, `article`.`authorId` AS `authorId`, `article`.`authorName` AS `authorName`, `article`.`media` AS `media`, `article`.`meta` AS `meta`, `article`.`numberOfLikes` AS `numberOfLikes`, `article`.`numberOfComments` AS `numberOfComments`, `article`.`liked` AS `liked`, `article`.`sort` AS `sort`, `article`.`coverMedia` AS `coverMedia`, `article`.`sourceId` AS `sourceId` FROM article WHERE id=? AND channelId=? AND channelCategory=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 3;
    if (channelCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelCategory);
    }
    return CoroutinesRoom.execute(__db, true, new Callable<ArticleWithProfiles>() {
      @Override
      public ArticleWithProfiles call() throws Exception {
        __db.beginTransaction();
        try {
          final ArticleWithProfiles _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
            final int _cursorIndexOfChannelId = w.b.k.o.k0(_cursor, "channelId");
            final int _cursorIndexOfChannelCategory = w.b.k.o.k0(_cursor, "channelCategory");
            final int _cursorIndexOfCdate = w.b.k.o.k0(_cursor, "cdate");
            final int _cursorIndexOfMdate = w.b.k.o.k0(_cursor, "mdate");
            final int _cursorIndexOfLink = w.b.k.o.k0(_cursor, "link");
            final int _cursorIndexOfTitle = w.b.k.o.k0(_cursor, "title");
            final int _cursorIndexOfIntro = w.b.k.o.k0(_cursor, "intro");
            final int _cursorIndexOfContent = w.b.k.o.k0(_cursor, "content");
            final int _cursorIndexOfDescr = w.b.k.o.k0(_cursor, "descr");
            final int _cursorIndexOfAuthorId = w.b.k.o.k0(_cursor, "authorId");
            final int _cursorIndexOfAuthorName = w.b.k.o.k0(_cursor, "authorName");
            final int _cursorIndexOfMedia = w.b.k.o.k0(_cursor, "media");
            final int _cursorIndexOfMeta = w.b.k.o.k0(_cursor, "meta");
            final int _cursorIndexOfNumberOfLikes = w.b.k.o.k0(_cursor, "numberOfLikes");
            final int _cursorIndexOfNumberOfComments = w.b.k.o.k0(_cursor, "numberOfComments");
            final int _cursorIndexOfLiked = w.b.k.o.k0(_cursor, "liked");
            final int _cursorIndexOfSort = w.b.k.o.k0(_cursor, "sort");
            final int _cursorIndexOfCoverMedia = w.b.k.o.k0(_cursor, "coverMedia");
            final int _cursorIndexOfSourceId = w.b.k.o.k0(_cursor, "sourceId");
            final LongSparseArray<ArrayList<Tag>> _collectionTagEntities = new LongSparseArray<ArrayList<Tag>>(10);
            final LongSparseArray<ArrayList<Source>> _collectionSources = new LongSparseArray<ArrayList<Source>>(10);
            // Profiles are keyed by the article's authorId string, so a string-keyed ArrayMap is
            // used here instead of the long-keyed sparse arrays.
            final ArrayMap<String, ArrayList<ContactProfile>> _collectionProfiles = new ArrayMap<String, ArrayList<ContactProfile>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Tag> _tmpTagEntitiesCollection = _collectionTagEntities.get(_tmpKey);
              if (_tmpTagEntitiesCollection == null) {
                _tmpTagEntitiesCollection = new ArrayList<Tag>();
                _collectionTagEntities.put(_tmpKey, _tmpTagEntitiesCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfSourceId);
              ArrayList<Source> _tmpSourcesCollection = _collectionSources.get(_tmpKey_1);
              if (_tmpSourcesCollection == null) {
                _tmpSourcesCollection = new ArrayList<Source>();
                _collectionSources.put(_tmpKey_1, _tmpSourcesCollection);
              }
              // A row with a NULL authorId adds no profile key. loadProfiles does not query for
              // it, and that article receives an empty profiles list.
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_2;
                _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorId);
                ArrayList<ContactProfile> _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_2);
                if (_tmpProfilesCollection == null) {
                  _tmpProfilesCollection = new ArrayList<ContactProfile>();
                  _collectionProfiles.put(_tmpKey_2, _tmpProfilesCollection);
                }
              }
            }
            // Same rewind as in observeArticlesWithTags. Here it is followed by moveToFirst,
            // because LIMIT 1 leaves at most one row to read.
            _cursor.moveToPosition(-1);
            loadTags(_collectionTagEntities);
            loadSources(_collectionSources);
            // loadProfiles is called even when the map is empty; in that case it returns at once
            // without running a query.
            loadProfiles(_collectionProfiles);
            if (_cursor.moveToFirst()) {
              final MagazineArticle _tmpArticle;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelCategory) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMdate) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDescr) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfMedia) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfNumberOfLikes) && _cursor.isNull(_cursorIndexOfNumberOfComments) && _cursor.isNull(_cursorIndexOfLiked) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCoverMedia) && _cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpArticle = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpChannelId;
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpChannelCategory;
                _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
                final Date _tmpCdate;
                _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
                final Date _tmpMdate;
                _tmpMdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfMdate));
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpIntro;
                _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDescr;
                _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
                final String _tmpAuthorId;
                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                final String _tmpAuthorName;
                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                final String _tmpMedia;
                _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                final String _tmpMeta;
                _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                final Integer _tmpNumberOfLikes;
                if (_cursor.isNull(_cursorIndexOfNumberOfLikes)) {
                  _tmpNumberOfLikes = null;
                } else {
                  _tmpNumberOfLikes = _cursor.getInt(_cursorIndexOfNumberOfLikes);
                }
                final Integer _tmpNumberOfComments;
                if (_cursor.isNull(_cursorIndexOfNumberOfComments)) {
                  _tmpNumberOfComments = null;
                } else {
                  _tmpNumberOfComments = _cursor.getInt(_cursorIndexOfNumberOfComments);
                }
                final boolean _tmpLiked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLiked);
                _tmpLiked = _tmp != 0;
                final Integer _tmpSort;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                  _tmpSort = null;
                } else {
                  _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                }
                final boolean _tmpCoverMedia;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCoverMedia);
                _tmpCoverMedia = _tmp_1 != 0;
                final long _tmpSourceId;
                _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                _tmpArticle = new MagazineArticle(_tmpId,_tmpChannelId,_tmpChannelCategory,_tmpCdate,_tmpMdate,_tmpLink,_tmpTitle,_tmpIntro,_tmpContent,_tmpDescr,_tmpAuthorId,_tmpAuthorName,_tmpMedia,_tmpMeta,_tmpNumberOfLikes,_tmpNumberOfComments,_tmpLiked,_tmpSort,_tmpCoverMedia,_tmpSourceId);
              }
              final ArrayList<Tag> _tmpTagEntitiesCollection_1;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpTagEntitiesCollection_1 = _collectionTagEntities.get(_tmpKey_3);
              final ArrayList<Source> _tmpSourcesCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfSourceId);
              _tmpSourcesCollection_1 = _collectionSources.get(_tmpKey_4);
              final ArrayList<ContactProfile> _tmpProfilesCollection_1;
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_5;
                _tmpKey_5 = _cursor.getString(_cursorIndexOfAuthorId);
                _tmpProfilesCollection_1 = _collectionProfiles.get(_tmpKey_5);
              } else {
                _tmpProfilesCollection_1 = null;
              }
              // The result object is built only when a row exists. Each of its three list fields
              // is non-null and falls back to a new empty list when its key was missing from the
              // map.
              _result = new ArticleWithProfiles();
              _result.article = _tmpArticle;
              final ArrayList<Tag> _tmpTagEntitiesCollection_2;
              if (_tmpTagEntitiesCollection_1 != null) {
                _tmpTagEntitiesCollection_2 = _tmpTagEntitiesCollection_1;
              } else {
                _tmpTagEntitiesCollection_2 = new ArrayList<Tag>();
              }
              _result.tagEntities = _tmpTagEntitiesCollection_2;
              final ArrayList<Source> _tmpSourcesCollection_2;
              if (_tmpSourcesCollection_1 != null) {
                _tmpSourcesCollection_2 = _tmpSourcesCollection_1;
              } else {
                _tmpSourcesCollection_2 = new ArrayList<Source>();
              }
              _result.sources = _tmpSourcesCollection_2;
              final ArrayList<ContactProfile> _tmpProfilesCollection_2;
              if (_tmpProfilesCollection_1 != null) {
                _tmpProfilesCollection_2 = _tmpProfilesCollection_1;
              } else {
                _tmpProfilesCollection_2 = new ArrayList<ContactProfile>();
              }
              _result.profiles = _tmpProfilesCollection_2;
            } else {
              _result = null;
            }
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
    }, $completion);
  }

  // Matches on id alone. The same id stored under several channels or categories returns one
  // ArticleWithProfiles per row, with no ORDER BY. An id with no rows gives an empty list, not
  // null.
  @Override
  public Object getArticleDetailsById(final long id,
      final Continuation<? super List<ArticleWithProfiles>> $completion) {
    final String _sql = "SELECT `article`.`id` AS `id`, `article`.`channelId` AS `channelId`, `article`.`channelCategory` AS `channelCategory`, `article`.`cdate` AS `cdate`, `article`.`mdate` AS `mdate`, `article`.`link` AS `link`, `article`.`title` AS `title`, `article`.`intro` AS `intro`, `article`.`content` AS `content`, `article`.`descr` AS `descr`, `article`.`authorId` AS `authorId`, `article`.`authorName` AS `authorName`, `article`.`media` AS `media`, `article`.`meta` AS `meta`, `article`.`numberOfLikes` AS `numberOfLikes`, `article`.`numberOfComments` AS `numberOfComments`, `article`.`liked` AS `liked`, `article`.`sort` AS `sort`, `article`.`coverMedia` AS `coverMedia`, `article`.`sourceId` AS `sourceId` FROM article WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, true, new Callable<List<ArticleWithProfiles>>() {
      @Override
      public List<ArticleWithProfiles> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
            final int _cursorIndexOfChannelId = w.b.k.o.k0(_cursor, "channelId");
            final int _cursorIndexOfChannelCategory = w.b.k.o.k0(_cursor, "channelCategory");
            final int _cursorIndexOfCdate = w.b.k.o.k0(_cursor, "cdate");
            final int _cursorIndexOfMdate = w.b.k.o.k0(_cursor, "mdate");
            final int _cursorIndexOfLink = w.b.k.o.k0(_cursor, "link");
            final int _cursorIndexOfTitle = w.b.k.o.k0(_cursor, "title");
            final int _cursorIndexOfIntro = w.b.k.o.k0(_cursor, "intro");
            final int _cursorIndexOfContent = w.b.k.o.k0(_cursor, "content");
            final int _cursorIndexOfDescr = w.b.k.o.k0(_cursor, "descr");
            final int _cursorIndexOfAuthorId = w.b.k.o.k0(_cursor, "authorId");
            final int _cursorIndexOfAuthorName = w.b.k.o.k0(_cursor, "authorName");
            final int _cursorIndexOfMedia = w.b.k.o.k0(_cursor, "media");
            final int _cursorIndexOfMeta = w.b.k.o.k0(_cursor, "meta");
            final int _cursorIndexOfNumberOfLikes = w.b.k.o.k0(_cursor, "numberOfLikes");
            final int _cursorIndexOfNumberOfComments = w.b.k.o.k0(_cursor, "numberOfComments");
            final int _cursorIndexOfLiked = w.b.k.o.k0(_cursor, "liked");
            final int _cursorIndexOfSort = w.b.k.o.k0(_cursor, "sort");
            final int _cursorIndexOfCoverMedia = w.b.k.o.k0(_cursor, "coverMedia");
            final int _cursorIndexOfSourceId = w.b.k.o.k0(_cursor, "sourceId");
            final LongSparseArray<ArrayList<Tag>> _collectionTagEntities = new LongSparseArray<ArrayList<Tag>>(10);
            final LongSparseArray<ArrayList<Source>> _collectionSources = new LongSparseArray<ArrayList<Source>>(10);
            final ArrayMap<String, ArrayList<ContactProfile>> _collectionProfiles = new ArrayMap<String, ArrayList<ContactProfile>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Tag> _tmpTagEntitiesCollection = _collectionTagEntities.get(_tmpKey);
              if (_tmpTagEntitiesCollection == null) {
                _tmpTagEntitiesCollection = new ArrayList<Tag>();
                _collectionTagEntities.put(_tmpKey, _tmpTagEntitiesCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfSourceId);
              ArrayList<Source> _tmpSourcesCollection = _collectionSources.get(_tmpKey_1);
              if (_tmpSourcesCollection == null) {
                _tmpSourcesCollection = new ArrayList<Source>();
                _collectionSources.put(_tmpKey_1, _tmpSourcesCollection);
              }
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_2;
                _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorId);
                ArrayList<ContactProfile> _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_2);
                if (_tmpProfilesCollection == null) {
                  _tmpProfilesCollection = new ArrayList<ContactProfile>();
                  _collectionProfiles.put(_tmpKey_2, _tmpProfilesCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            loadTags(_collectionTagEntities);
            loadSources(_collectionSources);
            loadProfiles(_collectionProfiles);
            // Sized to the row count. Every row appends exactly one item, whose tags, source and
            // profiles come from the maps filled above.
            final List<ArticleWithProfiles> _result = new ArrayList<ArticleWithProfiles>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ArticleWithProfiles _item;
              final MagazineArticle _tmpArticle;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelCategory) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMdate) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDescr) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfMedia) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfNumberOfLikes) && _cursor.isNull(_cursorIndexOfNumberOfComments) && _cursor.isNull(_cursorIndexOfLiked) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCoverMedia) && _cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpArticle = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpChannelId;
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpChannelCategory;
                _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
                final Date _tmpCdate;
                _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
                final Date _tmpMdate;
                _tmpMdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfMdate));
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpIntro;
                _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDescr;
                _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
                final String _tmpAuthorId;
                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                final String _tmpAuthorName;
                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                final String _tmpMedia;
                _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                final String _tmpMeta;
                _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                final Integer _tmpNumberOfLikes;
                if (_cursor.isNull(_cursorIndexOfNumberOfLikes)) {
                  _tmpNumberOfLikes = null;
                } else {
                  _tmpNumberOfLikes = _cursor.getInt(_cursorIndexOfNumberOfLikes);
                }
                final Integer _tmpNumberOfComments;
                if (_cursor.isNull(_cursorIndexOfNumberOfComments)) {
                  _tmpNumberOfComments = null;
                } else {
                  _tmpNumberOfComments = _cursor.getInt(_cursorIndexOfNumberOfComments);
                }
                final boolean _tmpLiked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLiked);
                _tmpLiked = _tmp != 0;
                final Integer _tmpSort;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                  _tmpSort = null;
                } else {
                  _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                }
                final boolean _tmpCoverMedia;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCoverMedia);
                _tmpCoverMedia = _tmp_1 != 0;
                final long _tmpSourceId;
                _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                _tmpArticle = new MagazineArticle(_tmpId,_tmpChannelId,_tmpChannelCategory,_tmpCdate,_tmpMdate,_tmpLink,_tmpTitle,_tmpIntro,_tmpContent,_tmpDescr,_tmpAuthorId,_tmpAuthorName,_tmpMedia,_tmpMeta,_tmpNumberOfLikes,_tmpNumberOfComments,_tmpLiked,_tmpSort,_tmpCoverMedia,_tmpSourceId);
              }
              final ArrayList<Tag> _tmpTagEntitiesCollection_1;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpTagEntitiesCollection_1 = _collectionTagEntities.get(_tmpKey_3);
              final ArrayList<Source> _tmpSourcesCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfSourceId);
              _tmpSourcesCollection_1 = _collectionSources.get(_tmpKey_4);
              final ArrayList<ContactProfile> _tmpProfilesCollection_1;
              if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                final String _tmpKey_5;
                _tmpKey_5 = _cursor.getString(_cursorIndexOfAuthorId);
                _tmpProfilesCollection_1 = _collectionProfiles.get(_tmpKey_5);
              } else {
                _tmpProfilesCollection_1 = null;
              }
              _item = new ArticleWithProfiles();
              _item.article = _tmpArticle;
              final ArrayList<Tag> _tmpTagEntitiesCollection_2;
              if (_tmpTagEntitiesCollection_1 != null) {
                _tmpTagEntitiesCollection_2 = _tmpTagEntitiesCollection_1;
              } else {
                _tmpTagEntitiesCollection_2 = new ArrayList<Tag>();
              }
              _item.tagEntities = _tmpTagEntitiesCollection_2;
              final ArrayList<Source> _tmpSourcesCollection_2;
              if (_tmpSourcesCollection_1 != null) {
                _tmpSourcesCollection_2 = _tmpSourcesCollection_1;
              } else {
                _tmpSourcesCollection_2 = new ArrayList<Source>();
              }
              _item.sources = _tmpSourcesCollection_2;
              final ArrayList<ContactProfile> _tmpProfilesCollection_2;
              if (_tmpProfilesCollection_1 != null) {
                _tmpProfilesCollection_2 = _tmpProfilesCollection_1;
              } else {
                _tmpProfilesCollection_2 = new ArrayList<ContactProfile>();
              }
              _item.profiles = _tmpProfilesCollection_2;
              _result.add(_item);
            }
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
    }, $completion);
  }

  // Watches Tag, Source and article, and emits the first sorted coverMedia article of the channel,
  // or null when there is none. Its ordering matches the list queries: the lowest sort wins, ties
  // go to the later cdate and then the higher id.
  @Override
  public LiveData<ArticleContent> observeCoverArticle(final long channelId,
      final String channelCategory) {
    final String _sql = "SELECT `article`.`id` AS `id`, `article`.`channelId` AS `channelId`, `article`.`channelCategory` AS `channelCategory`, `article`.`cdate` AS `cdate`, `article`.`mdate` AS `mdate`, `article`.`link` AS `link`, `article`.`title` AS `title`, `article`.`intro` AS `intro`, `article`.`content` AS `content`, `article`.`descr` AS `descr`, `article`.`authorId` AS `authorId`, `article`.`authorName` AS `authorName`, `article`.`media` AS `media`, `article`.`meta` AS `meta`, `article`.`numberOfLikes` AS `numberOfLikes`, `article`.`numberOfComments` AS `numberOfComments`, `article`.`liked` AS `liked`, `article`.`sort` AS `sort`, `article`.`coverMedia` AS `coverMedia`, `article`.`sourceId` AS `sourceId` FROM article WHERE channelId=? AND channelCategory=? AND coverMedia=1 AND sort IS NOT NULL ORDER BY sort ASC, cdate DESC, id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    if (channelCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelCategory);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tag","Source","article"}, true, new Callable<ArticleContent>() {
      @Override
      public ArticleContent call() throws Exception {
        __db.beginTransaction();
        try {
          final ArticleContent _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
            final int _cursorIndexOfChannelId = w.b.k.o.k0(_cursor, "channelId");
            final int _cursorIndexOfChannelCategory = w.b.k.o.k0(_cursor, "channelCategory");
            final int _cursorIndexOfCdate = w.b.k.o.k0(_cursor, "cdate");
            final int _cursorIndexOfMdate = w.b.k.o.k0(_cursor, "mdate");
            final int _cursorIndexOfLink = w.b.k.o.k0(_cursor, "link");
            final int _cursorIndexOfTitle = w.b.k.o.k0(_cursor, "title");
            final int _cursorIndexOfIntro = w.b.k.o.k0(_cursor, "intro");
            final int _cursorIndexOfContent = w.b.k.o.k0(_cursor, "content");
            final int _cursorIndexOfDescr = w.b.k.o.k0(_cursor, "descr");
            final int _cursorIndexOfAuthorId = w.b.k.o.k0(_cursor, "authorId");
            final int _cursorIndexOfAuthorName = w.b.k.o.k0(_cursor, "authorName");
            final int _cursorIndexOfMedia = w.b.k.o.k0(_cursor, "media");
            final int _cursorIndexOfMeta = w.b.k.o.k0(_cursor, "meta");
            final int _cursorIndexOfNumberOfLikes = w.b.k.o.k0(_cursor, "numberOfLikes");
            final int _cursorIndexOfNumberOfComments = w.b.k.o.k0(_cursor, "numberOfComments");
            final int _cursorIndexOfLiked = w.b.k.o.k0(_cursor, "liked");
            final int _cursorIndexOfSort = w.b.k.o.k0(_cursor, "sort");
            final int _cursorIndexOfCoverMedia = w.b.k.o.k0(_cursor, "coverMedia");
            final int _cursorIndexOfSourceId = w.b.k.o.k0(_cursor, "sourceId");
            final LongSparseArray<ArrayList<Tag>> _collectionTagEntities = new LongSparseArray<ArrayList<Tag>>(10);
            final LongSparseArray<ArrayList<Source>> _collectionSources = new LongSparseArray<ArrayList<Source>>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Tag> _tmpTagEntitiesCollection = _collectionTagEntities.get(_tmpKey);
              if (_tmpTagEntitiesCollection == null) {
                _tmpTagEntitiesCollection = new ArrayList<Tag>();
                _collectionTagEntities.put(_tmpKey, _tmpTagEntitiesCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfSourceId);
              ArrayList<Source> _tmpSourcesCollection = _collectionSources.get(_tmpKey_1);
              if (_tmpSourcesCollection == null) {
                _tmpSourcesCollection = new ArrayList<Source>();
                _collectionSources.put(_tmpKey_1, _tmpSourcesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadTags(_collectionTagEntities);
            loadSources(_collectionSources);
            // With LIMIT 1 at most one row exists, so only the first row is read and no loop is
            // needed.
            if (_cursor.moveToFirst()) {
              final MagazineArticle _tmpArticle;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelCategory) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMdate) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDescr) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfMedia) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfNumberOfLikes) && _cursor.isNull(_cursorIndexOfNumberOfComments) && _cursor.isNull(_cursorIndexOfLiked) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCoverMedia) && _cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpArticle = null;
              } else {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpChannelId;
                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpChannelCategory;
                _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
                final Date _tmpCdate;
                _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
                final Date _tmpMdate;
                _tmpMdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfMdate));
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpIntro;
                _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpDescr;
                _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
                final String _tmpAuthorId;
                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                final String _tmpAuthorName;
                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                final String _tmpMedia;
                _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                final String _tmpMeta;
                _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                final Integer _tmpNumberOfLikes;
                if (_cursor.isNull(_cursorIndexOfNumberOfLikes)) {
                  _tmpNumberOfLikes = null;
                } else {
                  _tmpNumberOfLikes = _cursor.getInt(_cursorIndexOfNumberOfLikes);
                }
                final Integer _tmpNumberOfComments;
                if (_cursor.isNull(_cursorIndexOfNumberOfComments)) {
                  _tmpNumberOfComments = null;
                } else {
                  _tmpNumberOfComments = _cursor.getInt(_cursorIndexOfNumberOfComments);
                }
                final boolean _tmpLiked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLiked);
                _tmpLiked = _tmp != 0;
                final Integer _tmpSort;
                if (_cursor.isNull(_cursorIndexOfSort)) {
                  _tmpSort = null;
                } else {
                  _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                }
                final boolean _tmpCoverMedia;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCoverMedia);
                _tmpCoverMedia = _tmp_1 != 0;
                final long _tmpSourceId;
                _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                _tmpArticle = new MagazineArticle(_tmpId,_tmpChannelId,_tmpChannelCategory,_tmpCdate,_tmpMdate,_tmpLink,_tmpTitle,_tmpIntro,_tmpContent,_tmpDescr,_tmpAuthorId,_tmpAuthorName,_tmpMedia,_tmpMeta,_tmpNumberOfLikes,_tmpNumberOfComments,_tmpLiked,_tmpSort,_tmpCoverMedia,_tmpSourceId);
              }
              final ArrayList<Tag> _tmpTagEntitiesCollection_1;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpTagEntitiesCollection_1 = _collectionTagEntities.get(_tmpKey_2);
              final ArrayList<Source> _tmpSourcesCollection_1;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSourceId);
              _tmpSourcesCollection_1 = _collectionSources.get(_tmpKey_3);
              _result = new ArticleContent();
              _result.article = _tmpArticle;
              final ArrayList<Tag> _tmpTagEntitiesCollection_2;
              if (_tmpTagEntitiesCollection_1 != null) {
                _tmpTagEntitiesCollection_2 = _tmpTagEntitiesCollection_1;
              } else {
                _tmpTagEntitiesCollection_2 = new ArrayList<Tag>();
              }
              _result.tagEntities = _tmpTagEntitiesCollection_2;
              final ArrayList<Source> _tmpSourcesCollection_2;
              if (_tmpSourcesCollection_1 != null) {
                _tmpSourcesCollection_2 = _tmpSourcesCollection_1;
              } else {
                _tmpSourcesCollection_2 = new ArrayList<Source>();
              }
              _result.sources = _tmpSourcesCollection_2;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released here and not after each run, for the same reason as in observeArticlesWithTags:
      // the LiveData reruns this callable whenever a watched table changes.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Binds the channel filter once into a single statement. Every DataSource this factory creates
  // receives that same bound statement, together with the table names Tag, Source, Profile and
  // article.
  @Override
  public DataSource.Factory<Integer, ArticleWithProfiles> getArticlesPagingFactory(final long channelId,
      final String channelCategory) {
    final String _sql = "SELECT `article`.`id` AS `id`, `article`.`channelId` AS `channelId`, `article`.`channelCategory` AS `channelCategory`, `article`.`cdate` AS `cdate`, `article`.`mdate` AS `mdate`, `article`.`link` AS `link`, `article`.`title` AS `title`, `article`.`intro` AS `intro`, `article`.`content` AS `content`, `article`.`descr` AS `descr`, `article`.`authorId` AS `authorId`, `article`.`authorName` AS `authorName`, `article`.`media` AS `media`, `article`.`meta` AS `meta`, `article`.`numberOfLikes` AS `numberOfLikes`, `article`.`numberOfComments` AS `numberOfComments`, `article`.`liked` AS `liked`, `article`.`sort` AS `sort`, `article`.`coverMedia` AS `coverMedia`, `article`.`sourceId` AS `sourceId` FROM article WHERE channelId=? AND channelCategory=? AND sort IS NOT NULL ORDER BY sort ASC, cdate DESC, id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    if (channelCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelCategory);
    }
    return new DataSource.Factory<Integer, ArticleWithProfiles>() {
      @Override
      public DataSource<Integer, ArticleWithProfiles> create() {
        // Every create call returns a new ArticleRelationsLoader. Each one wraps a new
        // ArticleDataSourceFactory built from this DAO and the shared statement.
        return new ArticleRelationsLoader(new ArticleDataSourceFactory(ArticleDaoImpl.this, _statement), __db, _statement, true, "Tag", "Source", "Profile", "article");
      }
    };
  }

  // Passes the list and this DAO to InsertListCallable and runs it through CoroutinesRoom with the
  // transaction flag set. The raw Continuation cast only satisfies the generic signature and
  // passes the same object on.
  @Override
  public Object updateArticles(final List<MagazineArticle> articles, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new InsertListCallable(this, articles), (Continuation) $completion);
  }

  // Hands the list to InsertAllCallable in the same way. The SQL actually run for this method is
  // determined by that class.
  @Override
  public Object deleteArticles(final List<MagazineArticle> articles, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new InsertAllCallable(this, articles), (Continuation) $completion);
  }

  // Takes no arguments; RunInTransactionCallable receives only this DAO and decides what to
  // remove.
  @Override
  public Object deleteUnused(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new RunInTransactionCallable(this), (Continuation) $completion);
  }

  // channelId and channelCategory are passed unchanged to DeleteByIdTask, which runs under the
  // transaction flag like the other writes.
  @Override
  public Object deleteArticlesByChannel(final long channelId, final String channelCategory,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteByIdTask(this, channelId, channelCategory), (Continuation) $completion);
  }

  // Builds the IN list at run time. For sourceIds [3, 8], the SQL ends in `sourceId IN (?,?)` and
  // the statement gets 2 + 2 = 4 slots. The ids go to slots 3 and 4, after channelId and category.
  @Override
  public Object listArticles(final long channelId, final String channelCategory, final List<Long> sourceIds,
      final Continuation<? super List<MagazineArticle>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `Article`.`id` AS `id`, `Article`.`channelId` AS `channelId`, `Article`.`channelCategory` AS `channelCategory`, `Article`.`cdate` AS `cdate`, `Article`.`mdate` AS `mdate`, `Article`.`link` AS `link`, `Article`.`title` AS `title`, `Article`.`intro` AS `intro`, `Article`.`content` AS `content`, `Article`.`descr` AS `descr`, `Article`.`authorId` AS `authorId`, `Article`.`authorName` AS `authorName`, `Article`.`media` AS `media`, `Article`.`meta` AS `meta`, `Article`.`numberOfLikes` AS `numberOfLikes`, `Article`.`numberOfComments` AS `numberOfComments`, `Article`.`liked` AS `liked`, `Article`.`sort` AS `sort`, `Article`.`coverMedia` AS `coverMedia`, `Article`.`sourceId` AS `sourceId` FROM article WHERE channelId=? AND channelCategory=? AND sourceId IN (");
    // An empty sourceIds list leaves `IN ()`, which SQLite accepts and which matches no row, so
    // the result is empty.
    StringUtil.appendPlaceholders(_stringBuilder, sourceIds.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 2 + sourceIds.size());
    _statement.bindLong(1, channelId);
    if (channelCategory == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, channelCategory);
    }
    int _argIndex = 3;
    for (Long sourceId : sourceIds) {
      // A null entry binds NULL, which equals no sourceId, so it adds a slot but matches nothing.
      if (sourceId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, sourceId);
      }
      _argIndex++;
    }
    // The bound statement is handed to ArticleListCall together with this DAO. This method does
    // not release it.
    return CoroutinesRoom.execute(__db, true, new ArticleListCall(this, _statement), $completion);
  }

  @Override
  public Object getLatestDate(final long channelId, final String channelCategory, final Continuation<? super Date> $completion) {
    // MAX compares the stored mdate text, so the result is the greatest string in DateConverter's
    // format. When no rows match, the aggregate still returns one row, whose value is NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(mdate) FROM article WHERE channelId=? AND channelCategory=?", 2);
    _statement.bindLong(1, channelId);
    if (channelCategory == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, channelCategory);
    }
    return CoroutinesRoom.execute(__db, true, new LatestDateCall(this, _statement), $completion);
  }

  // Fills, in place, the lists already stored under each article id with the Tag rows whose
  // articleId matches. Keys with no tags keep their empty list. An empty map returns before any
  // query runs.
  public final void loadTags(final LongSparseArray<ArrayList<Tag>> tagEntities) {
    if (tagEntities.size() == 0) {
      return;
    }
    // Large key sets are loaded in batches of 999.
    if (tagEntities.size() > 999) {
      // Worked example: 2,500 keys are split into batches of 999, 999 and 502. Each batch holds
      // the caller's own list objects, so filling a batch fills the caller's map.
      LongSparseArray<ArrayList<Tag>> _tmpInnerMap = new LongSparseArray<ArrayList<Tag>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = tagEntities.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(tagEntities.keyAt(_mapIndex), tagEntities.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The recursion is one level deep: a batch never holds more than 999 keys, so the inner
          // call goes straight to the query below.
          loadTags(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Tag>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadTags(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `tag`,`articleId`,`channelId`,`channelCategory` FROM `Tag` WHERE `articleId` IN (");
    final int _inputSize = tagEntities.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the article ids are arguments, one placeholder each, bound in the map's key order. For
    // example, ids 4 and 9 give `IN (?,?)` bound to 4 and then 9.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < tagEntities.size(); i++) {
      final long _item = tagEntities.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs on the caller's thread, inside whatever transaction the caller holds. This method
    // begins no transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = w.b.k.o.j0(_cursor, "articleId");
      // An index of -1 is handled as an absent key column; in that case no tags are added and the
      // cursor is still closed by the finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTag = w.b.k.o.j0(_cursor, "tag");
      final int _cursorIndexOfArticleId = w.b.k.o.j0(_cursor, "articleId");
      final int _cursorIndexOfChannelId = w.b.k.o.j0(_cursor, "channelId");
      final int _cursorIndexOfChannelCategory = w.b.k.o.j0(_cursor, "channelCategory");
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(_itemKeyIndex);
        // A row whose articleId has no list in this map is skipped and adds nothing.
        final ArrayList<Tag> _tmpRelation = tagEntities.get(_key);
        if (_tmpRelation != null) {
          final Tag _item_1;
          final String _tmpTag;
          // Each field falls back to null or 0 when its column index is -1, so a Tag is still
          // built from whatever columns are present.
          if (_cursorIndexOfTag == -1) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          final long _tmpArticleId;
          if (_cursorIndexOfArticleId == -1) {
            _tmpArticleId = 0;
          } else {
            _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
          }
          final long _tmpChannelId;
          if (_cursorIndexOfChannelId == -1) {
            _tmpChannelId = 0;
          } else {
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
          }
          final String _tmpChannelCategory;
          if (_cursorIndexOfChannelCategory == -1) {
            _tmpChannelCategory = null;
          } else {
            _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
          }
          // Tags are appended in cursor order. The query has no ORDER BY.
          _item_1 = new Tag(_tmpTag,_tmpArticleId,_tmpChannelId,_tmpChannelCategory);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Uses the same in-place, batched fill as loadTags, keyed by Source.id. Articles that share a
  // sourceId share one list, so each matching Source row is added once and is seen by all of them.
  public final void loadSources(final LongSparseArray<ArrayList<Source>> sources) {
    if (sources.size() == 0) {
      return;
    }
    // Large key sets are loaded in batches of 999.
    if (sources.size() > 999) {
      LongSparseArray<ArrayList<Source>> _tmpInnerMap = new LongSparseArray<ArrayList<Source>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = sources.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(sources.keyAt(_mapIndex), sources.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadSources(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Source>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadSources(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects the four Source columns by id. The key column and the id field read below are the
    // same column.
    _stringBuilder.append("SELECT `id`,`title`,`kind`,`rawType` FROM `Source` WHERE `id` IN (");
    final int _inputSize = sources.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < sources.size(); i++) {
      final long _item = sources.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = w.b.k.o.j0(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = w.b.k.o.j0(_cursor, "id");
      final int _cursorIndexOfTitle = w.b.k.o.j0(_cursor, "title");
      final int _cursorIndexOfKind = w.b.k.o.j0(_cursor, "kind");
      final int _cursorIndexOfRawType = w.b.k.o.j0(_cursor, "rawType");
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Source> _tmpRelation = sources.get(_key);
        if (_tmpRelation != null) {
          final Source _item_1;
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (_cursorIndexOfTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpKind;
          if (_cursorIndexOfKind == -1) {
            _tmpKind = null;
          } else {
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
          }
          final String _tmpRawType;
          if (_cursorIndexOfRawType == -1) {
            _tmpRawType = null;
          } else {
            _tmpRawType = _cursor.getString(_cursorIndexOfRawType);
          }
          _item_1 = new Source(_tmpId,_tmpTitle,_tmpKind,_tmpRawType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, in place, the profile lists keyed by uid. The map's key set supplies both the
  // placeholder count and the binding order, so placeholders and keys line up one to one.
  public final void loadProfiles(final ArrayMap<String, ArrayList<ContactProfile>> profiles) {
    final Set<String> __mapKeySet = profiles.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999.
    if (profiles.size() > 999) {
      ArrayMap<String, ArrayList<ContactProfile>> _tmpInnerMap = new ArrayMap<String, ArrayList<ContactProfile>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = profiles.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(profiles.keyAt(_mapIndex), profiles.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadProfiles(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ContactProfile>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadProfiles(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `uid`,`fullName`,`firstName`,`middleName`,`lastName`,`prefix`,`jobTitle`,`company`,`department`,`picture`,`phone`,`email`,`sort`,`sortInitial`,`content`,`lastUpdated` FROM `Profile` WHERE `uid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, and `IN` never matches NULL, so no profile is found for it.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = w.b.k.o.j0(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUid = w.b.k.o.j0(_cursor, "uid");
      final int _cursorIndexOfFullName = w.b.k.o.j0(_cursor, "fullName");
      final int _cursorIndexOfFirstName = w.b.k.o.j0(_cursor, "firstName");
      final int _cursorIndexOfMiddleName = w.b.k.o.j0(_cursor, "middleName");
      final int _cursorIndexOfLastName = w.b.k.o.j0(_cursor, "lastName");
      final int _cursorIndexOfPrefix = w.b.k.o.j0(_cursor, "prefix");
      final int _cursorIndexOfJobTitle = w.b.k.o.j0(_cursor, "jobTitle");
      final int _cursorIndexOfCompany = w.b.k.o.j0(_cursor, "company");
      final int _cursorIndexOfDepartment = w.b.k.o.j0(_cursor, "department");
      final int _cursorIndexOfPicture = w.b.k.o.j0(_cursor, "picture");
      final int _cursorIndexOfPhone = w.b.k.o.j0(_cursor, "phone");
      final int _cursorIndexOfEmail = w.b.k.o.j0(_cursor, "email");
      final int _cursorIndexOfSort = w.b.k.o.j0(_cursor, "sort");
      final int _cursorIndexOfSortInitial = w.b.k.o.j0(_cursor, "sortInitial");
      final int _cursorIndexOfContent = w.b.k.o.j0(_cursor, "content");
      final int _cursorIndexOfLastUpdated = w.b.k.o.j0(_cursor, "lastUpdated");
      while (_cursor.moveToNext()) {
        // Rows with a NULL uid are skipped before the map lookup, because a string key cannot be
        // read from them.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _key = _cursor.getString(_itemKeyIndex);
          final ArrayList<ContactProfile> _tmpRelation = profiles.get(_key);
          if (_tmpRelation != null) {
            final ContactProfile _item_1;
            final String _tmpUid;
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
            // sort, sortInitial and lastUpdated are checked twice. A missing column and a NULL
            // value both give null, rather than the 0 that getInt or getLong would otherwise
            // produce.
            final Integer _tmpSort;
            if (_cursorIndexOfSort == -1) {
              _tmpSort = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSort)) {
                _tmpSort = null;
              } else {
                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
              }
            }
            final Integer _tmpSortInitial;
            if (_cursorIndexOfSortInitial == -1) {
              _tmpSortInitial = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSortInitial)) {
                _tmpSortInitial = null;
              } else {
                _tmpSortInitial = _cursor.getInt(_cursorIndexOfSortInitial);
              }
            }
            final String _tmpContent;
            if (_cursorIndexOfContent == -1) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Long _tmpLastUpdated;
            if (_cursorIndexOfLastUpdated == -1) {
              _tmpLastUpdated = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
                _tmpLastUpdated = null;
              } else {
                _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
              }
            }
            _item_1 = new ContactProfile(_tmpUid,_tmpFullName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpPrefix,_tmpJobTitle,_tmpCompany,_tmpDepartment,_tmpPicture,_tmpPhone,_tmpEmail,_tmpSort,_tmpSortInitial,_tmpContent,_tmpLastUpdated);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns a LiveData for one article by its three key columns, rerun whenever Tag, Source,
  // Profile or article changes. ArticleDetailCallable receives the bound statement and converts
  // the rows.
  @Override
  public LiveData<ArticleWithProfiles> getArticle(final long id, final long channelId, final String channelCategory) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM article WHERE id=? AND channelId=? AND channelCategory=?", 3);
    _statement.bindLong(1, id);
    _statement.bindLong(2, channelId);
    if (channelCategory == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, channelCategory);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tag", "Source", "Profile", "article"}, true, new ArticleDetailCallable(this, _statement));
  }

  // Runs a caller-supplied query synchronously on the calling thread and converts its rows with
  // ArticleRowMapper. The caller's query is copied into a pooled statement, which is released in
  // the inner finally.
  @Override
  public List<ArticleWithProfiles> query(final androidx.sqlite.db.SupportSQLiteQuery query) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.copyFrom(query);
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // runs before the transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Only "article" is passed as a table name here, unlike the four names given to the paging
        // factory. The false flag is passed to ArticleRowMapper as given.
        final List<ArticleWithProfiles> _result = new ArticleRowMapper(new ArticleDataSourceFactory(this, _statement), __db, _statement, false, "article").convertRows(_cursor);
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

  /** The bookmarks page's paged articles of a channel (the sorted ones). */
  public DataSource.Factory<Integer, ArticleWithProfiles> getArticleDataSource(final long channelId, final String channelCategory) {
    // Delegates unchanged, so the filter, the sort order and the shared bound statement are
    // exactly those of getArticlesPagingFactory.
    return getArticlesPagingFactory(channelId, channelCategory);
  }
}
