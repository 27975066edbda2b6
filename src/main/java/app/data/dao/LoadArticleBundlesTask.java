/*
 * Turns the rows of a supplied article query into ArticleContent bundles, each pairing a
 * MagazineArticle with its tag and source lists. The cursor is walked twice. The first pass
 * registers every article id and source id as a key with an empty list, and articleDao.loadTags
 * and loadSources then receive those keyed maps. The second pass builds one bundle per row from
 * the row's columns plus the lists stored under its keys. Everything, including the relation
 * loads, runs in one transaction on articleDao's database, and the query is released at the end of
 * the call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.article.entity.MagazineArticle;
import app.article.entity.Source;
import app.article.entity.Tag;
import app.article.model.ArticleContent;
import app.article2.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import w.b.k.o;

public class LoadArticleBundlesTask implements Callable {

    /**
     * Supplies the database for the transaction and the loadTags and loadSources lookups that run
     * between the two cursor passes.
     */
    public final ArticleDaoImpl articleDao;
    /**
     * Bound article query. call releases it in its finally block, so one task instance serves one
     * call.
     */
    public final RoomSQLiteQuery query;

    @Override
    public Object call() {
                // The transaction keeps the main query and the tag and source lookups on one view
                // of the database. It is only marked successful after every bundle is built.
                articleDao.__db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(articleDao.__db, query, true, null);
                    try {
                        final int _cursorIndexOfId = o.k0(_cursor, "id");
                        final int _cursorIndexOfChannelId = o.k0(_cursor, "channelId");
                        final int _cursorIndexOfChannelCategory = o.k0(_cursor, "channelCategory");
                        final int _cursorIndexOfCdate = o.k0(_cursor, "cdate");
                        final int _cursorIndexOfMdate = o.k0(_cursor, "mdate");
                        final int _cursorIndexOfLink = o.k0(_cursor, "link");
                        final int _cursorIndexOfTitle = o.k0(_cursor, "title");
                        final int _cursorIndexOfIntro = o.k0(_cursor, "intro");
                        final int _cursorIndexOfContent = o.k0(_cursor, "content");
                        final int _cursorIndexOfDescr = o.k0(_cursor, "descr");
                        final int _cursorIndexOfAuthorId = o.k0(_cursor, "authorId");
                        final int _cursorIndexOfAuthorName = o.k0(_cursor, "authorName");
                        final int _cursorIndexOfMedia = o.k0(_cursor, "media");
                        final int _cursorIndexOfMeta = o.k0(_cursor, "meta");
                        final int _cursorIndexOfNumberOfLikes = o.k0(_cursor, "numberOfLikes");
                        final int _cursorIndexOfNumberOfComments = o.k0(_cursor, "numberOfComments");
                        final int _cursorIndexOfIsLiked = o.k0(_cursor, "liked");
                        final int _cursorIndexOfSort = o.k0(_cursor, "sort");
                        final int _cursorIndexOfCoverMedia = o.k0(_cursor, "coverMedia");
                        final int _cursorIndexOfSourceId = o.k0(_cursor, "sourceId");
                        // Keyed by article id and by source id, and a key seen on several rows
                        // gets one list. For example, three rows with sourceIds 5, 5 and 7 leave
                        // two keys, 5 and 7, and both articles with source 5 later share the same
                        // Source list instance.
                        final LongSparseArray<ArrayList<Tag>> _collectionTagEntity = new LongSparseArray<>(10);
                        final LongSparseArray<ArrayList<Source>> _collectionSourceEntity = new LongSparseArray<>(10);
                        // The first pass only collects keys; no article is built yet.
                        while(_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<Tag> _collectionTagEntity_item = _collectionTagEntity.get(_tmpKey);
                            if (_collectionTagEntity_item == null) {
                                _collectionTagEntity_item = new ArrayList<Tag>();
                                _collectionTagEntity.put(_tmpKey, _collectionTagEntity_item);
                            }
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfSourceId);
                            ArrayList<Source> _collectionSourceEntity_item = _collectionSourceEntity.get(_tmpKey_1);
                            if (_collectionSourceEntity_item == null) {
                                _collectionSourceEntity_item = new ArrayList<Source>();
                                _collectionSourceEntity.put(_tmpKey_1, _collectionSourceEntity_item);
                            }
                        }
                        // Rewinds to before the first row so the second loop's moveToNext starts
                        // at row 0 again.
                        _cursor.moveToPosition(-1);
                        // Runs after the first pass has registered every key and before the second
                        // pass reads the lists back from these same maps.
                        articleDao.loadTags(_collectionTagEntity);
                        articleDao.loadSources(_collectionSourceEntity);
                        // Sized to the row count, since each row yields exactly one bundle, even
                        // when its article is null.
                        final ArrayList<ArticleContent> _result = new ArrayList<ArticleContent>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final ArticleContent _item;
                            final MagazineArticle _tmpArticle;
                            // The article is null only when all twenty mapped columns are NULL.
                            // Any single non-NULL column builds a full MagazineArticle.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfChannelCategory) && _cursor.isNull(_cursorIndexOfCdate) && _cursor.isNull(_cursorIndexOfMdate) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIntro) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfDescr) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfMedia) && _cursor.isNull(_cursorIndexOfMeta) && _cursor.isNull(_cursorIndexOfNumberOfLikes) && _cursor.isNull(_cursorIndexOfNumberOfComments) && _cursor.isNull(_cursorIndexOfIsLiked) && _cursor.isNull(_cursorIndexOfSort) && _cursor.isNull(_cursorIndexOfCoverMedia) && _cursor.isNull(_cursorIndexOfSourceId))) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final long _tmpChannelId;
                                _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                                final String _tmpChannelCategory;
                                _tmpChannelCategory = _cursor.getString(_cursorIndexOfChannelCategory);
                                final Date _tmpCdate;
                                final String _tmp;
                                _tmp = _cursor.getString(_cursorIndexOfCdate);
                                // Dates are stored as text; cdate and mdate each go back through
                                // DateConverter.parseDate.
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
                                // Likes, comments and sort are boxed so that SQL NULL stays null
                                // instead of turning into 0.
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
                                // Stored as an integer: any non-zero value, e.g. 1, reads as true
                                // and 0 as false. coverMedia follows the same rule below.
                                final boolean _tmpIsLiked;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
                                _tmpIsLiked = _tmp_2 != 0;
                                final Integer _tmpSort;
                                if (_cursor.isNull(_cursorIndexOfSort)) {
                                    _tmpSort = null;
                                } else {
                                    _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                                }
                                final boolean _tmpIsCoverMedia;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfCoverMedia);
                                _tmpIsCoverMedia = _tmp_3 != 0;
                                final long _tmpSourceId;
                                _tmpSourceId = _cursor.getLong(_cursorIndexOfSourceId);
                                _tmpArticle = new MagazineArticle(_tmpId,_tmpChannelId,_tmpChannelCategory,_tmpCdate,_tmpMdate,_tmpLink,_tmpTitle,_tmpIntro,_tmpContent,_tmpDescr,_tmpAuthorId,_tmpAuthorName,_tmpMedia,_tmpMeta,_tmpNumberOfLikes,_tmpNumberOfComments,_tmpIsLiked,_tmpSort,_tmpIsCoverMedia,_tmpSourceId);
                            }  else  {
                                _tmpArticle = null;
                            }
                            // The bundle is added even with a null article. A key missing from the
                            // map falls back to a fresh empty list, so tagEntities and sources are
                            // never null.
                            ArrayList<Tag> _tmpTagEntitiesCollection = _collectionTagEntity.get(_cursor.getLong(_cursorIndexOfId));
                            if (_tmpTagEntitiesCollection == null) {
                                _tmpTagEntitiesCollection = new ArrayList<Tag>();
                            }
                            // Looked up by the row's sourceId, not its article id, so articles
                            // from one source receive the same list object.
                            ArrayList<Source> _tmpSourcesCollection = _collectionSourceEntity.get(_cursor.getLong(_cursorIndexOfSourceId));
                            if (_tmpSourcesCollection == null) {
                                _tmpSourcesCollection = new ArrayList<Source>();
                            }
                            _item = new ArticleContent();
                            _item.article = _tmpArticle;
                            _item.tagEntities = _tmpTagEntitiesCollection;
                            _item.sources = _tmpSourcesCollection;
                            _result.add(_item);
                        }
                        // Reached only after every row is mapped. An exception anywhere above
                        // skips it, and endTransaction then rolls the transaction back.
                        articleDao.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closes the cursor and returns the query to Room's pool even when mapping
                        // throws. This runs before the outer endTransaction.
                        _cursor.close();
                        query.release();
                    }
                } finally {
                    articleDao.__db.endTransaction();
                }
            }

    public LoadArticleBundlesTask(ArticleDaoImpl articleDao, RoomSQLiteQuery query) {
        this.articleDao = articleDao;
        this.query = query;
    }
}
