package app.data.dao;

import android.database.Cursor;

import app.article.entity.Source;
import app.channel.collection.ChannelSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class SourceDaoImpl implements SourceDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<Source> insertionAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<Source> deletionAdapter;
    public final androidx.room.EntityDeletionOrUpdateAdapter<Source> updateAdapter;

    public SourceDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void d(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                Source entity = (Source) value;
                statement.e.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.e.bindNull(2);
                } else {
                    String title = entity.getTitle();
                    statement.e.bindString(2, title);
                }
                if (entity.getKind() == null) {
                    statement.e.bindNull(3);
                } else {
                    String kind = entity.getKind();
                    statement.e.bindString(3, kind);
                }
                if (entity.getRawType() == null) {
                    statement.e.bindNull(4);
                } else {
                    String rawType = entity.getRawType();
                    statement.e.bindString(4, rawType);
                }
            }

            @Override
            public String b() {
                return "INSERT OR ABORT INTO `Source` (`id`,`title`,`kind`,`rawType`) VALUES (?,?,?,?)";
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void d(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                statement.e.bindLong(1, ((Source) value).getId());
            }

            @Override
            public String b() {
                return "DELETE FROM `Source` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void d(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                Source entity = (Source) value;
                statement.e.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.e.bindNull(2);
                } else {
                    String title = entity.getTitle();
                    statement.e.bindString(2, title);
                }
                if (entity.getKind() == null) {
                    statement.e.bindNull(3);
                } else {
                    String kind = entity.getKind();
                    statement.e.bindString(3, kind);
                }
                if (entity.getRawType() == null) {
                    statement.e.bindNull(4);
                } else {
                    String rawType = entity.getRawType();
                    statement.e.bindString(4, rawType);
                }
                statement.e.bindLong(5, entity.getId());
            }

            @Override
            public String b() {
                return "UPDATE OR ABORT `Source` SET `id` = ?,`title` = ?,`kind` = ?,`rawType` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object getAllSources(Continuation<? super List<Source>> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `Source`.`id` AS `id`, `Source`.`title` AS `title`, `Source`.`kind` AS `kind`, `Source`.`rawType` AS `rawType` FROM source", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SourceDaoImpl.this.database.c();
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
                        SourceDaoImpl.this.database.m();
                        return arrayList;
                    } finally {
                        queryResult.close();
                        query.z();
                    }
                } finally {
                    SourceDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChannelSources(long channelId, String channelCategory, Continuation<? super List<ChannelSource>> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `ChannelSource`.`channelId` AS `channelId`, `ChannelSource`.`sourceId` AS `sourceId`, `ChannelSource`.`sort` AS `sort`, `ChannelSource`.`channelCategory` AS `channelCategory` FROM channelsource WHERE channelId=? AND channelCategory=?", 2);
        query.h(1, channelId);
        if (channelCategory == null) {
            query.i(2);
        } else {
            query.o(2, channelCategory);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SourceDaoImpl.this.database.c();
                try {
                    Cursor queryResult = androidx.room.util.DBUtil.query(SourceDaoImpl.this.database, query, false, null);
                    try {
                        int columnIndexOrThrow = w.b.k.o.k0(queryResult, "channelId");
                        int columnIndexOrThrow2 = w.b.k.o.k0(queryResult, "sourceId");
                        int columnIndexOrThrow3 = w.b.k.o.k0(queryResult, "sort");
                        int columnIndexOrThrow4 = w.b.k.o.k0(queryResult, "channelCategory");
                        ArrayList arrayList = new ArrayList(queryResult.getCount());
                        while (queryResult.moveToNext()) {
                            arrayList.add(new ChannelSource(queryResult.getLong(columnIndexOrThrow), queryResult.getLong(columnIndexOrThrow2), queryResult.getInt(columnIndexOrThrow3), queryResult.getString(columnIndexOrThrow4)));
                        }
                        SourceDaoImpl.this.database.m();
                        return arrayList;
                    } finally {
                        queryResult.close();
                        query.z();
                    }
                } finally {
                    SourceDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSourcesForChannel(long channelId, String channelCategory, Continuation<? super List<Source>> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `Source`.`id` AS `id`, `Source`.`title` AS `title`, `Source`.`kind` AS `kind`, `Source`.`rawType` AS `rawType` FROM source INNER JOIN channelsource ON source.id=channelsource.sourceId WHERE channelsource.channelId=? AND channelsource.channelCategory=? ORDER BY channelsource.sort", 2);
        query.h(1, channelId);
        if (channelCategory == null) {
            query.i(2);
        } else {
            query.o(2, channelCategory);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SourceDaoImpl.this.database.c();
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
                        SourceDaoImpl.this.database.m();
                        return arrayList;
                    } finally {
                        queryResult.close();
                        query.z();
                    }
                } finally {
                    SourceDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSourcesForChannelByType(long channelId, String channelCategory, String rawType, Continuation<? super List<Source>> continuation) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `Source`.`id` AS `id`, `Source`.`title` AS `title`, `Source`.`kind` AS `kind`, `Source`.`rawType` AS `rawType` FROM source INNER JOIN channelsource ON source.id=channelsource.sourceId WHERE channelsource.channelId=? AND channelsource.channelCategory=? AND source.rawType=? ORDER BY channelsource.sort", 3);
        query.h(1, channelId);
        query.o(2, channelCategory);
        if (rawType == null) {
            query.i(3);
        } else {
            query.o(3, rawType);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                SourceDaoImpl.this.database.c();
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
                        SourceDaoImpl.this.database.m();
                        return arrayList;
                    } finally {
                        queryResult.close();
                        query.z();
                    }
                } finally {
                    SourceDaoImpl.this.database.h();
                }
            }
        }, continuation);
    }
}
