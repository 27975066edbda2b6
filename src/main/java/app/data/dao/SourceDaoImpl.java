/*
 * Reads and writes Source rows, and reads the ChannelSource rows that link channels to sources,
 * all against one RoomDatabase. Writes use three statement adapters built once in the constructor,
 * each binding a Source's fields to numbered placeholders. Insert and delete pass the list to
 * SourceInsertTask or SourceDeleteTask, while update runs the same steps inline. Each read
 * acquires a RoomSQLiteQuery, binds its arguments, and runs a Callable through
 * CoroutinesRoom.execute that opens a transaction and maps rows to objects.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.Source;
import app.channel.collection.ChannelSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every method returns Object and takes a Continuation, so callers see these as suspend functions.
 * The adapters and the database are shared by all calls and by the task classes, which reach them
 * through the public fields.
 */
public final class SourceDaoImpl implements DaoMarker {
    /**
     * The one database that every adapter and query runs against. The task classes read this field
     * directly to open their transactions.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Binds id, title, kind and rawType in that order, matching the four placeholders of its
     * INSERT statement.
     */
    public final androidx.room.EntityInsertionAdapter<Source> insertionAdapter;
    /**
     * Binds only the id, so every other field of the passed Source is ignored when deleting.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Source> deletionAdapter;
    /**
     * Binds five values: the four columns for SET, then the id again for the WHERE clause.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Source> updateAdapter;

    public SourceDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                Source entity = (Source) value;
                // The id is a primitive long, so it is always bound. The three string fields below
                // may be null and need bindNull.
                statement.bindLong(1, entity.getId());
                // A null title, kind or rawType is stored as SQL NULL, because the string binder
                // is only given non-null values.
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    String title = entity.getTitle();
                    statement.bindString(2, title);
                }
                if (entity.getKind() == null) {
                    statement.bindNull(3);
                } else {
                    String kind = entity.getKind();
                    statement.bindString(3, kind);
                }
                if (entity.getRawType() == null) {
                    statement.bindNull(4);
                } else {
                    String rawType = entity.getRawType();
                    statement.bindString(4, rawType);
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT a duplicate id fails the statement with a constraint error. Inside
                // the insert task's transaction, that failure rolls back the whole list.
                return "INSERT OR ABORT INTO `Source` (`id`,`title`,`kind`,`rawType`) VALUES (?,?,?,?)";
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                // Matches rows by id alone. A source whose id is not in the table deletes nothing
                // and raises no error.
                statement.bindLong(1, ((Source) value).getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Source` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                Source entity = (Source) value;
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    String title = entity.getTitle();
                    statement.bindString(2, title);
                }
                if (entity.getKind() == null) {
                    statement.bindNull(3);
                } else {
                    String kind = entity.getKind();
                    statement.bindString(3, kind);
                }
                if (entity.getRawType() == null) {
                    statement.bindNull(4);
                } else {
                    String rawType = entity.getRawType();
                    statement.bindString(4, rawType);
                }
                // Position 5 is the WHERE id. It comes from the same getId call as position 1, so
                // the id column is rewritten with its own value and only the other three fields
                // change.
                statement.bindLong(5, entity.getId());
            }

            @Override
            public String createQuery() {
                // A Source whose id has no row updates nothing, since UPDATE with an unmatched
                // WHERE simply affects zero rows.
                return "UPDATE OR ABORT `Source` SET `id` = ?,`title` = ?,`kind` = ?,`rawType` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object getAllSources(Continuation<? super List<Source>> continuation) {
        // Has no arguments and no ORDER BY, so rows come back in whatever order SQLite reads the
        // table.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `Source`.`id` AS `id`, `Source`.`title` AS `title`, `Source`.`kind` AS `kind`, `Source`.`rawType` AS `rawType` FROM source", 0);
        // The callable wraps the read in its own transaction. setTransactionSuccessful is reached
        // only when every row has been mapped, and endTransaction always runs in finally.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SourceDaoImpl.this.database.beginTransaction();
                try {
                    Cursor queryResult = androidx.room.util.DBUtil.query(SourceDaoImpl.this.database, query, false, null);
                    try {
                        // Each column index is taken once by name and then reused for every row.
                        int columnIndexOrThrow = w.b.k.o.k0(queryResult, "id");
                        int columnIndexOrThrow2 = w.b.k.o.k0(queryResult, "title");
                        int columnIndexOrThrow3 = w.b.k.o.k0(queryResult, "kind");
                        int columnIndexOrThrow4 = w.b.k.o.k0(queryResult, "rawType");
                        // Presized to the row count. An empty table gives an empty list, never
                        // null.
                        ArrayList arrayList = new ArrayList(queryResult.getCount());
                        while (queryResult.moveToNext()) {
                            // Source takes its arguments in the order id, title, kind, rawType,
                            // which matches the columns read here.
                            arrayList.add(new Source(queryResult.getLong(columnIndexOrThrow), queryResult.getString(columnIndexOrThrow2), queryResult.getString(columnIndexOrThrow3), queryResult.getString(columnIndexOrThrow4)));
                        }
                        SourceDaoImpl.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        queryResult.close();
                        // Released in the same finally as the cursor, so the query goes back to
                        // Room's pool even when mapping throws. It must not be reused after this
                        // call.
                        query.release();
                    }
                } finally {
                    SourceDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChannelSources(long channelId, String channelCategory, Continuation<? super List<ChannelSource>> continuation) {
        // Takes two arguments: the channel id first, then the category.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `ChannelSource`.`channelId` AS `channelId`, `ChannelSource`.`sourceId` AS `sourceId`, `ChannelSource`.`sort` AS `sort`, `ChannelSource`.`channelCategory` AS `channelCategory` FROM channelsource WHERE channelId=? AND channelCategory=?", 2);
        query.bindLong(1, channelId);
        // A null category is bound as NULL. Since channelCategory=NULL is never true in SQL, such
        // a call returns an empty list.
        if (channelCategory == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, channelCategory);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SourceDaoImpl.this.database.beginTransaction();
                try {
                    Cursor queryResult = androidx.room.util.DBUtil.query(SourceDaoImpl.this.database, query, false, null);
                    try {
                        int columnIndexOrThrow = w.b.k.o.k0(queryResult, "channelId");
                        int columnIndexOrThrow2 = w.b.k.o.k0(queryResult, "sourceId");
                        int columnIndexOrThrow3 = w.b.k.o.k0(queryResult, "sort");
                        int columnIndexOrThrow4 = w.b.k.o.k0(queryResult, "channelCategory");
                        ArrayList arrayList = new ArrayList(queryResult.getCount());
                        while (queryResult.moveToNext()) {
                            // ChannelSource takes channelId, sourceId, sort and category in that
                            // order, with sort read as an int.
                            arrayList.add(new ChannelSource(queryResult.getLong(columnIndexOrThrow), queryResult.getLong(columnIndexOrThrow2), queryResult.getInt(columnIndexOrThrow3), queryResult.getString(columnIndexOrThrow4)));
                        }
                        SourceDaoImpl.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        queryResult.close();
                        query.release();
                    }
                } finally {
                    SourceDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSourcesForChannel(long channelId, String channelCategory, Continuation<? super List<Source>> continuation) {
        // The join keeps only sources linked to this channel and category, ordered by the link's
        // sort value. A source linked by two matching rows appears twice.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `Source`.`id` AS `id`, `Source`.`title` AS `title`, `Source`.`kind` AS `kind`, `Source`.`rawType` AS `rawType` FROM source INNER JOIN channelsource ON source.id=channelsource.sourceId WHERE channelsource.channelId=? AND channelsource.channelCategory=? ORDER BY channelsource.sort", 2);
        query.bindLong(1, channelId);
        // As in getChannelSources, a null category matches no row and gives an empty list.
        if (channelCategory == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, channelCategory);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SourceDaoImpl.this.database.beginTransaction();
                try {
                    Cursor queryResult = androidx.room.util.DBUtil.query(SourceDaoImpl.this.database, query, false, null);
                    try {
                        int columnIndexOrThrow = w.b.k.o.k0(queryResult, "id");
                        int columnIndexOrThrow2 = w.b.k.o.k0(queryResult, "title");
                        int columnIndexOrThrow3 = w.b.k.o.k0(queryResult, "kind");
                        int columnIndexOrThrow4 = w.b.k.o.k0(queryResult, "rawType");
                        ArrayList arrayList = new ArrayList(queryResult.getCount());
                        while (queryResult.moveToNext()) {
                            arrayList.add(new Source(queryResult.getLong(columnIndexOrThrow), queryResult.getString(columnIndexOrThrow2), queryResult.getString(columnIndexOrThrow3), queryResult.getString(columnIndexOrThrow4)));
                        }
                        SourceDaoImpl.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        queryResult.close();
                        query.release();
                    }
                } finally {
                    SourceDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSourcesForChannelByType(long channelId, String channelCategory, String rawType, Continuation<? super List<Source>> continuation) {
        // Adds a third filter on the source's rawType, on top of the channel id and category
        // filters.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `Source`.`id` AS `id`, `Source`.`title` AS `title`, `Source`.`kind` AS `kind`, `Source`.`rawType` AS `rawType` FROM source INNER JOIN channelsource ON source.id=channelsource.sourceId WHERE channelsource.channelId=? AND channelsource.channelCategory=? AND source.rawType=? ORDER BY channelsource.sort", 3);
        query.bindLong(1, channelId);
        query.bindString(2, channelCategory);
        // A null rawType is bound as NULL, which the equality test never matches, so the result is
        // empty.
        if (rawType == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, rawType);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SourceDaoImpl.this.database.beginTransaction();
                try {
                    Cursor queryResult = androidx.room.util.DBUtil.query(SourceDaoImpl.this.database, query, false, null);
                    try {
                        int columnIndexOrThrow = w.b.k.o.k0(queryResult, "id");
                        int columnIndexOrThrow2 = w.b.k.o.k0(queryResult, "title");
                        int columnIndexOrThrow3 = w.b.k.o.k0(queryResult, "kind");
                        int columnIndexOrThrow4 = w.b.k.o.k0(queryResult, "rawType");
                        ArrayList arrayList = new ArrayList(queryResult.getCount());
                        while (queryResult.moveToNext()) {
                            arrayList.add(new Source(queryResult.getLong(columnIndexOrThrow), queryResult.getString(columnIndexOrThrow2), queryResult.getString(columnIndexOrThrow3), queryResult.getString(columnIndexOrThrow4)));
                        }
                        SourceDaoImpl.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        queryResult.close();
                        query.release();
                    }
                } finally {
                    SourceDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(List<Source> sources, Continuation<? super kotlin.Unit> continuation) {
        // SourceInsertTask inserts the whole list in one transaction, so a failure on any row
        // rolls back all of them.
        return androidx.room.CoroutinesRoom.execute(database, true, new SourceInsertTask(this, sources), (Continuation) continuation);
    }

    @Override
    public Object delete(List<Source> sources, Continuation<? super kotlin.Unit> continuation) {
        // SourceDeleteTask deletes the list in one transaction, matching each source by id only.
        return androidx.room.CoroutinesRoom.execute(database, true, new SourceDeleteTask(this, sources), (Continuation) continuation);
    }

    @Override
    public Object update(final List<Source> sources, Continuation<? super kotlin.Unit> continuation) {
        // Runs the same steps as the task classes, but inline. handleMultiple runs the UPDATE once
        // per source, and the transaction commits only if none of them throws.
        return androidx.room.CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                database.beginTransaction();
                try {
                    updateAdapter.handleMultiple(sources);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSourcesByType(final String rawType, Continuation<? super List<Source>> continuation) {
        // Selects every column with *, and the bound query is handed to ChannelListCall to run,
        // instead of being mapped inline like the other reads.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM source WHERE rawType=?", 1);
        if (rawType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, rawType);
        }
        return androidx.room.CoroutinesRoom.execute(database, true, new ChannelListCall(this, query), continuation);
    }
}
