/*
 * Runs an article query and maps every returned row to a MagazineArticle, returning them as a list
 * in cursor order. The read runs inside a transaction on the DAO's database. The query is released
 * inside call() itself, so each instance runs its query once.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.MagazineArticle;
import app.article2.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class ArticleListCallable implements Callable {
  // Released at the end of call(); it must not be run again through this instance afterwards.
  public final androidx.room.RoomSQLiteQuery query;

  // DAO whose database handle runs the query and the transaction.
  public final ArticleDaoImpl database;

  public ArticleListCallable(ArticleDaoImpl database, androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public Object call() {
    // The transaction wraps the single read and ends in the outer finally whether or not mapping
    // succeeds.
    database.__db.beginTransaction();
    try {
      // Passing false: the rows are walked once, with no second pass over them.
      final Cursor _cursor = androidx.room.util.DBUtil.query(database.__db, this.query, false, null);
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
        // Sized from the row count, so adding does not grow the list. An empty cursor gives an
        // empty list, never null.
        final List<MagazineArticle> _result = new ArrayList<MagazineArticle>(_cursor.getCount());
        // Each row yields exactly one article, added in cursor order.
        while (_cursor.moveToNext()) {
          final MagazineArticle _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpChannelId;
          _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
          final String _tmpChannelCategory;
          _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
          final Date _tmpCdate;
          // Dates come back as strings and are parsed by DateConverter.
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
          // Likes, comments and sort keep NULL as null. The other numeric columns are read
          // directly.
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
          // Stored booleans: 0 is false, any other value true.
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
        // Success is marked only after every row is mapped, so an exception during mapping ends
        // the transaction without it.
        database.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released whether the read succeeded or threw.
        _cursor.close();
        query.release();
      }
    } finally {
      database.__db.endTransaction();
    }
  }
}
