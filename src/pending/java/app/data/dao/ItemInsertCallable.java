package app.data.dao;

import app.article.entity.ContactProfile;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class ItemInsertCallable implements Callable {
  public final ContactProfile entity;

  public final ProfileDao2 database;

  public ItemInsertCallable(ProfileDao2 database, ContactProfile entity) {
    this.database = database;
    this.entity = entity;
  }

  @Override
  public Object call() {
    database.__db.beginTransaction();
    try {
      database.__insertionAdapterOfContactProfile.f(entity);
      database.__db.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      database.__db.endTransaction();
    }
  }
}
