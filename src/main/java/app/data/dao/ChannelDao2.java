/*
 * Provides Room-backed reads and writes for the Channel table: it builds SQL, binds parameters,
 * maps cursor rows to Channel objects and hands the work to CoroutinesRoom as suspending calls, or
 * to the invalidation tracker as LiveData. The constructor creates the database reference, three
 * entity adapters and two shared delete statements once, and every method then reuses them. Each
 * write wraps its statement in a begin, mark-successful, end transaction sequence, so a thrown
 * exception rolls the change back. Reads acquire a pooled RoomSQLiteQuery, bind it, read the
 * cursor and release the query after closing the cursor. Three lookups instead pass a Function1 to
 * other classes together with this DAO.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.article.entity.Channel;
import app.article.model.ChannelDescriptor;
import kotlin.jvm.functions.Function1;
import w.b.k.o;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Rows are told apart by category, with the literals platform_channel, filtered_channel and
 * search_channel appearing in the SQL here, and the delete and update statements locate a row by
 * the pair of id and category rather than by id alone.
 */
public final class ChannelDao2 implements ChannelDao {
    /**
     * Every query, transaction and invalidation observer in this class goes through this database,
     * and the adapters and shared statements below are bound to it in the constructor.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Runs the INSERT OR REPLACE statement; insertChannel and upsertChannel both use it, so those
     * two methods behave the same.
     */
    public final androidx.room.EntityInsertionAdapter<Channel> channelInsertionAdapter;
    /**
     * Deletes by id and category; deleteChannels uses it for a whole list inside one transaction.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Channel> channelDeletionAdapter;
    /**
     * Rewrites every column of the row matched by id and category; updateChannel is its only user.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Channel> channelUpdateAdapter;
    /**
     * Compiled once and reused across calls through acquire and release, so concurrent callers do
     * not each prepare the same SQL.
     */
    public final SharedSQLiteStatement deleteFilteredChannelsStatement;
    /**
     * Same shared-statement pattern as the filtered delete, but for search_channel rows.
     */
    public final SharedSQLiteStatement deleteSearchChannelsStatement;

    /** Builds a channel from the current row, tolerating columns missing from the query. */
    public static Channel readChannel(ChannelDao2 dao, Cursor cursor) {
        // Starts as null because, unlike the other columns, it is only assigned inside the if
        // below, so an absent column leaves it null.
        String variationLanguage = null;
        // The dao argument must be non-null: throw null raises a NullPointerException before the
        // cursor is touched.
        if (dao == null) {
            throw null;
        }
        // getColumnIndex returns -1 for a column the query did not select, which matters because
        // this reader serves caller-built queries whose column set is not fixed.
        int idIndex = cursor.getColumnIndex("id");
        int categoryIndex = cursor.getColumnIndex("category");
        int typeIndex = cursor.getColumnIndex("type");
        int infoIndex = cursor.getColumnIndex("info");
        int titleIndex = cursor.getColumnIndex("title");
        int rootIndex = cursor.getColumnIndex("root");
        int sortIndex = cursor.getColumnIndex("sort");
        int checksumIndex = cursor.getColumnIndex("checksum");
        int eventStartIndex = cursor.getColumnIndex("eventStart");
        int eventEndIndex = cursor.getColumnIndex("eventEnd");
        int variationLanguageIndex = cursor.getColumnIndex("variationLanguage");
        // Each absent column falls back to a default: 0 for id and sort, false for root and null
        // for every string, so a query selecting only id and title still yields a Channel.
        long id = idIndex == -1 ? 0 : cursor.getLong(idIndex);
        String category = categoryIndex == -1 ? null : cursor.getString(categoryIndex);
        String type = typeIndex == -1 ? null : cursor.getString(typeIndex);
        String info = infoIndex == -1 ? null : cursor.getString(infoIndex);
        String title = titleIndex == -1 ? null : cursor.getString(titleIndex);
        // root is stored as an integer and any nonzero value reads as true, so 1 and 2 both give
        // true and 0 gives false.
        boolean root = rootIndex == -1 ? false : cursor.getInt(rootIndex) != 0;
        int sort = sortIndex == -1 ? 0 : cursor.getInt(sortIndex);
        String checksum = checksumIndex == -1 ? null : cursor.getString(checksumIndex);
        String eventStart = eventStartIndex == -1 ? null : cursor.getString(eventStartIndex);
        String eventEnd = eventEndIndex == -1 ? null : cursor.getString(eventEndIndex);
        if (variationLanguageIndex != -1) {
            variationLanguage = cursor.getString(variationLanguageIndex);
        }
        // The argument order must match the Channel constructor and the column order used by the
        // insert and update binders, namely id, category, type, info, title, root, sort, checksum,
        // eventStart, eventEnd, variationLanguage.
        return new Channel(id, category, type, info, title, root, sort, checksum, eventStart, eventEnd, variationLanguage);
    }

    @Override // app.data.dao.ChannelDao
    public LiveData<List<Channel>> observeChannelsByQuery(final androidx.sqlite.db.SupportSQLiteQuery query) {
        // The LiveData re-runs the callable whenever the Channel or ChannelChannel table is
        // invalidated, and false means the query is not run inside a transaction. Changing either
        // table name changes which writes refresh observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Channel", "ChannelChannel"}, false, new Callable<List<Channel>>() {

            @Override // java.util.concurrent.Callable
            public List<Channel> call() {
                // The query belongs to the caller, so unlike the RoomSQLiteQuery methods nothing
                // is released here; only the cursor is closed.
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDao2.this.database, query, false, null);
                try {
                    // Sizing the list by getCount avoids regrowth while rows are appended.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(ChannelDao2.readChannel(ChannelDao2.this, cursor));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // app.data.dao.ChannelDao
    public Object getChannelsByIds(List<Long> list, kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation) {
        // Builds the SQL at call time because the placeholder count depends on the list. For ids
        // [5, 9] the text becomes SELECT * FROM channel WHERE id IN (?,?) AND
        // category="platform_channel".
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("*");
        builder.append(" FROM channel WHERE id IN (");
        int size = list.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        builder.append(") AND category=\"platform_channel\"");
        // The argument count equals the list size, so the two-id example acquires a query with two
        // bindable slots.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), 0 + size);
        // SQLite parameter positions start at 1, so the first id goes to slot 1 and the second to
        // slot 2.
        int argIndex = 1;
        for (Long channelId : list) {
            // A null entry binds NULL, and id IN (NULL) never matches, so that slot adds no rows
            // to the result.
            if (channelId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, channelId);
            }
            argIndex++;
        }
        // false runs the read outside a transaction. Because the query is released in the finally
        // block, each call's query object is used for exactly one execution.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends Channel>>() {

            @Override // java.util.concurrent.Callable
            public List<? extends Channel> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDao2.this.database, query, false, null);
                try {
                    // Column indices are resolved once before the loop, and the loop then reads
                    // every row with the same indices.
                    int idIndex = o.k0(cursor, "id");
                    int categoryIndex = o.k0(cursor, "category");
                    int typeIndex = o.k0(cursor, "type");
                    int infoIndex = o.k0(cursor, "info");
                    int titleIndex = o.k0(cursor, "title");
                    int rootIndex = o.k0(cursor, "root");
                    int sortIndex = o.k0(cursor, "sort");
                    int checksumIndex = o.k0(cursor, "checksum");
                    int eventStartIndex = o.k0(cursor, "eventStart");
                    int eventEndIndex = o.k0(cursor, "eventEnd");
                    int variationLanguageIndex = o.k0(cursor, "variationLanguage");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Unlike readChannel, every column is read without a -1 check, since
                        // SELECT * on channel is expected to return all eleven columns.
                        arrayList.add(new Channel(cursor.getLong(idIndex), cursor.getString(categoryIndex), cursor.getString(typeIndex), cursor.getString(infoIndex), cursor.getString(titleIndex), cursor.getInt(rootIndex) != 0, cursor.getInt(sortIndex), cursor.getString(checksumIndex), cursor.getString(eventStartIndex), cursor.getString(eventEndIndex), cursor.getString(variationLanguageIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // The query is released only after the cursor is closed, which returns it to
                    // Room's pool for reuse.
                    query.release();
                }
            }
        }, continuation);
    }

    public ChannelDao2(androidx.room.RoomDatabase db) {
        this.database = db;
        // Each adapter pairs SQL text from createQuery with a bind method that fills that
        // statement's placeholders from one Channel.
        this.channelInsertionAdapter = new androidx.room.EntityInsertionAdapter<Channel>(db) {

            @Override // w.w.v_2
            public String createQuery() {
                // OR REPLACE means that when a uniqueness or primary-key conflict occurs, the
                // existing row is removed and the new one inserted, rather than the statement
                // failing.
                return "INSERT OR REPLACE INTO `Channel` (`id`,`category`,`type`,`info`,`title`,`root`,`sort`,`checksum`,`eventStart`,`eventEnd`,`variationLanguage`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Channel item) {
                Channel channel = (Channel) item;
                // Positions 1 to 11 follow the column list in createQuery, so reordering either
                // one silently stores values in the wrong columns.
                statement.bindLong(1, channel.getId());
                // Nulls are bound explicitly because the Android SQLite binding rejects a null
                // passed to bindString with an IllegalArgumentException.
                if (channel.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channel.getCategory());
                }
                if (channel.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, channel.getType());
                }
                if (channel.getInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, channel.getInfo());
                }
                if (channel.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, channel.getTitle());
                }
                // The boolean is stored as 1 or 0, which the readers turn back into a boolean with
                // a nonzero test.
                statement.bindLong(6, channel.getRoot() ? 1 : 0);
                // sort is an int widened to long because the statement binds integers only as
                // long.
                statement.bindLong(7, (long) channel.getSort());
                if (channel.getChecksum() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, channel.getChecksum());
                }
                if (channel.getEventStart() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, channel.getEventStart());
                }
                if (channel.getEventEnd() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, channel.getEventEnd());
                }
                if (channel.getVariationLanguage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, channel.getVariationLanguage());
                }
            }
        };
        this.channelDeletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Channel>(db) {

            @Override // w.w.v_2
            public String createQuery() {
                // Both key columns must match, so a channel with the right id but a different
                // category is left in place.
                return "DELETE FROM `Channel` WHERE `id` = ? AND `category` = ?";
            }

            public void bind(SupportSQLiteStatement statement, Channel item) {
                Channel channel = (Channel) item;
                statement.bindLong(1, channel.getId());
                // With a null category the condition becomes category = NULL, which SQL never
                // treats as true, so no row is deleted for that channel.
                if (channel.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channel.getCategory());
                }
            }
        };
        this.channelUpdateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Channel>(db) {

            @Override // w.w.v_2
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement with an exception,
                // which the caller's transaction then rolls back.
                return "UPDATE OR ABORT `Channel` SET `id` = ?,`category` = ?,`type` = ?,`info` = ?,`title` = ?,`root` = ?,`sort` = ?,`checksum` = ?,`eventStart` = ?,`eventEnd` = ?,`variationLanguage` = ? WHERE `id` = ? AND `category` = ?";
            }

            // Binds 13 values: the first 11 are the new column values in insert order, and the
            // last two are the WHERE key.
            public void bind(SupportSQLiteStatement statement, Channel item) {
                Channel channel = (Channel) item;
                statement.bindLong(1, channel.getId());
                if (channel.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channel.getCategory());
                }
                if (channel.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, channel.getType());
                }
                if (channel.getInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, channel.getInfo());
                }
                if (channel.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, channel.getTitle());
                }
                statement.bindLong(6, channel.getRoot() ? 1 : 0);
                statement.bindLong(7, (long) channel.getSort());
                if (channel.getChecksum() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, channel.getChecksum());
                }
                if (channel.getEventStart() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, channel.getEventStart());
                }
                if (channel.getEventEnd() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, channel.getEventEnd());
                }
                if (channel.getVariationLanguage() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, channel.getVariationLanguage());
                }
                // Positions 12 and 13 repeat id and category from the same object, so the row is
                // found by the channel's own key and the key columns are rewritten with unchanged
                // values.
                statement.bindLong(12, channel.getId());
                if (channel.getCategory() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, channel.getCategory());
                }
            }
        };
        // Takes no parameters, so acquire can hand out the same compiled statement each time with
        // nothing to rebind.
        this.deleteFilteredChannelsStatement = new SharedSQLiteStatement(db) {

            @Override // w.w.v_2
            public String createQuery() {
                // Double quotes around the category are read by SQLite as a string literal here,
                // since no column has that name.
                return "DELETE FROM channel WHERE category=\"filtered_channel\"";
            }
        };
        this.deleteSearchChannelsStatement = new SharedSQLiteStatement(db) {

            @Override // w.w.v_2
            public String createQuery() {
                return "DELETE FROM channel WHERE category=\"search_channel\"";
            }
        };
    }

    @Override // app.data.dao.ChannelDao
    public Object deleteChannels(final List<? extends Channel> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // true runs the callable in Room's transaction context, which suits writes that must not
        // interleave with other transactions.
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {

            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // If handleMultiple throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back every deletion in the list, so the list is removed entirely or not at
                // all.
                ChannelDao2.this.database.beginTransaction();
                try {
                    // handleMultiple binds and executes the delete statement once per channel in
                    // list order.
                    ChannelDao2.this.channelDeletionAdapter.handleMultiple(list);
                    ChannelDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ChannelDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object deleteFilteredChannels(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {

            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // The statement is acquired before the transaction opens and released only after
                // it ends, so it is never handed to another caller while this transaction still
                // uses it.
                SupportSQLiteStatement statement = ChannelDao2.this.deleteFilteredChannelsStatement.acquire();
                ChannelDao2.this.database.beginTransaction();
                try {
                    // The number of deleted rows is returned by executeUpdateDelete but not used;
                    // deleting zero rows is not an error.
                    statement.executeUpdateDelete();
                    ChannelDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ChannelDao2.this.database.endTransaction();
                    SharedSQLiteStatement sharedStatement = ChannelDao2.this.deleteFilteredChannelsStatement;
                    // Releasing gives the shared statement back so the next acquire can reuse it
                    // instead of compiling a new one.
                    if (statement != null) {
                        sharedStatement.release(statement);
                    }
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object getSearchChannel(kotlin.coroutines.Continuation<? super Channel> continuation) {
        return o.G1(this.database, new Function1<kotlin.coroutines.Continuation<? super Channel>, Object>() {

            public Object invoke(kotlin.coroutines.Continuation<? super Channel> innerContinuation) {
                return e.d.a.b.c.q.d.w1(ChannelDao2.this, innerContinuation);
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object getChannelById(long id, kotlin.coroutines.Continuation<? super Channel> continuation) {
        // Selects every column under an alias equal to its name, so the index lookups below find
        // them, and filters to platform_channel rows with one id placeholder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `Channel`.`id` AS `id`, `Channel`.`category` AS `category`, `Channel`.`type` AS `type`, `Channel`.`info` AS `info`, `Channel`.`title` AS `title`, `Channel`.`root` AS `root`, `Channel`.`sort` AS `sort`, `Channel`.`checksum` AS `checksum`, `Channel`.`eventStart` AS `eventStart`, `Channel`.`eventEnd` AS `eventEnd`, `Channel`.`variationLanguage` AS `variationLanguage` FROM channel WHERE id = ? AND category=\"platform_channel\"", 1);
        // Bound before execution, so the callable only reads; the query is released after its
        // single run.
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new Callable<Channel>() {

            @Override // java.util.concurrent.Callable
            public Channel call() {
                Channel channel;
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDao2.this.database, query, false, null);
                try {
                    int idIndex = o.k0(cursor, "id");
                    int categoryIndex = o.k0(cursor, "category");
                    int typeIndex = o.k0(cursor, "type");
                    int infoIndex = o.k0(cursor, "info");
                    int titleIndex = o.k0(cursor, "title");
                    int rootIndex = o.k0(cursor, "root");
                    int sortIndex = o.k0(cursor, "sort");
                    int checksumIndex = o.k0(cursor, "checksum");
                    int eventStartIndex = o.k0(cursor, "eventStart");
                    int eventEndIndex = o.k0(cursor, "eventEnd");
                    int variationLanguageIndex = o.k0(cursor, "variationLanguage");
                    // Only the first row is read; when no platform_channel row has that id, the
                    // result is null rather than an exception.
                    if (cursor.moveToFirst()) {
                        channel = new Channel(cursor.getLong(idIndex), cursor.getString(categoryIndex), cursor.getString(typeIndex), cursor.getString(infoIndex), cursor.getString(titleIndex), cursor.getInt(rootIndex) != 0, cursor.getInt(sortIndex), cursor.getString(checksumIndex), cursor.getString(eventStartIndex), cursor.getString(eventEndIndex), cursor.getString(variationLanguageIndex));
                    } else {
                        channel = null;
                    }
                    return channel;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object updateChannel(final Channel channel, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {

            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                ChannelDao2.this.database.beginTransaction();
                try {
                    // An UPDATE that matches no row changes nothing and raises no error, so
                    // updating a channel that is not stored is silent.
                    ChannelDao2.this.channelUpdateAdapter.handle(channel);
                    ChannelDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ChannelDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object getChannelsBySourceId(long sourceId, kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation) {
        // The inner join keeps only channels that have at least one channelsource row whose
        // sourceId equals the bound value; a source with no links yields an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `Channel`.`id` AS `id`, `Channel`.`category` AS `category`, `Channel`.`type` AS `type`, `Channel`.`info` AS `info`, `Channel`.`title` AS `title`, `Channel`.`root` AS `root`, `Channel`.`sort` AS `sort`, `Channel`.`checksum` AS `checksum`, `Channel`.`eventStart` AS `eventStart`, `Channel`.`eventEnd` AS `eventEnd`, `Channel`.`variationLanguage` AS `variationLanguage` FROM channel INNER JOIN channelsource ON channel.id=channelsource.channelId WHERE channelsource.sourceId=?", 1);
        query.bindLong(1, sourceId);
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends Channel>>() {

            @Override // java.util.concurrent.Callable
            public List<? extends Channel> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDao2.this.database, query, false, null);
                try {
                    int idIndex = o.k0(cursor, "id");
                    int categoryIndex = o.k0(cursor, "category");
                    int typeIndex = o.k0(cursor, "type");
                    int infoIndex = o.k0(cursor, "info");
                    int titleIndex = o.k0(cursor, "title");
                    int rootIndex = o.k0(cursor, "root");
                    int sortIndex = o.k0(cursor, "sort");
                    int checksumIndex = o.k0(cursor, "checksum");
                    int eventStartIndex = o.k0(cursor, "eventStart");
                    int eventEndIndex = o.k0(cursor, "eventEnd");
                    int variationLanguageIndex = o.k0(cursor, "variationLanguage");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Channel(cursor.getLong(idIndex), cursor.getString(categoryIndex), cursor.getString(typeIndex), cursor.getString(infoIndex), cursor.getString(titleIndex), cursor.getInt(rootIndex) != 0, cursor.getInt(sortIndex), cursor.getString(checksumIndex), cursor.getString(eventStartIndex), cursor.getString(eventEndIndex), cursor.getString(variationLanguageIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object insertChannel(final Channel channel, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {

            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                ChannelDao2.this.database.beginTransaction();
                try {
                    // The insert runs inside an explicit transaction so a failure leaves no
                    // partial row behind.
                    ChannelDao2.this.channelInsertionAdapter.insert(channel);
                    ChannelDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ChannelDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object getChannelsByQuery(final androidx.sqlite.db.SupportSQLiteQuery query, kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation) {
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends Channel>>() {

            @Override // java.util.concurrent.Callable
            public List<? extends Channel> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDao2.this.database, query, false, null);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Goes through readChannel because the caller's query may select any
                        // subset of columns.
                        arrayList.add(ChannelDao2.readChannel(ChannelDao2.this, cursor));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object upsertChannel(final Channel channel, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {

            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                ChannelDao2.this.database.beginTransaction();
                try {
                    ChannelDao2.this.channelInsertionAdapter.insert(channel);
                    ChannelDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    ChannelDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object getOrCreateSystemChannel(final ChannelDescriptor channelDescriptor, kotlin.coroutines.Continuation<? super Channel> continuation) {
        return o.G1(this.database, new Function1<kotlin.coroutines.Continuation<? super Channel>, Object>() {

            public Object invoke(kotlin.coroutines.Continuation<? super Channel> innerContinuation) {
                return ((e.d.a.b.c.q.d) null).r1(ChannelDao2.this, channelDescriptor, innerContinuation);
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object getPlatformChannels(kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation) {
        // Has no placeholders, so the query is acquired with zero arguments and nothing is bound
        // before execution.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `Channel`.`id` AS `id`, `Channel`.`category` AS `category`, `Channel`.`type` AS `type`, `Channel`.`info` AS `info`, `Channel`.`title` AS `title`, `Channel`.`root` AS `root`, `Channel`.`sort` AS `sort`, `Channel`.`checksum` AS `checksum`, `Channel`.`eventStart` AS `eventStart`, `Channel`.`eventEnd` AS `eventEnd`, `Channel`.`variationLanguage` AS `variationLanguage` FROM channel WHERE category=\"platform_channel\"", 0);
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends Channel>>() {

            @Override // java.util.concurrent.Callable
            public List<? extends Channel> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDao2.this.database, query, false, null);
                try {
                    int idIndex = o.k0(cursor, "id");
                    int categoryIndex = o.k0(cursor, "category");
                    int typeIndex = o.k0(cursor, "type");
                    int infoIndex = o.k0(cursor, "info");
                    int titleIndex = o.k0(cursor, "title");
                    int rootIndex = o.k0(cursor, "root");
                    int sortIndex = o.k0(cursor, "sort");
                    int checksumIndex = o.k0(cursor, "checksum");
                    int eventStartIndex = o.k0(cursor, "eventStart");
                    int eventEndIndex = o.k0(cursor, "eventEnd");
                    int variationLanguageIndex = o.k0(cursor, "variationLanguage");
                    // An empty table gives getCount of 0 and returns an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Channel(cursor.getLong(idIndex), cursor.getString(categoryIndex), cursor.getString(typeIndex), cursor.getString(infoIndex), cursor.getString(titleIndex), cursor.getInt(rootIndex) != 0, cursor.getInt(sortIndex), cursor.getString(checksumIndex), cursor.getString(eventStartIndex), cursor.getString(eventEndIndex), cursor.getString(variationLanguageIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object getChannelsByCategory(String category, kotlin.coroutines.Continuation<? super List<? extends Channel>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `Channel`.`id` AS `id`, `Channel`.`category` AS `category`, `Channel`.`type` AS `type`, `Channel`.`info` AS `info`, `Channel`.`title` AS `title`, `Channel`.`root` AS `root`, `Channel`.`sort` AS `sort`, `Channel`.`checksum` AS `checksum`, `Channel`.`eventStart` AS `eventStart`, `Channel`.`eventEnd` AS `eventEnd`, `Channel`.`variationLanguage` AS `variationLanguage` FROM channel WHERE category=?", 1);
        // A null category binds NULL, and category = NULL matches nothing, so a null argument
        // returns an empty list rather than rows with a null category.
        if (category == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, category);
        }
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends Channel>>() {

            @Override // java.util.concurrent.Callable
            public List<? extends Channel> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(ChannelDao2.this.database, query, false, null);
                try {
                    int idIndex = o.k0(cursor, "id");
                    int categoryIndex = o.k0(cursor, "category");
                    int typeIndex = o.k0(cursor, "type");
                    int infoIndex = o.k0(cursor, "info");
                    int titleIndex = o.k0(cursor, "title");
                    int rootIndex = o.k0(cursor, "root");
                    int sortIndex = o.k0(cursor, "sort");
                    int checksumIndex = o.k0(cursor, "checksum");
                    int eventStartIndex = o.k0(cursor, "eventStart");
                    int eventEndIndex = o.k0(cursor, "eventEnd");
                    int variationLanguageIndex = o.k0(cursor, "variationLanguage");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new Channel(cursor.getLong(idIndex), cursor.getString(categoryIndex), cursor.getString(typeIndex), cursor.getString(infoIndex), cursor.getString(titleIndex), cursor.getInt(rootIndex) != 0, cursor.getInt(sortIndex), cursor.getString(checksumIndex), cursor.getString(eventStartIndex), cursor.getString(eventEndIndex), cursor.getString(variationLanguageIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object getBookmarksChannel(kotlin.coroutines.Continuation<? super Channel> continuation) {
        return o.G1(this.database, new Function1<kotlin.coroutines.Continuation<? super Channel>, Object>() {

            public Object invoke(kotlin.coroutines.Continuation<? super Channel> innerContinuation) {
                return e.d.a.b.c.q.d.d1(ChannelDao2.this, innerContinuation);
            }
        }, continuation);
    }

    @Override // app.data.dao.ChannelDao
    public Object deleteSearchChannels(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {

            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // Acquired before beginTransaction so that the finally block always has a
                // statement to release, even when the delete throws.
                SupportSQLiteStatement statement = ChannelDao2.this.deleteSearchChannelsStatement.acquire();
                ChannelDao2.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ChannelDao2.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // The transaction is ended before the statement is released, which keeps the
                    // shared statement owned by this call until its work is committed or rolled
                    // back.
                    ChannelDao2.this.database.endTransaction();
                    SharedSQLiteStatement sharedStatement = ChannelDao2.this.deleteSearchChannelsStatement;
                    if (statement != null) {
                        sharedStatement.release(statement);
                    }
                }
            }
        }, continuation);
    }
}
