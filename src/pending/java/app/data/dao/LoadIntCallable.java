package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class LoadIntCallable implements Callable {
    public final ProfileDao2 database;
    public final RoomSQLiteQuery statement;

    public LoadIntCallable(ProfileDao2 pProfileDao2, RoomSQLiteQuery roomQuery) {
        this.database = pProfileDao2;
        this.statement = roomQuery;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Integer num;
        this.database.database.c();
        try {
            Cursor query = DBUtil.query(this.database.database, this.statement, false, null);
            try {
                if (!query.moveToFirst() || query.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(query.getInt(0));
                }
                this.database.database.m();
                return num;
            } finally {
                query.close();
            }
        } finally {
            this.database.database.h();
        }
    }
}
