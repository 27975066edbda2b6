package app.data.dao;

import java.util.ArrayList;

 public class ColumnStringListCallable implements java.util.concurrent.Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final ProfileDao2 database;

  public ColumnStringListCallable( ProfileDao2 database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public void finalize() {
    this.query.release();
  }

  @Override
   public Object call() {
    database.database.c();
    try {
      final androidx.room.RoomSQLiteQuery temp = query;
      final android.database.Cursor c = androidx.room.util.DBUtil.query(database.database, temp, false, null);
      try {
        final java.util.List<java.lang.String> _result = new ArrayList<java.lang.String>(c.getCount());
        while(c.moveToNext()) {
          final java.lang.String _item;
          _item = c.getString(0);
          _result.add(_item);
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
