package app.data.dao;

import android.database.Cursor;

import app.article2.DateConverter;

import java.util.Date;
import java.util.concurrent.Callable;

public class LatestDateCall implements Callable<Date> {
  public final ArticleDaoImpl this$0;

  public final w.w.s statement;

  public LatestDateCall(final ArticleDaoImpl ArticleDaoImpl_this,
                        final w.w.s _statement) {
    this.this$0 = ArticleDaoImpl_this;
    this.statement = _statement;
  }

  @Override
  public Date call() {
    this.this$0.__db.c();
    try {
      final Cursor _cursor = w.w.a0.b.b(this.this$0.__db, this.statement, false, null);
      try {
        final Date _result;
        if (_cursor.moveToFirst()) {
          final String _tmp;
          _tmp = _cursor.getString(0);
          _result = DateConverter.parseDate(_tmp);
        }  else  {
          _result = null;
        }
        this.this$0.__db.m();
        return _result;
      } finally {
        _cursor.close();
        this.statement.z();
      }
    } finally {
      this.this$0.__db.h();
    }
  }
}
