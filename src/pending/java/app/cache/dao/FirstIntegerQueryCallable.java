package app.cache.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import w.w.s;

public class FirstIntegerQueryCallable implements Callable<Object> {
    public final ChannelChannelDaoImpl daoImpl;
    public final s statement;

    public FirstIntegerQueryCallable(ChannelChannelDaoImpl daoImpl, s statement) {
        this.daoImpl = daoImpl;
        this.statement = statement;
    }

    @Override
    public Object call() {
        final Integer _result;
        final Cursor queryResult = w.w.a0.b.b(daoImpl.__db, statement, false, null);
        try {
            if (queryResult.moveToFirst()) {
                final Integer _tmp;
                if (queryResult.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = queryResult.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            queryResult.close();
            statement.z();
        }
    }
}
