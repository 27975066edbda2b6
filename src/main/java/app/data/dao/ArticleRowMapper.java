/*
 * Turns one page of article rows into ArticleWithProfiles objects by reading the cursor twice. The
 * first pass only collects the ids that occur, each keyed in one of three maps with an empty list.
 * The DAO, reached through the factory, then gets each map in one call per relation. The second
 * pass reads each row again, builds the article, and attaches the lists stored under its ids. The
 * factory link is the only state kept between calls; the maps live for one call.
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
import java.util.List;

/**
 * The Room base class runs the paged query and hands each window of rows to convertRows.
 */
public class ArticleRowMapper extends androidx.room.paging.LimitOffsetDataSource<ArticleWithProfiles> {
    /**
     * Kept only to reach the DAO that loads the related rows for a page.
     */
    public final ArticleDataSourceFactory dataSourceFactory;

    public ArticleRowMapper(ArticleDataSourceFactory articleDataSourceFactory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(database, query, inTransaction, tables);
        this.dataSourceFactory = articleDataSourceFactory;
    }

    /**
     * Returns one entry per row, in cursor order. A row whose columns are all null still gets an
     * entry, with a null article. The tag, source and profile lists are never null: a missing key
     * or a null author id gives an empty list.
     */
    @Override
    public List<ArticleWithProfiles> convertRows(Cursor cursor) {
        // Each int returned here is used below as the column index for the named field, so the
        // query must return columns under these names.
        int idColumn = w.b.k.o.k0(cursor, "id");
        int channelIdColumn = w.b.k.o.k0(cursor, "channelId");
        int channelCategoryColumn = w.b.k.o.k0(cursor, "channelCategory");
        int cdateColumn = w.b.k.o.k0(cursor, "cdate");
        int mdateColumn = w.b.k.o.k0(cursor, "mdate");
        int linkColumn = w.b.k.o.k0(cursor, "link");
        int titleColumn = w.b.k.o.k0(cursor, "title");
        int introColumn = w.b.k.o.k0(cursor, "intro");
        int contentColumn = w.b.k.o.k0(cursor, "content");
        int descrColumn = w.b.k.o.k0(cursor, "descr");
        int authorIdColumn = w.b.k.o.k0(cursor, "authorId");
        int authorNameColumn = w.b.k.o.k0(cursor, "authorName");
        int mediaColumn = w.b.k.o.k0(cursor, "media");
        int metaColumn = w.b.k.o.k0(cursor, "meta");
        int numberOfLikesColumn = w.b.k.o.k0(cursor, "numberOfLikes");
        int numberOfCommentsColumn = w.b.k.o.k0(cursor, "numberOfComments");
        int likedColumn = w.b.k.o.k0(cursor, "liked");
        int sortColumn = w.b.k.o.k0(cursor, "sort");
        int coverMediaColumn = w.b.k.o.k0(cursor, "coverMedia");
        int sourceIdColumn = w.b.k.o.k0(cursor, "sourceId");
        // Tags are keyed by article id, sources by the row's source id, and profiles by author id.
        // The starting capacities only size the backing arrays.
        androidx.collection.LongSparseArray<ArrayList<Tag>> tagsByArticle = new androidx.collection.LongSparseArray<>(10);
        androidx.collection.LongSparseArray<ArrayList<Source>> sourcesById = new androidx.collection.LongSparseArray<>(10);
        androidx.collection.ArrayMap<String, ArrayList<ContactProfile>> profilesByAuthor = new androidx.collection.ArrayMap<>();
        while (cursor.moveToNext()) {
            long articleId = cursor.getLong(idColumn);
            // A key is added only once, so rows with the same key share one list. For example, two
            // articles with sourceId 7 both get the list stored under 7.
            if (tagsByArticle.get(articleId) == null) {
                tagsByArticle.put(articleId, new ArrayList<>());
            }
            long sourceId = cursor.getLong(sourceIdColumn);
            if (sourcesById.get(sourceId) == null) {
                sourcesById.put(sourceId, new ArrayList<>());
            }
            // A row with a null author id adds no profile key, because the profile map is keyed by
            // string and only non-null ids are read into it.
            if (!cursor.isNull(authorIdColumn)) {
                String string = cursor.getString(authorIdColumn);
                if (profilesByAuthor.get(string) == null) {
                    profilesByAuthor.put(string, new ArrayList<>());
                }
            }
        }
        // Moves the cursor back to before the first row so that the second loop's moveToNext
        // starts at row 0. Without this step the loop would see no rows and return an empty list.
        cursor.moveToPosition(-1);
        // Each relation is loaded once per page rather than once per row. The second pass reads
        // whatever these calls leave in the lists under each key.
        this.dataSourceFactory.dao.loadTags(tagsByArticle);
        this.dataSourceFactory.dao.loadSources(sourcesById);
        this.dataSourceFactory.dao.loadProfiles(profilesByAuthor);
        // Sized to the row count, since exactly one wrapper is added per row.
        ArrayList<ArticleWithProfiles> articles = new ArrayList<>(cursor.getCount());
        while (true) {
            MagazineArticle magazineArticle = null;
            if (!cursor.moveToNext()) {
                return articles;
            }
            // A row with every column null carries no article
            if (!(cursor.isNull(idColumn) && cursor.isNull(channelIdColumn) && cursor.isNull(channelCategoryColumn) && cursor.isNull(cdateColumn) && cursor.isNull(mdateColumn) && cursor.isNull(linkColumn) && cursor.isNull(titleColumn) && cursor.isNull(introColumn) && cursor.isNull(contentColumn) && cursor.isNull(descrColumn) && cursor.isNull(authorIdColumn) && cursor.isNull(authorNameColumn) && cursor.isNull(mediaColumn) && cursor.isNull(metaColumn) && cursor.isNull(numberOfLikesColumn) && cursor.isNull(numberOfCommentsColumn) && cursor.isNull(likedColumn) && cursor.isNull(sortColumn) && cursor.isNull(coverMediaColumn) && cursor.isNull(sourceIdColumn))) {
                // The like count, comment count and sort stay null when their column is null.
                // Liked and coverMedia become true for any nonzero value. Both dates go through
                // DateConverter.parseDate.
                magazineArticle = new MagazineArticle(cursor.getLong(idColumn), cursor.getLong(channelIdColumn), cursor.getString(channelCategoryColumn), DateConverter.parseDate(cursor.getString(cdateColumn)), DateConverter.parseDate(cursor.getString(mdateColumn)), cursor.getString(linkColumn), cursor.getString(titleColumn), cursor.getString(introColumn), cursor.getString(contentColumn), cursor.getString(descrColumn), cursor.getString(authorIdColumn), cursor.getString(authorNameColumn), cursor.getString(mediaColumn), cursor.getString(metaColumn), cursor.isNull(numberOfLikesColumn) ? null : Integer.valueOf(cursor.getInt(numberOfLikesColumn)), cursor.isNull(numberOfCommentsColumn) ? null : Integer.valueOf(cursor.getInt(numberOfCommentsColumn)), cursor.getInt(likedColumn) != 0, cursor.isNull(sortColumn) ? null : Integer.valueOf(cursor.getInt(sortColumn)), cursor.getInt(coverMediaColumn) != 0, cursor.getLong(sourceIdColumn));
            }
            // Looks the lists up by the same ids as the first pass. If the lookup returns null, a
            // fresh empty list is used instead.
            ArrayList<Tag> tags = tagsByArticle.get(cursor.getLong(idColumn));
            if (tags == null) {
                tags = new ArrayList<>();
            }
            ArrayList<Source> sources = sourcesById.get(cursor.getLong(sourceIdColumn));
            if (sources == null) {
                sources = new ArrayList<>();
            }
            ArrayList<ContactProfile> profiles;
            // A null author id skips the lookup entirely, so the row ends up with an empty profile
            // list.
            if (!cursor.isNull(authorIdColumn)) {
                profiles = profilesByAuthor.get(cursor.getString(authorIdColumn));
            } else {
                profiles = null;
            }
            if (profiles == null) {
                profiles = new ArrayList<>();
            }
            ArticleWithProfiles articleWithProfiles = new ArticleWithProfiles();
            articleWithProfiles.article = magazineArticle;
            articleWithProfiles.tagEntities = tags;
            articleWithProfiles.sources = sources;
            articleWithProfiles.profiles = profiles;
            articles.add(articleWithProfiles);
        }
    }
}
