/*
 * Turns each page of article rows into ArticleWithProfiles objects that carry their tags, sources
 * and author profiles. convertRows reads the cursor twice. The first pass only gathers keys, each
 * into a map of empty lists: article id for tags, sourceId for sources and non-null authorId for
 * profiles. Between the passes the parent factory's dao gets the three maps, and the second pass
 * builds one result per row, reading the lists back by the same keys. The parent field is the only
 * state kept across calls and supplies that dao.
 */
package app.data.dao;

import android.database.Cursor;

import app.article2.DateConverter;
import app.article.entity.ContactProfile;
import app.article.entity.MagazineArticle;
import app.article.entity.Source;
import app.article.entity.Tag;
import app.article.model.ArticleWithProfiles;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The limit/offset paging comes from the Room superclass, which hands each page's cursor to the
 * convertRows override below.
 */
public class ArticleRelationsLoader extends androidx.room.paging.LimitOffsetDataSource<ArticleWithProfiles> {
  /**
   * Factory that created this source; only its dao field is used here, for the three relation
   * loads.
   */
  public final ArticleDataSourceFactory parent;

  /**
   * Passes the database, query, transaction flag and observed table names unchanged to the
   * superclass and keeps the factory for later relation loads.
   */
  public ArticleRelationsLoader(final ArticleDataSourceFactory parent,
      final androidx.room.RoomDatabase db, final androidx.room.RoomSQLiteQuery query, final boolean inTransaction,
      final String... tableNames) {
    super(db, query, inTransaction, tableNames);
    this.parent = parent;
  }

  @Override
  public List<ArticleWithProfiles> convertRows(final Cursor _cursor) {
    // Column indexes are looked up once per page, before any row is read, so both passes below
    // reuse them.
    final int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
    final int _cursorIndexOfChannelId = w.b.k.o.k0(_cursor, "channelId");
    final int _cursorIndexOfCategory = w.b.k.o.k0(_cursor, "channelCategory");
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
    // Capacity 10 is only an initial size, and the collections grow as keys are added. Tags are
    // keyed by article id and sources by sourceId, both longs, while profiles are keyed by the
    // author id string.
    final androidx.collection.LongSparseArray<ArrayList<Tag>> _collectionTags = new androidx.collection.LongSparseArray<ArrayList<Tag>>(10);
    final androidx.collection.LongSparseArray<ArrayList<Source>> _collectionSources = new androidx.collection.LongSparseArray<ArrayList<Source>>(10);
    final androidx.collection.ArrayMap<String, ArrayList<ContactProfile>> _collectionProfiles = new androidx.collection.ArrayMap<String, ArrayList<ContactProfile>>();
    // First pass: registers one empty list per distinct key. Rows sharing a key reuse the stored
    // list, so three rows with sourceId 7 leave a single entry under 7.
    while (_cursor.moveToNext()) {
      final long _tmpKey;
      _tmpKey = _cursor.getLong(_cursorIndexOfId);
      ArrayList<Tag> _tmpTagsCollection = _collectionTags.get(_tmpKey);
      if (_tmpTagsCollection == null) {
        _tmpTagsCollection = new ArrayList<Tag>();
        _collectionTags.put(_tmpKey, _tmpTagsCollection);
      }
      final long _tmpKey_1;
      _tmpKey_1 = _cursor.getLong(_cursorIndexOfSourceId);
      ArrayList<Source> _tmpSourcesCollection = _collectionSources.get(_tmpKey_1);
      if (_tmpSourcesCollection == null) {
        _tmpSourcesCollection = new ArrayList<Source>();
        _collectionSources.put(_tmpKey_1, _tmpSourcesCollection);
      }
      // Rows with a NULL authorId register no profile key, so no profiles are asked for on their
      // behalf.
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
    // Rewinds to before the first row so the second loop starts at row 0; without it moveToNext
    // would return false at once and the page would come back empty.
    _cursor.moveToPosition(-1);
    // These calls receive the maps whose lists the second pass reads back by the same keys, so
    // whatever they add to those lists shows up in the results. They must run between the two
    // passes.
    parent.dao.loadTags(_collectionTags);
    parent.dao.loadSources(_collectionSources);
    parent.dao.loadProfiles(_collectionProfiles);
    // Sized to the page's row count because each row yields exactly one item.
    final ArrayList<ArticleWithProfiles> _result = new ArrayList<ArticleWithProfiles>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final ArticleWithProfiles _item;
      ArrayList<Tag> _tmpTagsCollection_1;
      final MagazineArticle _tmpArticle;
      // The article is null only when all 20 mapped columns are NULL; a row with any non-null
      // column, even just a title, becomes a MagazineArticle.
      if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMdate) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDescr) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfMedia) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfNumberOfLikes) && _cursor.isNull(_cursorIndexOfNumberOfComments) && _cursor.isNull(_cursorIndexOfLiked) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCoverMedia) && _cursor.isNull(_cursorIndexOfSourceId)) {
        _tmpArticle = null;
      } else {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final String _tmpChannelCategory;
        _tmpChannelCategory = _cursor.getString(_cursorIndexOfCategory);
        final Date _tmpCdate;
        // Dates are stored as strings and become Date objects through DateConverter.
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
        // Like counts, comment counts and sort stay null when their columns are NULL instead of
        // becoming 0.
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
        // liked and coverMedia are stored as integers, and any non-zero value, not only 1, reads
        // as true.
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
      // Relations are found again by the same keys as in the first pass. Items whose keys match
      // share one list object, so changing the tags list of one item changes it for every item
      // with that article id.
      final long _tmpKey_3;
      _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
      _tmpTagsCollection_1 = _collectionTags.get(_tmpKey_3);
      // An empty list is put in when no entry exists, so tagEntities, sources and profiles are
      // never null on a returned item.
      if (_tmpTagsCollection_1 == null) {
        _tmpTagsCollection_1 = new ArrayList<Tag>();
      }
      ArrayList<Source> _tmpSourcesCollection_1;
      final long _tmpKey_4;
      _tmpKey_4 = _cursor.getLong(_cursorIndexOfSourceId);
      _tmpSourcesCollection_1 = _collectionSources.get(_tmpKey_4);
      if (_tmpSourcesCollection_1 == null) {
        _tmpSourcesCollection_1 = new ArrayList<Source>();
      }
      ArrayList<ContactProfile> _tmpProfilesCollection_1;
      final String _tmpKey_5;
      // A NULL authorId skips the map lookup and ends with an empty profiles list.
      if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
        _tmpKey_5 = _cursor.getString(_cursorIndexOfAuthorId);
        _tmpProfilesCollection_1 = _collectionProfiles.get(_tmpKey_5);
      } else {
        _tmpProfilesCollection_1 = null;
      }
      if (_tmpProfilesCollection_1 == null) {
        _tmpProfilesCollection_1 = new ArrayList<ContactProfile>();
      }
      _item = new ArticleWithProfiles();
      _item.article = _tmpArticle;
      _item.tagEntities = _tmpTagsCollection_1;
      _item.sources = _tmpSourcesCollection_1;
      _item.profiles = _tmpProfilesCollection_1;
      _result.add(_item);
    }
    return _result;
  }
}
