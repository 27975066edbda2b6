/*
 * Reads every row of a prepared contact query into ContactProfile objects inside one transaction.
 * Column positions are resolved once, and each row is then mapped field by field into the list.
 * The cursor and the statement are released in finally blocks before the transaction ends, whether
 * or not mapping succeeds.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.article.entity.ContactProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import w.b.k.o;

public class ContactListQuery implements Callable<List<ContactProfile>> {
  /**
   * Owned by this callable once it runs: it is released after the cursor closes, so it must not be
   * reused afterwards.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Only its database field is used, for the transaction and the query.
   */
  public final ConversationDao this_contactList;

  public ContactListQuery(final ConversationDao profileDao2, final RoomSQLiteQuery argStatement) {
    this.this_contactList = profileDao2;
    this.statement = argStatement;
  }

  @Override
  public List<ContactProfile> call() throws Exception {
    // The read runs inside a transaction that commits only if setTransactionSuccessful is reached;
    // an exception ends it without that mark.
    this_contactList.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this_contactList.database, statement, false, null);
      try {
        // Each value serves as a column position in the row loop, so names are looked up once
        // instead of per row.
        final int _cursorIndexOfUid = o.k0(_cursor, "uid");
        final int _cursorIndexOfFullName = o.k0(_cursor, "fullName");
        final int _cursorIndexOfFirstName = o.k0(_cursor, "firstName");
        final int _cursorIndexOfMiddleName = o.k0(_cursor, "middleName");
        final int _cursorIndexOfLastName = o.k0(_cursor, "lastName");
        final int _cursorIndexOfPrefix = o.k0(_cursor, "prefix");
        final int _cursorIndexOfJobTitle = o.k0(_cursor, "jobTitle");
        final int _cursorIndexOfCompany = o.k0(_cursor, "company");
        final int _cursorIndexOfDepartment = o.k0(_cursor, "department");
        final int _cursorIndexOfPicture = o.k0(_cursor, "picture");
        final int _cursorIndexOfPhone = o.k0(_cursor, "phone");
        final int _cursorIndexOfEmail = o.k0(_cursor, "email");
        final int _cursorIndexOfSort = o.k0(_cursor, "sort");
        final int _cursorIndexOfSortInitial = o.k0(_cursor, "sortInitial");
        final int _cursorIndexOfContent = o.k0(_cursor, "content");
        final int _cursorIndexOfLastUpdated = o.k0(_cursor, "lastUpdated");
        // Sized to the row count so the list never resizes while rows are added; an empty result
        // gives an empty list, not null.
        final List<ContactProfile> _result = new ArrayList<ContactProfile>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ContactProfile _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpFullName;
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          final String _tmpFirstName;
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          final String _tmpMiddleName;
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
          final String _tmpLastName;
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          final String _tmpPrefix;
          _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
          final String _tmpJobTitle;
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
          final String _tmpCompany;
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
          final String _tmpDepartment;
          _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
          final String _tmpPicture;
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
          final String _tmpPhone;
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          final Integer _tmpSort;
          // Nullable numbers are tested with isNull first, so SQL NULL becomes null rather than 0,
          // while a stored 3 stays 3.
          if (_cursor.isNull(_cursorIndexOfSort)) {
            _tmpSort = null;
          } else {
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          }
          final Integer _tmpSortInitial;
          if (_cursor.isNull(_cursorIndexOfSortInitial)) {
            _tmpSortInitial = null;
          } else {
            _tmpSortInitial = _cursor.getInt(_cursorIndexOfSortInitial);
          }
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          final Long _tmpLastUpdated;
          // lastUpdated follows the same rule as a Long, keeping the full 64-bit value.
          if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
            _tmpLastUpdated = null;
          } else {
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
          }
          // Positional arguments; the order must match the ContactProfile constructor.
          _item = new ContactProfile(_tmpUid,_tmpFullName,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpPrefix,_tmpJobTitle,_tmpCompany,_tmpDepartment,_tmpPicture,_tmpPhone,_tmpEmail,_tmpSort,_tmpSortInitial,_tmpContent,_tmpLastUpdated);
          _result.add(_item);
        }
        this_contactList.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Returns the statement to Room's query pool, which is why this callable is single-use.
        statement.release();
      }
    } finally {
      this_contactList.database.endTransaction();
    }
  }
}
