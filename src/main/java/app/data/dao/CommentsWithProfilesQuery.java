/*
 * Turns one page of comment rows into CommentThread objects, each pairing a Comment2 with the
 * contact profiles of its author. Room's LimitOffsetDataSource provides the paged cursor and calls
 * convertRows for each page. The conversion walks the cursor twice. The first pass registers every
 * non-null uid in profileMap, loadProfiles on the factory's database is then given the map, and
 * the second pass builds the comments and attaches the matching lists.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.article2.DateConverter;
import app.article.entity.Comment2;
import app.article.entity.ContactProfile;
import app.article.model.CommentThread;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentsWithProfilesQuery extends LimitOffsetDataSource<CommentThread> {
    /**
     * The factory whose database field provides loadProfiles for the author lists.
     */
    public final CommentDataSourceFactory dao;

    public CommentsWithProfilesQuery(CommentDataSourceFactory pCommentDataSourceFactory, RoomDatabase db, RoomSQLiteQuery roomQuery, boolean inTransaction, String... tables) {
        super(db, roomQuery, inTransaction, tables);
        this.dao = pCommentDataSourceFactory;
    }

    @Override
    public List<CommentThread> convertRows(Cursor cursor) {
        // These ints serve as cursor column positions for every row in both passes below.
        int articleIdIndex = w.b.k.o.k0(cursor, "articleId");
        int channelIdIndex = w.b.k.o.k0(cursor, "channelId");
        int channelCategoryIndex = w.b.k.o.k0(cursor, "channelCategory");
        int idIndex = w.b.k.o.k0(cursor, "id");
        int parentIdIndex = w.b.k.o.k0(cursor, "parent_id");
        int cdateIndex = w.b.k.o.k0(cursor, "cdate");
        int textIndex = w.b.k.o.k0(cursor, "text");
        int uidIndex = w.b.k.o.k0(cursor, "uid");
        int authorIndex = w.b.k.o.k0(cursor, "author");
        int deletedIndex = w.b.k.o.k0(cursor, "deleted");
        int checksumIndex = w.b.k.o.k0(cursor, "checksum");
        ArrayMap<String, ArrayList<ContactProfile>> profileMap = new ArrayMap<>();
        // one profile list per author uid, filled in a single lookup below
        while (cursor.moveToNext()) {
            if (!cursor.isNull(uidIndex)) {
                String uid = cursor.getString(uidIndex);
                // A uid seen again keeps its first list. For example, three comments by the same
                // author leave one key, so loadProfiles sees each uid once and those threads share
                // that list.
                if (profileMap.get(uid) == null) {
                    profileMap.put(uid, new ArrayList<>());
                }
            }
        }
        // Rewinds to before the first row so that the second loop's moveToNext starts again at row
        // 0. Without this the second pass would find no rows.
        cursor.moveToPosition(-1);
        // This call must sit between the passes, because the second pass reads whatever
        // loadProfiles left in profileMap.
        this.dao.database.loadProfiles(profileMap);
        ArrayList<CommentThread> threads = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Comment2 comment2 = null;
            // A comment is built when any of its columns is non-null. A row whose comment columns
            // are all null still produces a thread, with a null comment and an empty profile list.
            if (!cursor.isNull(articleIdIndex) || !cursor.isNull(channelIdIndex) || !cursor.isNull(channelCategoryIndex) || !cursor.isNull(idIndex) || !cursor.isNull(parentIdIndex) || !cursor.isNull(cdateIndex) || !cursor.isNull(textIndex) || !cursor.isNull(uidIndex) || !cursor.isNull(authorIndex) || !cursor.isNull(deletedIndex) || !cursor.isNull(checksumIndex)) {
                long articleId = cursor.getLong(articleIdIndex);
                long channelId = cursor.getLong(channelIdIndex);
                String channelCategory = cursor.getString(channelCategoryIndex);
                long id = cursor.getLong(idIndex);
                Long parentId = null;
                if (!cursor.isNull(parentIdIndex)) {
                    parentId = Long.valueOf(cursor.getLong(parentIdIndex));
                }
                // A null cdate gives a null date. Malformed text throws IllegalStateException and
                // aborts the whole page.
                Date parseDate = DateConverter.parseDate(cursor.getString(cdateIndex));
                String text = cursor.getString(textIndex);
                String uid = cursor.getString(uidIndex);
                String author = cursor.getString(authorIndex);
                // Any non-zero value in deleted, for example 1, counts as deleted; only 0 counts
                // as not deleted.
                boolean deleted = true;
                if (cursor.getInt(deletedIndex) == 0) {
                    deleted = false;
                }
                comment2 = new Comment2(articleId, channelId, channelCategory, id, parentId, parseDate, text, uid, author, deleted, cursor.getString(checksumIndex));
            }
            // A null uid, or a uid with no list in the map, falls back to a new empty list, so
            // thread.profiles is never null.
            ArrayList<ContactProfile> profiles = !cursor.isNull(uidIndex) ? profileMap.get(cursor.getString(uidIndex)) : null;
            if (profiles == null) {
                profiles = new ArrayList<>();
            }
            CommentThread thread = new CommentThread();
            thread.comment = comment2;
            thread.profiles = profiles;
            threads.add(thread);
        }
        return threads;
    }
}
