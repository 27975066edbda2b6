/*
 * Loads one article with its tags, sources and author profiles from a single query, and returns
 * null when the query yields no rows. call first walks every row and creates an empty list for
 * each article id in a tags map, for each sourceId in a sources map, and for each non-null
 * authorId in a profiles map. It then passes those maps to the DAO's loadTags, loadSources and
 * loadProfiles. A second read of the first row builds the MagazineArticle and takes its three
 * lists from the same maps. The whole read runs in one transaction, and the query is released when
 * call ends, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.ContactProfile;
import app.article.entity.MagazineArticle;
import app.article.entity.Source;
import app.article.entity.Tag;
import app.article.model.ArticleWithProfiles;
import app.article2.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * The raw Callable type means callers receive the ArticleWithProfiles, or null, typed as Object.
 */
public class ArticleDetailQuery implements Callable {
    /**
     * DAO that supplies the database handle in __db and the three load calls made between the two
     * passes.
     */
    public final ArticleDaoImpl database;
    /**
     * Run once by call and released in its inner finally block, after the cursor is closed.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public ArticleDetailQuery(ArticleDaoImpl database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call() {
        // The transaction opens before the query so the article row and the rows read by the three
        // load calls share one database state. The outer finally ends it, and it rolls back unless
        // setTransactionSuccessful was reached.
        database.__db.beginTransaction();
        try {
            Cursor _cursor = androidx.room.util.DBUtil.query(database.__db, this.query, true, null);
            try {
                int _cursorIndexOfId = w.b.k.o.k0(_cursor, "id");
                int _cursorIndexOfChannelId = w.b.k.o.k0(_cursor, "channelId");
                int _cursorIndexOfChannelCategory = w.b.k.o.k0(_cursor, "channelCategory");
                int _cursorIndexOfCdate = w.b.k.o.k0(_cursor, "cdate");
                int _cursorIndexOfMdate = w.b.k.o.k0(_cursor, "mdate");
                int _cursorIndexOfLink = w.b.k.o.k0(_cursor, "link");
                int _cursorIndexOfTitle = w.b.k.o.k0(_cursor, "title");
                int _cursorIndexOfIntro = w.b.k.o.k0(_cursor, "intro");
                int _cursorIndexOfContent = w.b.k.o.k0(_cursor, "content");
                int _cursorIndexOfDescr = w.b.k.o.k0(_cursor, "descr");
                int _cursorIndexOfAuthorId = w.b.k.o.k0(_cursor, "authorId");
                int _cursorIndexOfAuthorName = w.b.k.o.k0(_cursor, "authorName");
                int _cursorIndexOfMedia = w.b.k.o.k0(_cursor, "media");
                int _cursorIndexOfMeta = w.b.k.o.k0(_cursor, "meta");
                int _cursorIndexOfNumberOfLikes = w.b.k.o.k0(_cursor, "numberOfLikes");
                int _cursorIndexOfNumberOfComments = w.b.k.o.k0(_cursor, "numberOfComments");
                int _cursorIndexOfLiked = w.b.k.o.k0(_cursor, "liked");
                int _cursorIndexOfSort = w.b.k.o.k0(_cursor, "sort");
                int _cursorIndexOfCoverMedia = w.b.k.o.k0(_cursor, "coverMedia");
                int _cursorIndexOfSourceId = w.b.k.o.k0(_cursor, "sourceId");
                // Grouping maps for the first pass. Tags are keyed by the article id column,
                // sources by the sourceId column and profiles by the authorId string. The capacity
                // 10 is only a sizing hint.
                androidx.collection.LongSparseArray<ArrayList<Tag>> _collectionTags = new androidx.collection.LongSparseArray<>(10);
                androidx.collection.LongSparseArray<ArrayList<Source>> _collectionSources = new androidx.collection.LongSparseArray<>(10);
                androidx.collection.ArrayMap<String, ArrayList<ContactProfile>> _collectionProfiles = new androidx.collection.ArrayMap<>();
                // Visits every row. A key that repeats keeps its first list, so rows with ids 7, 7
                // and 9 leave two entries in the tags map.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<Tag> _tmpGroupTags = _collectionTags.get(_tmpKey);
                    if (_tmpGroupTags == null) {
                        _tmpGroupTags = new ArrayList<Tag>();
                        _collectionTags.put(_tmpKey, _tmpGroupTags);
                    }
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSourceId);
                    ArrayList<Source> _tmpGroupSources = _collectionSources.get(_tmpKey_1);
                    if (_tmpGroupSources == null) {
                        _tmpGroupSources = new ArrayList<Source>();
                        _collectionSources.put(_tmpKey_1, _tmpGroupSources);
                    }
                    // Only a present authorId is grouped. A null one adds no key, and the second
                    // pass then gives the article an empty profile list.
                    if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfAuthorId);
                        ArrayList<ContactProfile> _tmpGroupProfiles = _collectionProfiles.get(_tmpKey_2);
                        if (_tmpGroupProfiles == null) {
                            _tmpGroupProfiles = new ArrayList<ContactProfile>();
                            _collectionProfiles.put(_tmpKey_2, _tmpGroupProfiles);
                        }
                    }
                }
                // Rewinds the cursor before the related loads and before the second pass reads row
                // data again.
                _cursor.moveToPosition(-1);
                // The same three maps are read again below, so the lists in the result are the
                // values these maps hold after these calls.
                database.loadTags(_collectionTags);
                database.loadSources(_collectionSources);
                database.loadProfiles(_collectionProfiles);
                final ArticleWithProfiles _result;
                // Only the first row becomes the result. With no rows the method returns null
                // rather than an empty wrapper.
                if (_cursor.moveToFirst()) {
                    final MagazineArticle _item;
                    // a row with every column null carries no article
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelCategory) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMdate) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDescr) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfMedia) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfNumberOfLikes) && _cursor.isNull(_cursorIndexOfNumberOfComments) && _cursor.isNull(_cursorIndexOfLiked) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCoverMedia) && _cursor.isNull(_cursorIndexOfSourceId))) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpChannelId;
                        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                        final String _tmpChannelCategory;
                        _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
                        final Date _tmpCdate;
                        // Both dates are stored as strings and go through DateConverter.parseDate.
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
                        // A nullable counter keeps SQL NULL as a null Integer instead of 0, so a
                        // missing like count stays distinct from zero likes. Comments and sort
                        // follow the same rule.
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
                        // The stored flag is an integer, and any nonzero value reads as true: 1
                        // gives true, 0 gives false. coverMedia is converted the same way.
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
                        // Argument order must match MagazineArticle's constructor exactly. Many
                        // neighbours share a type, so swapping title and intro, both Strings,
                        // would still compile.
                        _item = new MagazineArticle(_tmpId,_tmpChannelId,_tmpChannelCategory,_tmpCdate,_tmpMdate,_tmpLink,_tmpTitle,_tmpIntro,_tmpContent,_tmpDescr,_tmpAuthorId,_tmpAuthorName,_tmpMedia,_tmpMeta,_tmpNumberOfLikes,_tmpNumberOfComments,_tmpLiked,_tmpSort,_tmpCoverMedia,_tmpSourceId);
                    }  else  {
                        // An all-null row still yields a wrapper, with a null article beside its
                        // lists.
                        _item = null;
                    }
                    final ArrayList<Tag> _tmpTagsCollection;
                    final long _tmpKey_3;
                    // The keys are read again from the first row so they match what the first pass
                    // stored for that row.
                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                    _tmpTagsCollection = _collectionTags.get(_tmpKey_3);
                    final ArrayList<Source> _tmpSourcesCollection;
                    final long _tmpKey_4;
                    _tmpKey_4 = _cursor.getLong(_cursorIndexOfSourceId);
                    _tmpSourcesCollection = _collectionSources.get(_tmpKey_4);
                    final ArrayList<ContactProfile> _tmpProfilesCollection;
                    // A null authorId skips the lookup, since the first pass never stored a null
                    // key.
                    if (!_cursor.isNull(_cursorIndexOfAuthorId)) {
                        final String _tmpKey_5;
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfAuthorId);
                        _tmpProfilesCollection = _collectionProfiles.get(_tmpKey_5);
                    } else {
                        _tmpProfilesCollection = null;
                    }
                    // A missing group becomes a fresh empty list, so the result never holds null
                    // lists. For example, a null authorId gives profiles of size zero.
                    final ArrayList<Tag> _tmpTags = _tmpTagsCollection == null ? new ArrayList<Tag>() : _tmpTagsCollection;
                    final ArrayList<Source> _tmpSources = _tmpSourcesCollection == null ? new ArrayList<Source>() : _tmpSourcesCollection;
                    final ArrayList<ContactProfile> _tmpProfiles = _tmpProfilesCollection == null ? new ArrayList<ContactProfile>() : _tmpProfilesCollection;
                    _result = new ArticleWithProfiles();
                    _result.article = _item;
                    _result.tagEntities = _tmpTags;
                    _result.sources = _tmpSources;
                    _result.profiles = _tmpProfiles;
                } else {
                    _result = null;
                }
                // Marked successful only after the result is fully built. An exception before this
                // point leaves the transaction to roll back.
                database.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // Closing and releasing here runs on every exit path, before the outer finally
                // ends the transaction.
                _cursor.close();
                query.release();
            }
        } finally {
            database.__db.endTransaction();
        }
    }
}
