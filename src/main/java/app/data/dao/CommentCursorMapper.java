/*
 * Turns each page of comment rows from Room's limit/offset paging into CommentThread items.
 * convertRows makes two passes over the page. The first collects author uids as keys of a profile
 * map, which is handed to the factory's DAO loader. The second builds one Comment2 per row and
 * attaches the list found under that row's uid.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.Comment2;
import app.article.entity.ContactProfile;
import app.article.model.CommentThread;
import app.article2.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps comment rows to {@link CommentThread} items, each with the profiles of the comment's author.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class CommentCursorMapper extends androidx.room.paging.LimitOffsetDataSource<CommentThread> {
  // Factory that created this source; only its dao is used here, to load profiles.
  public final CommentDataSourceFactory2 dataSource;

  public CommentCursorMapper(CommentDataSourceFactory2 dataSource, androidx.room.RoomDatabase db,
      androidx.room.RoomSQLiteQuery sqLiteQuery, boolean inTransaction, String... tableNames) {
    // The database, query, transaction flag and table names go to Room's base class, which runs
    // the paged queries.
    super(db, sqLiteQuery, inTransaction, tableNames);
    this.dataSource = dataSource;
  }

  // Called with the cursor for one page, so the profiles loaded here cover only the uids on that
  // page.
  @Override
  public List<CommentThread> convertRows(Cursor cursor) {
    final int _cursorIndexOfArticleId = w.b.k.o.k0(cursor, "articleId");
    final int _cursorIndexOfChannelId = w.b.k.o.k0(cursor, "channelId");
    final int _cursorIndexOfChannelCategory = w.b.k.o.k0(cursor, "channelCategory");
    final int _cursorIndexOfId = w.b.k.o.k0(cursor, "id");
    final int _cursorIndexOfParentId = w.b.k.o.k0(cursor, "parent_id");
    final int _cursorIndexOfCdate = w.b.k.o.k0(cursor, "cdate");
    final int _cursorIndexOfText = w.b.k.o.k0(cursor, "text");
    final int _cursorIndexOfUid = w.b.k.o.k0(cursor, "uid");
    final int _cursorIndexOfAuthor = w.b.k.o.k0(cursor, "author");
    final int _cursorIndexOfDeleted = w.b.k.o.k0(cursor, "deleted");
    final int _cursorIndexOfChecksum = w.b.k.o.k0(cursor, "checksum");
    final androidx.collection.ArrayMap<String, ArrayList<ContactProfile>> _collectionProfile = new androidx.collection.ArrayMap<>();
    // First pass: one empty list per distinct non-NULL uid. A repeated uid keeps its first list.
    while (cursor.moveToNext()) {
      if (!cursor.isNull(_cursorIndexOfUid)) {
        final String _tmpKey;
        _tmpKey = cursor.getString(_cursorIndexOfUid);
        ArrayList<ContactProfile> _tmpRelation = _collectionProfile.get(_tmpKey);
        if (_tmpRelation == null) {
          _tmpRelation = new ArrayList<ContactProfile>();
          _collectionProfile.put(_tmpKey, _tmpRelation);
        }
      }
    }
    // The rewind is required: the second loop uses moveToNext and would otherwise find no rows
    // left.
    cursor.moveToPosition(-1);
    // Whatever the loader leaves in the keyed lists is what the items receive below.
    dataSource.dao.loadProfiles(_collectionProfile);
    final List<CommentThread> _result = new ArrayList<CommentThread>(cursor.getCount());
    while (cursor.moveToNext()) {
      final CommentThread _item;
      final Comment2 _tmpComment;
      // An all-NULL row gives a null comment, but the item is still added, with an empty profile
      // list.
      if (cursor.isNull(_cursorIndexOfArticleId) && cursor.isNull(_cursorIndexOfChannelId) && cursor.isNull(_cursorIndexOfChannelCategory) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfParentId) && cursor.isNull(_cursorIndexOfCdate) && cursor.isNull(_cursorIndexOfText) && cursor.isNull(_cursorIndexOfUid) && cursor.isNull(_cursorIndexOfAuthor) && cursor.isNull(_cursorIndexOfDeleted) && cursor.isNull(_cursorIndexOfChecksum)) {
        _tmpComment = null;
      } else {
        final long _tmpArticleId;
        _tmpArticleId = cursor.getLong(_cursorIndexOfArticleId);
        final long _tmpChannelId;
        _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId);
        final String _tmpChannelCategory;
        _tmpChannelCategory = cursor.getString(_cursorIndexOfChannelCategory);
        final long _tmpId;
        _tmpId = cursor.getLong(_cursorIndexOfId);
        final Long _tmpParentId;
        // parent_id is a nullable Long, so NULL stays null rather than becoming a number.
        if (cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
        }
        final Date _tmpCdate;
        _tmpCdate = DateConverter.parseDate(cursor.getString(_cursorIndexOfCdate));
        final String _tmpText;
        _tmpText = cursor.getString(_cursorIndexOfText);
        final String _tmpUid;
        _tmpUid = cursor.getString(_cursorIndexOfUid);
        final String _tmpAuthor;
        _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
        final boolean _tmpDeleted;
        final int _tmp;
        // deleted is stored as an integer; any non-zero value means true.
        _tmp = cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp != 0;
        final String _tmpChecksum;
        _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
        _tmpComment = new Comment2(_tmpArticleId,_tmpChannelId,_tmpChannelCategory,_tmpId,_tmpParentId,_tmpCdate,_tmpText,_tmpUid,_tmpAuthor,_tmpDeleted,_tmpChecksum);
      }
      final ArrayList<ContactProfile> _tmpProfileCollection;
      final String _tmpKey_1;
      if (!cursor.isNull(_cursorIndexOfUid)) {
        _tmpKey_1 = cursor.getString(_cursorIndexOfUid);
        // Comments by the same uid receive the same list instance, not copies.
        _tmpProfileCollection = _collectionProfile.get(_tmpKey_1);
      } else {
        _tmpProfileCollection = null;
      }
      _item = new CommentThread();
      _item.comment = _tmpComment;
      // A NULL uid or a missing list gives a fresh empty list, so profiles is never null.
      _item.profiles = ((_tmpProfileCollection == null)?(new ArrayList<ContactProfile>()):(_tmpProfileCollection));
      _result.add(_item);
    }
    return _result;
  }
}
