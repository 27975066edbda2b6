/*
 * Loads one article with its tags and sources inside a single database transaction when run as a
 * Callable. call reads the bound query's rows once to gather every article id and source id into
 * keyed maps. It hands those maps to the DAO's loadTags and loadSources, then maps only the first
 * row into an ArticleContent. That result's tag and source lists are looked up in the maps by the
 * row's own ids. The DAO's database and the query are shared state: the transaction opens and ends
 * on that database, and the query is released once the read ends.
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

/**
 * Runs the bound query against the DAO's database. The result of call is an ArticleContent for the
 * first row, or null when the query yields no rows.
 */
public class ArticleWithRelationsCallable implements Callable {
   /**
    * Supplies the database handle and the two relation loaders used in call.
    */
   public final ArticleDaoImpl m_repositoryImpl;
   /**
    * Query whose parameters are bound before construction; call releases it in its finally block
    * after the read.
    */
   public final androidx.room.RoomSQLiteQuery m_query;

   @Override
   public Object call() throws Exception {
      // The transaction spans the main read and both relation loads. It is ended in the outer
      // finally whether or not the body throws.
      this.m_repositoryImpl.__db.beginTransaction();
      try {
         Cursor cursor = androidx.room.util.DBUtil.query(this.m_repositoryImpl.__db, this.m_query, true, null);
         try {
            // These indexes are fetched once, before any row is read, and reused for every row
            // below.
            int idIndex = w.b.k.o.k0(cursor, "id");
            int channelIdIndex = w.b.k.o.k0(cursor, "channelId");
            int channelCategoryIndex = w.b.k.o.k0(cursor, "channelCategory");
            int cdateIndex = w.b.k.o.k0(cursor, "cdate");
            int mdateIndex = w.b.k.o.k0(cursor, "mdate");
            int linkIndex = w.b.k.o.k0(cursor, "link");
            int titleIndex = w.b.k.o.k0(cursor, "title");
            int introIndex = w.b.k.o.k0(cursor, "intro");
            int contentIndex = w.b.k.o.k0(cursor, "content");
            int descrIndex = w.b.k.o.k0(cursor, "descr");
            int authorIdIndex = w.b.k.o.k0(cursor, "authorId");
            int authorNameIndex = w.b.k.o.k0(cursor, "authorName");
            int mediaIndex = w.b.k.o.k0(cursor, "media");
            int metaIndex = w.b.k.o.k0(cursor, "meta");
            int numberOfLikesIndex = w.b.k.o.k0(cursor, "numberOfLikes");
            int numberOfCommentsIndex = w.b.k.o.k0(cursor, "numberOfComments");
            int likedIndex = w.b.k.o.k0(cursor, "liked");
            int sortIndex = w.b.k.o.k0(cursor, "sort");
            int coverMediaIndex = w.b.k.o.k0(cursor, "coverMedia");
            int sourceIdIndex = w.b.k.o.k0(cursor, "sourceId");
            // Both maps start with capacity 10 and grow as needed. The tag map is keyed by article
            // id and the source map by each row's sourceId.
            androidx.collection.LongSparseArray<ArrayList<Tag>> tagsByArticle = new androidx.collection.LongSparseArray<>(10);
            androidx.collection.LongSparseArray<ArrayList<Source>> sourcesBySource = new androidx.collection.LongSparseArray<>(10);
            // Collect the keys of both relations so they can be loaded in bulk
            while (cursor.moveToNext()) {
               long articleId = cursor.getLong(idIndex);
               // The null check keeps one list per key when several rows share an id; for example,
               // two rows with sourceId 7 leave a single entry for 7.
               if (tagsByArticle.get(articleId) == null) {
                  tagsByArticle.put(articleId, new ArrayList<>());
               }
               long sourceId = cursor.getLong(sourceIdIndex);
               if (sourcesBySource.get(sourceId) == null) {
                  sourcesBySource.put(sourceId, new ArrayList<>());
               }
            }
            // The scan above leaves the cursor past the last row; this puts it back before the
            // first row for the second pass.
            cursor.moveToPosition(-1);
            // The maps are passed by reference, so the lists fetched from them below are the ones
            // these loaders received.
            this.m_repositoryImpl.loadTags(tagsByArticle);
            this.m_repositoryImpl.loadSources(sourcesBySource);

            ArticleContent result;
            // Only the first row becomes the result; later rows added keys to the maps but are
            // otherwise ignored. An empty cursor gives null.
            if (cursor.moveToFirst()) {
               MagazineArticle article;
               // A row whose article columns are all null carries no article
               if (cursor.isNull(idIndex) && cursor.isNull(channelIdIndex) && cursor.isNull(channelCategoryIndex)
                       && cursor.isNull(cdateIndex) && cursor.isNull(mdateIndex) && cursor.isNull(linkIndex)
                       && cursor.isNull(titleIndex) && cursor.isNull(introIndex) && cursor.isNull(contentIndex)
                       && cursor.isNull(descrIndex) && cursor.isNull(authorIdIndex) && cursor.isNull(authorNameIndex)
                       && cursor.isNull(mediaIndex) && cursor.isNull(metaIndex) && cursor.isNull(numberOfLikesIndex)
                       && cursor.isNull(numberOfCommentsIndex) && cursor.isNull(likedIndex) && cursor.isNull(sortIndex)
                       && cursor.isNull(coverMediaIndex) && cursor.isNull(sourceIdIndex)) {
                  // article stays null here, but the tag and source lookups below still run and an
                  // ArticleContent is still built.
                  article = null;
               } else {
                  long id = cursor.getLong(idIndex);
                  long channelId = cursor.getLong(channelIdIndex);
                  String channelCategory = cursor.getString(channelCategoryIndex);
                  // Both dates are stored as strings and turned into Date objects by
                  // DateConverter.parseDate.
                  Date cdate = DateConverter.parseDate(cursor.getString(cdateIndex));
                  Date mdate = DateConverter.parseDate(cursor.getString(mdateIndex));
                  String link = cursor.getString(linkIndex);
                  String title = cursor.getString(titleIndex);
                  String intro = cursor.getString(introIndex);
                  String content = cursor.getString(contentIndex);
                  String descr = cursor.getString(descrIndex);
                  String authorId = cursor.getString(authorIdIndex);
                  String authorName = cursor.getString(authorNameIndex);
                  String media = cursor.getString(mediaIndex);
                  String meta = cursor.getString(metaIndex);
                  Integer numberOfLikes;
                  // isNull is checked first so an absent count stays null rather than being read
                  // as a number.
                  if (cursor.isNull(numberOfLikesIndex)) {
                     numberOfLikes = null;
                  } else {
                     numberOfLikes = cursor.getInt(numberOfLikesIndex);
                  }
                  Integer numberOfComments;
                  if (cursor.isNull(numberOfCommentsIndex)) {
                     numberOfComments = null;
                  } else {
                     numberOfComments = cursor.getInt(numberOfCommentsIndex);
                  }
                  // Booleans are stored as integers: any nonzero value, such as 1, is true, and 0
                  // is false.
                  boolean liked = cursor.getInt(likedIndex) != 0;
                  Integer sort = cursor.isNull(sortIndex) ? null : Integer.valueOf(cursor.getInt(sortIndex));
                  boolean coverMedia = cursor.getInt(coverMediaIndex) != 0;
                  long sourceId = cursor.getLong(sourceIdIndex);
                  article = new MagazineArticle(id, channelId, channelCategory, cdate, mdate, link, title, intro,
                          content, descr, authorId, authorName, media, meta, numberOfLikes, numberOfComments, liked,
                          sort, coverMedia, sourceId);
               }
               // A key missing from the map falls back to an empty list, so tagEntities and
               // sources are never null.
               ArrayList<Tag> tags = tagsByArticle.get(cursor.getLong(idIndex));
               if (tags == null) {
                  tags = new ArrayList<>();
               }
               ArrayList<Source> sources = sourcesBySource.get(cursor.getLong(sourceIdIndex));
               if (sources == null) {
                  sources = new ArrayList<>();
               }
               result = new ArticleContent();
               result.article = article;
               result.tagEntities = tags;
               result.sources = sources;
            } else {
               result = null;
            }
            // Marked successful only after the result is built; an exception before this point
            // makes endTransaction roll back.
            this.m_repositoryImpl.__db.setTransactionSuccessful();
            return result;
         } finally {
            // Cursor and query are released here even when mapping throws; the transaction is
            // ended afterwards in the outer finally.
            cursor.close();
            this.m_query.release();
         }
      } finally {
         this.m_repositoryImpl.__db.endTransaction();
      }
   }

   public ArticleWithRelationsCallable(ArticleDaoImpl repositoryImpl, androidx.room.RoomSQLiteQuery query) {
      this.m_repositoryImpl = repositoryImpl;
      this.m_query = query;
   }
}
