package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

public class DeleteListCallable implements Callable {
  public final MessageDaoImpl database;

  public final List items;

  public DeleteListCallable(final MessageDaoImpl database, final List items) {
    this.database = database;
    this.items = items;
  }

  @Override
  public Object call() {
    database.database.c();
    try {
      database.deletionAdapter.handleMultiple(items);
      database.database.m();
      return kotlin.Unit.INSTANCE;
    } finally {
      database.database.h();
    }
  }
}
