/*
 * Loads one article with its tags and sources inside a single database transaction, as a Callable
 * run against ArticleDaoImpl's database. call walks the query's cursor twice. The first pass
 * records each row's id and sourceId as keys in two LongSparseArrays, each mapped to an empty
 * list. ArticleDaoImpl's loadTags and loadSources then fill those lists. The second pass reads
 * only the first row into a MagazineArticle and wraps it, with the lists for its keys, in an
 * ArticleContent. The bound query stays with the object and is released only in finalize, so call
 * never consumes it.
 */
package app.data.dao;

import android.database.Cursor;

import app.article2.DateConverter;
import app.article.entity.MagazineArticle;
import app.article.entity.Source;
import app.article.entity.Tag;
import app.article.model.ArticleContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public class ArticleDetailsCall implements Callable<ArticleContent> {
  /**
   * DAO whose __db runs the transaction and whose loadTags and loadSources fill the relation maps
   * built in call.
   */
  public final ArticleDaoImpl this$0;

  /**
   * call reads this query but never releases it, so call can run more than once on the same
   * instance; finalize releases it.
   */
  public final androidx.room.RoomSQLiteQuery statement;

  public ArticleDetailsCall(final ArticleDaoImpl ArticleDaoImpl_this,
                            final androidx.room.RoomSQLiteQuery _statement) {
    this.this$0 = ArticleDaoImpl_this;
    this.statement = _statement;
  }

  @Override
  public ArticleContent call() {
    // The transaction opens before the query so the article row and the tag and source loads read
    // one consistent database state. endTransaction in the outer finally commits only if
    // setTransactionSuccessful was reached; otherwise it rolls back.
    this.this$0.__db.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(this.this$0.__db, statement, true, null);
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
        // Keyed by article id (tags) and by source id (sources). The 10 is only an initial
        // capacity, not a limit.
        final androidx.collection.LongSparseArray<ArrayList<Tag>> _collectionTagEntities =
            new androidx.collection.LongSparseArray<ArrayList<Tag>>(10);
        final androidx.collection.LongSparseArray<ArrayList<Source>> _collectionSources =
            new androidx.collection.LongSparseArray<ArrayList<Source>>(10);
        // Register every relation key first so tags and sources are loaded in one pass each
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // When two rows share an id, the list already stored is kept. Each key therefore maps to
          // exactly one list, which every row with that key shares.
          ArrayList<Tag> _tmpTagEntitiesCollection = _collectionTagEntities.get(_tmpKey);
          if (_tmpTagEntitiesCollection == null) {
            _tmpTagEntitiesCollection = new ArrayList<Tag>();
            _collectionTagEntities.put(_tmpKey, _tmpTagEntitiesCollection);
          }
          final long _tmpKey_1;
          // Sources are keyed by the row's sourceId, not its id, so articles with the same source
          // share one source list.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfSourceId);
          ArrayList<Source> _tmpSourcesCollection = _collectionSources.get(_tmpKey_1);
          if (_tmpSourcesCollection == null) {
            _tmpSourcesCollection = new ArrayList<Source>();
            _collectionSources.put(_tmpKey_1, _tmpSourcesCollection);
          }
        }
        // Puts the cursor back before the first row after the key pass has run it past the last
        // row. moveToFirst below then lands on row 0.
        _cursor.moveToPosition(-1);
        // The lists are read back from these same maps below. Whatever loadTags and loadSources
        // place in them is what ArticleContent receives.
        this.this$0.loadTags(_collectionTagEntities);
        this.this$0.loadSources(_collectionSources);
        final ArticleContent _result;
        // Only the first row becomes the result; any further rows only added keys to the maps. An
        // empty cursor gives a null result, and the transaction is still marked successful.
        if (_cursor.moveToFirst()) {
          final MagazineArticle _tmpArticle;
          // The article is null only when all twenty columns are NULL. If even one column has a
          // value, a MagazineArticle is built, and its primitive long and int columns read NULL as
          // 0.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelCategory) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMdate) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDescr) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfMedia) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfNumberOfLikes) && _cursor.isNull(_cursorIndexOfNumberOfComments) && _cursor.isNull(_cursorIndexOfLiked) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCoverMedia) && _cursor.isNull(_cursorIndexOfSourceId))) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpChannelId;
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final String _tmpChannelCategory;
            _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
            final Date _tmpCdate;
            final String _tmp;
            // cdate and mdate are stored as text and turned into Date by DateConverter.parseDate.
            _tmp = _cursor.getString(_cursorIndexOfCdate);
            _tmpCdate = DateConverter.parseDate(_tmp);
            final Date _tmpMdate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMdate);
            _tmpMdate = DateConverter.parseDate(_tmp_1);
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
            // Likes, comments and sort are nullable Integers, so SQL NULL stays null here instead
            // of becoming 0.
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
            final int _tmp_2;
            // liked and coverMedia are stored as integers. Any nonzero value, such as 1 or 2,
            // reads as true, and 0 or NULL reads as false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfLiked);
            _tmpLiked = _tmp_2 != 0;
            final Integer _tmpSort;
            if (_cursor.isNull(_cursorIndexOfSort)) {
              _tmpSort = null;
            } else {
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            }
            final boolean _tmpCoverMedia;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCoverMedia);
            _tmpCoverMedia = _tmp_3 != 0;
            final long _tmpSourceId;
            _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
            _tmpArticle = new MagazineArticle(_tmpId,_tmpChannelId,_tmpChannelCategory,_tmpCdate,_tmpMdate,_tmpLink,_tmpTitle,_tmpIntro,_tmpContent,_tmpDescr,_tmpAuthorId,_tmpAuthorName,_tmpMedia,_tmpMeta,_tmpNumberOfLikes,_tmpNumberOfComments,_tmpLiked,_tmpSort,_tmpCoverMedia,_tmpSourceId);
          }  else  {
            _tmpArticle = null;
          }
          final ArrayList<Tag> _tmpTagEntitiesCollection_1;
          final long _tmpKey_2;
          // The same keys as the first pass are looked up again. The empty-list fallbacks on the
          // next lines keep tagEntities and sources non-null even if a key has no entry.
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _tmpTagEntitiesCollection_1 = _collectionTagEntities.get(_tmpKey_2);
          final ArrayList<Tag> _tmpTagEntities = _tmpTagEntitiesCollection_1 != null ? _tmpTagEntitiesCollection_1 : new ArrayList<Tag>();
          final ArrayList<Source> _tmpSourcesCollection_1;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfSourceId);
          _tmpSourcesCollection_1 = _collectionSources.get(_tmpKey_3);
          final ArrayList<Source> _tmpSources = _tmpSourcesCollection_1 != null ? _tmpSourcesCollection_1 : new ArrayList<Source>();
          // ArticleContent is built even when the article is null, so a caller can get a non-null
          // result whose article field is null.
          _result = new ArticleContent();
          _result.article = _tmpArticle;
          _result.tagEntities = _tmpTagEntities;
          _result.sources = _tmpSources;
        }  else  {
          _result = null;
        }
        // This is reached only after the result is fully built. An exception earlier leaves the
        // transaction unmarked, so endTransaction rolls it back.
        this.this$0.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor before the outer finally ends the transaction.
        _cursor.close();
      }
    } finally {
      this.this$0.__db.endTransaction();
    }
  }

  @Override
  public void finalize() {
    // Returns the bound query to Room's pool once the object is collected; call relies on the
    // query staying bound until then.
    statement.release();
  }
}
