/*
 * Pages contact profiles from a query's cursor, turning each row into a ContactProfile in cursor
 * order. Thirteen named columns are read as strings and passed to the constructor in a fixed
 * order. Three constructor slots with no column in this query receive null. No related rows are
 * loaded, so there is a single pass.
 */
package app.data.dao;

import android.database.Cursor;

import app.article.entity.ContactProfile;

import java.util.ArrayList;
import java.util.List;

public class ProfileDataSource extends androidx.room.paging.LimitOffsetDataSource<ContactProfile> {

    /**
     * The factory argument is accepted but not stored. Only the database, query, transaction flag
     * and table names reach the superclass.
     */
    public ProfileDataSource(ProfileDataSourceFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery sqLiteQuery, boolean inTransaction, String... tables) {
        super(database, sqLiteQuery, inTransaction, tables);
    }

    @Override
    public List<ContactProfile> convertRows(Cursor cursor) {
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
        final int _cursorIndexOfContent = w.b.k.o.k0(cursor, "content");
        // Capacity is the cursor's row count, and each row adds one profile.
        final List<ContactProfile> _result = new ArrayList<ContactProfile>(cursor.getCount());
        // There is no all-null check here, unlike the article and message sources. A row of nulls
        // still yields a ContactProfile whose fields are null.
        while(cursor.moveToNext()) {
            final ContactProfile _item_1;
            final String _tmpUid_1;
            _tmpUid_1 = cursor.getString(_cursorIndexOfUid);
            final String _tmpFullName_1;
            _tmpFullName_1 = cursor.getString(_cursorIndexOfFullName);
            final String _tmpFirstName_1;
            _tmpFirstName_1 = cursor.getString(_cursorIndexOfFirstName);
            final String _tmpMiddleName_1;
            _tmpMiddleName_1 = cursor.getString(_cursorIndexOfMiddleName);
            final String _tmpLastName_1;
            _tmpLastName_1 = cursor.getString(_cursorIndexOfLastName);
            final String _tmpPrefix_1;
            _tmpPrefix_1 = cursor.getString(_cursorIndexOfPrefix);
            final String _tmpJobTitle_1;
            _tmpJobTitle_1 = cursor.getString(_cursorIndexOfJobTitle);
            final String _tmpCompany_1;
            _tmpCompany_1 = cursor.getString(_cursorIndexOfCompany);
            final String _tmpDepartment_1;
            _tmpDepartment_1 = cursor.getString(_cursorIndexOfDepartment);
            final String _tmpPicture_1;
            _tmpPicture_1 = cursor.getString(_cursorIndexOfPicture);
            final String _tmpPhone_1;
            _tmpPhone_1 = cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail_1;
            _tmpEmail_1 = cursor.getString(_cursorIndexOfEmail);
            final String _tmpContent_1;
            _tmpContent_1 = cursor.getString(_cursorIndexOfContent);
            // Positions 13, 14 and 16 are passed null. Every other argument follows the column
            // order read above, and reordering them would still compile because all of them are
            // Strings.
            _item_1 = new ContactProfile(_tmpUid_1,_tmpFullName_1,_tmpFirstName_1,_tmpMiddleName_1,_tmpLastName_1,_tmpPrefix_1,_tmpJobTitle_1,_tmpCompany_1,_tmpDepartment_1,_tmpPicture_1,_tmpPhone_1,_tmpEmail_1,null,null,_tmpContent_1,null);
            _result.add(_item_1);
        }
        return _result;
    }
}
