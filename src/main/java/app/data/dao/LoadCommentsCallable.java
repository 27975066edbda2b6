/*
 * Runs a prepared comment query on CommentDao's database and maps each row, in cursor order, to a
 * Comment2. No transaction is opened and the cursor is read only once. The finally block closes
 * the cursor and also releases the RoomSQLiteQuery, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.article2.DateConverter;
import app.article.entity.Comment2;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public class LoadCommentsCallable implements Callable {
    public final CommentDao database;
    public final RoomSQLiteQuery statement;

    public LoadCommentsCallable(CommentDao pCommentDao, RoomSQLiteQuery roomQuery) {
        this.database = pCommentDao;
        this.statement = roomQuery;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Long parentId;
        Date date;
        // The two trailing arguments ask DBUtil not to copy the cursor and pass no cancellation
        // signal.
        Cursor query = DBUtil.query(this.database.database, this.statement, false, null);
        try {
            int articleIdIndex = w.b.k.o.k0(query, "articleId");
            int channelIdIndex = w.b.k.o.k0(query, "channelId");
            int channelCategoryIndex = w.b.k.o.k0(query, "channelCategory");
            int idIndex = w.b.k.o.k0(query, "id");
            int parentIdIndex = w.b.k.o.k0(query, "parent_id");
            int cdateIndex = w.b.k.o.k0(query, "cdate");
            int textIndex = w.b.k.o.k0(query, "text");
            int uidIndex = w.b.k.o.k0(query, "uid");
            int authorIndex = w.b.k.o.k0(query, "author");
            int deletedIndex = w.b.k.o.k0(query, "deleted");
            int checksumIndex = w.b.k.o.k0(query, "checksum");
            // The list is presized to the row count. An empty result gives an empty list, not
            // null.
            ArrayList comments = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long articleId = query.getLong(articleIdIndex);
                long channelId = query.getLong(channelIdIndex);
                String channelCategory = query.getString(channelCategoryIndex);
                long id = query.getLong(idIndex);
                // parent_id can be null, so it is checked with isNull first: a primitive long from
                // getLong has no way to express a missing parent.
                if (query.isNull(parentIdIndex)) {
                    parentId = null;
                } else {
                    parentId = Long.valueOf(query.getLong(parentIdIndex));
                }
                // A null cdate skips parsing. Any other text goes through parseDate, which throws
                // IllegalStateException on malformed input and ends the load.
                if (query.getString(cdateIndex) == null) {
                    date = null;
                } else {
                    date = DateConverter.parseDate(query.getString(cdateIndex));
                }
                String text = query.getString(textIndex);
                String uid = query.getString(uidIndex);
                String author = query.getString(authorIndex);
                // deleted is stored as an integer: 0 means not deleted, and any other value, for
                // example 1, means deleted.
                boolean deleted = true;
                if (query.getInt(deletedIndex) == 0) {
                    deleted = false;
                }
                String checksum = query.getString(checksumIndex);
                comments.add(new Comment2(articleId, channelId, channelCategory, id, parentId, date, text, uid, author, deleted, checksum));
            }
            return comments;
        } finally {
            // Runs on every path, including a failure on any row, so the cursor is always closed
            // and the statement always released.
            query.close();
            this.statement.release();
        }
    }
}
