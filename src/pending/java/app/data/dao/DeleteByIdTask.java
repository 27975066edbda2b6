package app.data.dao;

import java.util.concurrent.Callable;

public class DeleteByIdTask implements Callable {
    public final ArticleDaoImpl database;

    public final long id;

    public final String key;

    @Override
    public Object call() {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.deleteByChannelStatement.a();
        int _argIndex = 1;
        _stmt.e.bindLong(_argIndex, id);
        _argIndex = 2;
        if (key == null) {
            _stmt.e.bindNull(_argIndex);
        } else {
            _stmt.e.bindString(_argIndex, key);
        }
        database.database.c();
        try {
            _stmt.e();
            database.database.m();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.database.h();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement _tmp = database.deleteByChannelStatement;
            if (_stmt == _tmp.c) {
                _tmp.a.set(false);
            }
        }
    }

    public DeleteByIdTask(ArticleDaoImpl articleDaoImpl, long id, String key) {
        this.database = articleDaoImpl;
        this.id = id;
        this.key = key;
    }
}
