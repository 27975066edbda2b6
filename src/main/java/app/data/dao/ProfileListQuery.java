/*
 * Paging data source that turns each page of query rows into ContactProfile objects. The
 * LimitOffsetDataSource base runs the query for each page with its own limit and offset and hands
 * the cursor to convertRows. convertRows looks up every column by name and reads the rows in
 * order. Invalidation and transaction use follow the arguments that ProfileDataSourceFactory2
 * passes in.
 */
package app.data.dao;

import java.util.ArrayList;

 public class ProfileListQuery extends androidx.room.paging.LimitOffsetDataSource<app.article.entity.ContactProfile> {
  /**
   * The tables list names what must change for the source to be invalidated; the factory passes
   * profile and collectionProfiles.
   */
  public ProfileListQuery( ProfileDataSourceFactory2 producer,  androidx.room.RoomDatabase __db,
       androidx.room.RoomSQLiteQuery __statement,  boolean inTransaction,
       java.lang.String... tables) {
    super(__db, __statement, inTransaction, tables);

  }

  @Override
   public java.util.List<app.article.entity.ContactProfile> convertRows( android.database.Cursor cursor) {
    // Column positions are resolved by name once per page through k0, then reused for each row of
    // that page.
    final int _cursorIndexOfUid = w.b.k.o.k0(cursor, "uid");
    final int _cursorIndexOfFullName = w.b.k.o.k0(cursor, "fullName");
    final int _cursorIndexOfFirstName = w.b.k.o.k0(cursor, "firstName");
    final int _cursorIndexOfMiddleName = w.b.k.o.k0(cursor, "middleName");
    final int _cursorIndexOfLastName = w.b.k.o.k0(cursor, "lastName");
    final int _cursorIndexOfPrefix = w.b.k.o.k0(cursor, "prefix");
    final int _cursorIndexOfJobTitle = w.b.k.o.k0(cursor, "jobTitle");
    final int _cursorIndexOfCompany = w.b.k.o.k0(cursor, "company");
    final int _cursorIndexOfDepartment = w.b.k.o.k0(cursor, "department");
    final int _cursorIndexOfPicture = w.b.k.o.k0(cursor, "picture");
    final int _cursorIndexOfPhone = w.b.k.o.k0(cursor, "phone");
    final int _cursorIndexOfEmail = w.b.k.o.k0(cursor, "email");
    final int _cursorIndexOfSort = w.b.k.o.k0(cursor, "sort");
    final int _cursorIndexOfSortInitial = w.b.k.o.k0(cursor, "sortInitial");
    final int _cursorIndexOfContent = w.b.k.o.k0(cursor, "content");
    final int _cursorIndexOfLastUpdated = w.b.k.o.k0(cursor, "lastUpdated");
    // Presized to the cursor's row count; an empty page gives an empty list.
    final java.util.List<app.article.entity.ContactProfile> _result = new ArrayList<app.article.entity.ContactProfile>(cursor.getCount());
    while (cursor.moveToNext()) {
      final app.article.entity.ContactProfile _item;
      final java.lang.String _tmpUid;
      _tmpUid = cursor.getString(_cursorIndexOfUid);
      final java.lang.String _tmpFullName;
      _tmpFullName = cursor.getString(_cursorIndexOfFullName);
      final java.lang.String _tmpFirstName;
      _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
      final java.lang.String _tmpMiddleName;
      _tmpMiddleName = cursor.getString(_cursorIndexOfMiddleName);
      final java.lang.String _tmpLastName;
      _tmpLastName = cursor.getString(_cursorIndexOfLastName);
      final java.lang.String _tmpPrefix;
      _tmpPrefix = cursor.getString(_cursorIndexOfPrefix);
      final java.lang.String _tmpJobTitle;
      _tmpJobTitle = cursor.getString(_cursorIndexOfJobTitle);
      final java.lang.String _tmpCompany;
      _tmpCompany = cursor.getString(_cursorIndexOfCompany);
      final java.lang.String _tmpDepartment;
      _tmpDepartment = cursor.getString(_cursorIndexOfDepartment);
      final java.lang.String _tmpPicture;
      _tmpPicture = cursor.getString(_cursorIndexOfPicture);
      final java.lang.String _tmpPhone;
      _tmpPhone = cursor.getString(_cursorIndexOfPhone);
      final java.lang.String _tmpEmail;
      _tmpEmail = cursor.getString(_cursorIndexOfEmail);
      final java.lang.Integer _tmpSort;
      // sort, sortInitial and lastUpdated are the nullable numeric fields: isNull is checked first
      // so a NULL stays null rather than becoming the number getInt or getLong gives.
      if (cursor.isNull(_cursorIndexOfSort)) {
        _tmpSort = null;
      } else {
        _tmpSort = cursor.getInt(_cursorIndexOfSort);
      }
      final java.lang.Integer _tmpSortInitial;
      if (cursor.isNull(_cursorIndexOfSortInitial)) {
        _tmpSortInitial = null;
      } else {
        _tmpSortInitial = cursor.getInt(_cursorIndexOfSortInitial);
      }
      final java.lang.String _tmpContent;
      _tmpContent = cursor.getString(_cursorIndexOfContent);
      final java.lang.Long _tmpLastUpdated;
      if (cursor.isNull(_cursorIndexOfLastUpdated)) {
        _tmpLastUpdated = null;
      } else {
        // lastUpdated is read as a long, so values beyond the int range are kept whole.
        _tmpLastUpdated = cursor.getLong(_cursorIndexOfLastUpdated);
      }
      // Sixteen arguments in the ContactProfile constructor's order; a new column needs its lookup
      // above, its read in the loop and its place here.
      _item = new app.article.entity.ContactProfile(_tmpUid,_tmpFullName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpPrefix,_tmpJobTitle,_tmpCompany,_tmpDepartment,_tmpPicture,_tmpPhone,_tmpEmail,_tmpSort,_tmpSortInitial,_tmpContent,_tmpLastUpdated);
      _result.add(_item);
    }
    // Rows come back in cursor order, which is the query's order within this page.
    return _result;
  }
}
