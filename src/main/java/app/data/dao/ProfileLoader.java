/*
 * Loads at most one contact profile: the query runs in a transaction, the first row, if any,
 * becomes a ContactProfile, and a query with no rows yields null. Every column is found by name
 * through k0 before reading. sort, sortInitial and lastUpdated are checked with isNull so a NULL
 * stays null. The query is released in finalize rather than after the call, so the loader can run
 * it again until then.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

 public class ProfileLoader implements java.util.concurrent.Callable {
  public final androidx.room.RoomSQLiteQuery query;

  public final ConversationDao database;

  public ProfileLoader( ConversationDao database,  androidx.room.RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  /**
   * Finalize is the only place this class releases the query; call leaves it open for reuse.
   */
  @Override
  public void finalize() {
    this.query.release();
  }

  @Override
   public Object call() {
    database.database.beginTransaction();
    try {
      final androidx.room.RoomSQLiteQuery temp = query;
      final android.database.Cursor c = androidx.room.util.DBUtil.query(database.database, temp, false, null);
      try {
        final int columnIndexOrThrow = w.b.k.o.k0(c, "uid");
        final int columnIndexOrThrow_1 = w.b.k.o.k0(c, "fullName");
        final int columnIndexOrThrow_2 = w.b.k.o.k0(c, "firstName");
        final int columnIndexOrThrow_3 = w.b.k.o.k0(c, "middleName");
        final int columnIndexOrThrow_4 = w.b.k.o.k0(c, "lastName");
        final int columnIndexOrThrow_5 = w.b.k.o.k0(c, "prefix");
        final int columnIndexOrThrow_6 = w.b.k.o.k0(c, "jobTitle");
        final int columnIndexOrThrow_7 = w.b.k.o.k0(c, "company");
        final int columnIndexOrThrow_8 = w.b.k.o.k0(c, "department");
        final int columnIndexOrThrow_9 = w.b.k.o.k0(c, "picture");
        final int columnIndexOrThrow_10 = w.b.k.o.k0(c, "phone");
        final int columnIndexOrThrow_11 = w.b.k.o.k0(c, "email");
        final int columnIndexOrThrow_12 = w.b.k.o.k0(c, "sort");
        final int columnIndexOrThrow_13 = w.b.k.o.k0(c, "sortInitial");
        final int columnIndexOrThrow_14 = w.b.k.o.k0(c, "content");
        final int columnIndexOrThrow_15 = w.b.k.o.k0(c, "lastUpdated");
        final app.article.entity.ContactProfile _result;
        // Only the first row is read; further matches are ignored.
        if(c.moveToFirst()) {
          final java.lang.String _tmpUid;
          _tmpUid = c.getString(columnIndexOrThrow);
          final java.lang.String _tmpFullName;
          _tmpFullName = c.getString(columnIndexOrThrow_1);
          final java.lang.String _tmpFirstName;
          _tmpFirstName = c.getString(columnIndexOrThrow_2);
          final java.lang.String _tmpMiddleName;
          _tmpMiddleName = c.getString(columnIndexOrThrow_3);
          final java.lang.String _tmpLastName;
          _tmpLastName = c.getString(columnIndexOrThrow_4);
          final java.lang.String _tmpPrefix;
          _tmpPrefix = c.getString(columnIndexOrThrow_5);
          final java.lang.String _tmpJobTitle;
          _tmpJobTitle = c.getString(columnIndexOrThrow_6);
          final java.lang.String _tmpCompany;
          _tmpCompany = c.getString(columnIndexOrThrow_7);
          final java.lang.String _tmpDepartment;
          _tmpDepartment = c.getString(columnIndexOrThrow_8);
          final java.lang.String _tmpPicture;
          _tmpPicture = c.getString(columnIndexOrThrow_9);
          final java.lang.String _tmpPhone;
          _tmpPhone = c.getString(columnIndexOrThrow_10);
          final java.lang.String _tmpEmail;
          _tmpEmail = c.getString(columnIndexOrThrow_11);
          final java.lang.Integer _tmpSort;
          // Checked before getInt so a NULL sort becomes null instead of a number; sortInitial and
          // lastUpdated follow the same pattern.
          if (c.isNull(columnIndexOrThrow_12)) {
            _tmpSort = null;
          } else {
            _tmpSort = c.getInt(columnIndexOrThrow_12);
          }
          final java.lang.Integer _tmpSortInitial;
          if (c.isNull(columnIndexOrThrow_13)) {
            _tmpSortInitial = null;
          } else {
            _tmpSortInitial = c.getInt(columnIndexOrThrow_13);
          }
          final java.lang.String _tmpContent;
          _tmpContent = c.getString(columnIndexOrThrow_14);
          final java.lang.Long _tmpLastUpdated;
          if (c.isNull(columnIndexOrThrow_15)) {
            _tmpLastUpdated = null;
          } else {
            // lastUpdated is read as a long, so values beyond the int range are kept whole.
            _tmpLastUpdated = c.getLong(columnIndexOrThrow_15);
          }
          // Argument order follows the ContactProfile constructor; a new column needs a lookup
          // above, a read here and a slot in this call.
          _result = new app.article.entity.ContactProfile(_tmpUid,_tmpFullName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpPrefix,_tmpJobTitle,_tmpCompany,_tmpDepartment,_tmpPicture,_tmpPhone,_tmpEmail,_tmpSort,_tmpSortInitial,_tmpContent,_tmpLastUpdated);
        } else {
          // No row means null, not an empty profile, and callers must handle that case.
          _result = null;
        }
        // Committed only after mapping finished, so an exception while reading skips this and the
        // transaction ends without it.
        database.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed even when mapping throws, before the transaction ends in the outer
        // finally.
        c.close();
      }
    } finally {
      database.database.endTransaction();
    }
  }
}
