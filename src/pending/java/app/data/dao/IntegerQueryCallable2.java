package app.data.dao;

 public class IntegerQueryCallable2 implements java.util.concurrent.Callable {
  public final w.w.s query;

  public final ConversationDaoImpl database;

  public IntegerQueryCallable2( ConversationDaoImpl database,  w.w.s query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public void finalize() {
    this.query.z();
  }

  @Override
   public Object call() {
    database.database.c();
    try {
      final w.w.s temp = query;
      final android.database.Cursor c = w.w.a0.b.b(database.database, temp, false, null);
      try {
        final java.lang.Integer _result;
        if(c.moveToFirst()) {
          if (c.isNull(0)) {
            _result = null;
          } else {
            _result = c.getInt(0);
          }
        } else {
          _result = null;
        }
        database.database.m();
        return _result;
      } finally {
        c.close();
      }
    } finally {
      database.database.h();
    }
  }
}
