package app.data.dao;

 public class ChannelDeleteCallable implements java.util.concurrent.Callable {
  public final String channelId;

  public final MessageDaoImpl database;

  public ChannelDeleteCallable( MessageDaoImpl database,  String channelId) {
    this.database = database;
    this.channelId = channelId;
  }

  @Override
   public Object call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.deleteByWorkUuidQuery.a();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.e.bindNull(_argIndex);
    } else {
      _stmt.e.bindString(_argIndex, channelId);
    }
    database.database.c();
    try {
      _stmt.e();
      database.database.m();
      return kotlin.Unit.INSTANCE;
    } finally {
      database.database.h();
      database.deleteByWorkUuidQuery.c(_stmt);
    }
  }
}
