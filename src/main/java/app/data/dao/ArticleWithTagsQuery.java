/*
 * Loads articles from a caller-supplied query and pairs each with its tags and sources, all within
 * one transaction. A first pass over the cursor registers an empty list per article id and per
 * sourceId in two LongSparseArray maps. ArticleDaoImpl.loadTags and loadSources are then called
 * once each with those maps. A second pass rebuilds every row as a MagazineArticle, or null when
 * the row is empty, and wraps it with the lists looked up from the same maps. The cursor is closed
 * and the transaction ended in finally blocks whatever the outcome.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.util.DBUtil;

import app.article2.DateConverter;
import app.article.entity.MagazineArticle;
import app.article.entity.Source;
import app.article.entity.Tag;
import app.article.model.ArticleContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import w.b.k.o;

public class ArticleWithTagsQuery implements Callable<List<ArticleContent>> {
  public final androidx.sqlite.db.SupportSQLiteQuery query;

  /**
   * Supplies the database handle and the two relation loaders; all database work goes through it.
   */
  public final ArticleDaoImpl this_update;

  public ArticleWithTagsQuery(final ArticleDaoImpl articleDaoImpl,
      final androidx.sqlite.db.SupportSQLiteQuery argQuery) {
    this.this_update = articleDaoImpl;
    this.query = argQuery;
  }

  @Override
  public List<ArticleContent> call() throws Exception {
    // Both cursor passes and the two loader calls run inside this transaction, so they read the
    // same database state; it commits only if setTransactionSuccessful is reached.
    this_update.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this_update.__db, query, true, null);
      try {
        // Each value is used as a column position for this cursor; the checks below treat -1 as a
        // column the query did not return and fall back to 0, null or false.
        final int _cursorIndexOfId = o.j0(_cursor, "id");
        final int _cursorIndexOfChannelId = o.j0(_cursor, "channelId");
        final int _cursorIndexOfChannelCategory = o.j0(_cursor, "channelCategory");
        final int _cursorIndexOfCdate = o.j0(_cursor, "cdate");
        final int _cursorIndexOfMdate = o.j0(_cursor, "mdate");
        final int _cursorIndexOfLink = o.j0(_cursor, "link");
        final int _cursorIndexOfTitle = o.j0(_cursor, "title");
        final int _cursorIndexOfIntro = o.j0(_cursor, "intro");
        final int _cursorIndexOfContent = o.j0(_cursor, "content");
        final int _cursorIndexOfDescr = o.j0(_cursor, "descr");
        final int _cursorIndexOfAuthorId = o.j0(_cursor, "authorId");
        final int _cursorIndexOfAuthorName = o.j0(_cursor, "authorName");
        final int _cursorIndexOfMedia = o.j0(_cursor, "media");
        final int _cursorIndexOfMeta = o.j0(_cursor, "meta");
        final int _cursorIndexOfNumberOfLikes = o.j0(_cursor, "numberOfLikes");
        final int _cursorIndexOfNumberOfComments = o.j0(_cursor, "numberOfComments");
        final int _cursorIndexOfLiked = o.j0(_cursor, "liked");
        final int _cursorIndexOfSort = o.j0(_cursor, "sort");
        final int _cursorIndexOfCoverMedia = o.j0(_cursor, "coverMedia");
        final int _cursorIndexOfSourceId = o.j0(_cursor, "sourceId");
        // Maps article id to its tag list; 10 is only the starting capacity, and the array grows
        // as keys are added.
        final LongSparseArray<ArrayList<Tag>> _collectionTags = new LongSparseArray<ArrayList<Tag>>(10);
        // Keyed by sourceId, not article id, so articles that share a source share one list: two
        // rows with sourceId 7 yield a single entry.
        final LongSparseArray<ArrayList<Source>> _collectionSources_ = new LongSparseArray<ArrayList<Source>>(10);
        // Collect the keys whose tags and sources are loaded in bulk below
        while(_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // Get-or-create keeps one list per key: ids 4, 4, 9 leave two entries, and both rows
          // with id 4 later receive the same list object.
          ArrayList<Tag> _tmpTagsCollection = _collectionTags.get(_tmpKey);
          if (_tmpTagsCollection == null) {
            _tmpTagsCollection = new ArrayList<Tag>();
            _collectionTags.put(_tmpKey, _tmpTagsCollection);
          }
          final long _tmpKey_ = _cursor.getLong(_cursorIndexOfSourceId);
          ArrayList<Source> _tmpSourcesCollection = _collectionSources_.get(_tmpKey_);
          if (_tmpSourcesCollection == null) {
            _tmpSourcesCollection = new ArrayList<Source>();
            _collectionSources_.put(_tmpKey_, _tmpSourcesCollection);
          }
        }
        // The first pass left the cursor past the last row; moving to -1 lets the next moveToNext
        // land on the first row again, otherwise the second loop would read nothing.
        _cursor.moveToPosition(-1);
        // Called only after every key is registered, so each relation is loaded once for the whole
        // result rather than per row; these are the same maps read back below.
        this_update.loadTags(_collectionTags);
        this_update.loadSources(_collectionSources_);
        // Sized to the row count so adding one item per row never resizes the list.
        final List<ArticleContent> _result = new ArrayList<ArticleContent>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ArticleContent _item;
          final MagazineArticle _item_1;
          // The article stays null only when every column is missing or null
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfChannelId == -1 || _cursor.isNull(_cursorIndexOfChannelId)) && (_cursorIndexOfChannelCategory == -1 || _cursor.isNull(_cursorIndexOfChannelCategory)) && (_cursorIndexOfCdate == -1 || _cursor.isNull(_cursorIndexOfCdate)) && (_cursorIndexOfMdate == -1 || _cursor.isNull(_cursorIndexOfMdate)) && (_cursorIndexOfLink == -1 || _cursor.isNull(_cursorIndexOfLink)) && (_cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle)) && (_cursorIndexOfIntro == -1 || _cursor.isNull(_cursorIndexOfIntro)) && (_cursorIndexOfContent == -1 || _cursor.isNull(_cursorIndexOfContent)) && (_cursorIndexOfDescr == -1 || _cursor.isNull(_cursorIndexOfDescr)) && (_cursorIndexOfAuthorId == -1 || _cursor.isNull(_cursorIndexOfAuthorId)) && (_cursorIndexOfAuthorName == -1 || _cursor.isNull(_cursorIndexOfAuthorName)) && (_cursorIndexOfMedia == -1 || _cursor.isNull(_cursorIndexOfMedia)) && (_cursorIndexOfMeta == -1 || _cursor.isNull(_cursorIndexOfMeta)) && (_cursorIndexOfNumberOfLikes == -1 || _cursor.isNull(_cursorIndexOfNumberOfLikes)) && (_cursorIndexOfNumberOfComments == -1 || _cursor.isNull(_cursorIndexOfNumberOfComments)) && (_cursorIndexOfLiked == -1 || _cursor.isNull(_cursorIndexOfLiked)) && (_cursorIndexOfSort == -1 || _cursor.isNull(_cursorIndexOfSort)) && ((_cursorIndexOfCoverMedia == -1 || _cursor.isNull(_cursorIndexOfCoverMedia)) && (_cursorIndexOfSourceId == -1 || _cursor.isNull(_cursorIndexOfSourceId)))) {
            _item_1 = null;
          } else {
            // Example: without an id column the id becomes 0, while a missing title column becomes
            // null.
            final long _tmpId_ = _cursorIndexOfId == -1 ? 0 : _cursor.getLong(_cursorIndexOfId);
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
            final Date _tmpCdate;
            if (_cursorIndexOfCdate == -1) {
              _tmpCdate = null;
            } else {
              // Dates are stored as text and turned into Date by DateConverter.parseDate.
              _tmpCdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfCdate));
            }
            final Date _tmpMdate;
            if (_cursorIndexOfMdate == -1) {
              _tmpMdate = null;
            } else {
              _tmpMdate = DateConverter.parseDate(_cursor.getString(_cursorIndexOfMdate));
            }
            final String _tmpLink;
            if (_cursorIndexOfLink == -1) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle == -1) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpIntro;
            if (_cursorIndexOfIntro == -1) {
              _tmpIntro = null;
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            }
            final String _tmpContent;
            if (_cursorIndexOfContent == -1) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpDescr;
            if (_cursorIndexOfDescr == -1) {
              _tmpDescr = null;
            } else {
              _tmpDescr = _cursor.getString(_cursorIndexOfDescr);
            }
            final String _tmpAuthorId;
            if (_cursorIndexOfAuthorId == -1) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorName;
            if (_cursorIndexOfAuthorName == -1) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpMedia;
            if (_cursorIndexOfMedia == -1) {
              _tmpMedia = null;
            } else {
              _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
            }
            final String _tmpMeta;
            if (_cursorIndexOfMeta == -1) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
            }
            final Integer _tmpNumberOfLikes;
            // The extra isNull test keeps SQL NULL apart from zero: a NULL like count becomes
            // null, while a stored 0 stays 0.
            if (_cursorIndexOfNumberOfLikes == -1 || _cursor.isNull(_cursorIndexOfNumberOfLikes)) {
              _tmpNumberOfLikes = null;
            } else {
              _tmpNumberOfLikes = _cursor.getInt(_cursorIndexOfNumberOfLikes);
            }
            final Integer _tmpNumberOfComments;
            if (_cursorIndexOfNumberOfComments == -1 || _cursor.isNull(_cursorIndexOfNumberOfComments)) {
              _tmpNumberOfComments = null;
            } else {
              _tmpNumberOfComments = _cursor.getInt(_cursorIndexOfNumberOfComments);
            }
            final boolean _tmpLiked;
            final int _tmp_1;
            if (_cursorIndexOfLiked == -1) {
              _tmp_1 = 0;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
            }
            // Stored as an integer flag: any non-zero value such as 1 or 2 gives true, while 0 or
            // a missing column gives false.
            _tmpLiked = _tmp_1 != 0;
            final Integer _tmpSort;
            if (_cursorIndexOfSort == -1 || _cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final boolean _tmpCoverMedia;
            final int _tmp_2;
            if (_cursorIndexOfCoverMedia == -1) {
              _tmp_2 = 0;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCoverMedia);
            }
            // Same integer-to-boolean rule as liked.
            _tmpCoverMedia = _tmp_2 != 0;
            final long _tmpSourceId;
            if (_cursorIndexOfSourceId == -1) {
              _tmpSourceId = 0;
            } else {
              _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
            }
            // Arguments are positional, so their order must match the MagazineArticle constructor
            // exactly.
            _item_1 = new MagazineArticle(_tmpId_, _tmpChannelId, _tmpChannelCategory, _tmpCdate, _tmpMdate, _tmpLink, _tmpTitle, _tmpIntro, _tmpContent, _tmpDescr, _tmpAuthorId, _tmpAuthorName, _tmpMedia, _tmpMeta, _tmpNumberOfLikes, _tmpNumberOfComments, _tmpLiked, _tmpSort, _tmpCoverMedia, _tmpSourceId);
          }
          final ArrayList<Tag> _tmpTagsCollection_1;
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // Reads from the map that loadTags received; a key absent from it gets a fresh empty
          // list, so tagEntities is never null even when the article is.
          final ArrayList<Tag> _tmp_2_ = _collectionTags.get(_tmpKey_1);
          if (_tmp_2_ != null) {
            _tmpTagsCollection_1 = _tmp_2_;
          } else {
            _tmpTagsCollection_1 = new ArrayList<Tag>();
          }
          final ArrayList<Source> _tmpSourcesCollection_1;
          // Sources are found by the row's sourceId, the same key the first pass registered them
          // under.
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSourceId);
          final ArrayList<Source> _tmp_3 = _collectionSources_.get(_tmpKey_2);
          if (_tmp_3 != null) {
            _tmpSourcesCollection_1 = _tmp_3;
          } else {
            _tmpSourcesCollection_1 = new ArrayList<Source>();
          }
          // article may be null from the empty-row branch above, but tagEntities and sources
          // always hold lists.
          _item = new ArticleContent();
          _item.article = _item_1;
          _item.tagEntities = _tmpTagsCollection_1;
          _item.sources = _tmpSourcesCollection_1;
          _result.add(_item);
        }
        // Reached only after every row is mapped; any exception before here leaves the transaction
        // unmarked, so endTransaction rolls it back.
        this_update.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the outer finally ends the transaction, on both success and
        // failure.
        _cursor.close();
      }
    } finally {
      this_update.__db.endTransaction();
    }
  }
}
