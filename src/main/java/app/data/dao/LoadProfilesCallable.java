/*
 * Maps every row of a prepared profile query to a ContactProfile, in cursor order, inside a
 * transaction on ConversationDao's database. Text columns are read as they are and stay null when
 * empty. The numeric columns sort, sortInitial and lastUpdated are checked with isNull, so a
 * missing value becomes null rather than a number. Only the cursor is closed after call; the
 * statement is released in finalize, so the instance can be called again until it is collected.
 */
package app.data.dao;

import app.core.data.local.db.dao.ConversationDao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.article.entity.ContactProfile;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LoadProfilesCallable implements Callable {
    public final ConversationDao database;
    public final RoomSQLiteQuery statement;

    public LoadProfilesCallable(ConversationDao pProfileDao2, RoomSQLiteQuery roomQuery) {
        this.database = pProfileDao2;
        this.statement = roomQuery;
    }

    @Override
    public void finalize() {
        // Releasing the statement here ties its lifetime to this object rather than to any single
        // call; the garbage collector decides when that happens.
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        ArrayList profiles;
        this.database.database.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database.database, this.statement, false, null);
            try {
                ContactProfile contactProfile;
                int uidIndex = w.b.k.o.k0(query, "uid");
                int fullNameIndex = w.b.k.o.k0(query, "fullName");
                int firstNameIndex = w.b.k.o.k0(query, "firstName");
                int middleNameIndex = w.b.k.o.k0(query, "middleName");
                int lastNameIndex = w.b.k.o.k0(query, "lastName");
                int prefixIndex = w.b.k.o.k0(query, "prefix");
                int jobTitleIndex = w.b.k.o.k0(query, "jobTitle");
                int companyIndex = w.b.k.o.k0(query, "company");
                int departmentIndex = w.b.k.o.k0(query, "department");
                int pictureIndex = w.b.k.o.k0(query, "picture");
                int phoneIndex = w.b.k.o.k0(query, "phone");
                int emailIndex = w.b.k.o.k0(query, "email");
                int sortIndex = w.b.k.o.k0(query, "sort");
                int sortInitialIndex = w.b.k.o.k0(query, "sortInitial");
                int contentIndex = w.b.k.o.k0(query, "content");
                int lastUpdatedIndex = w.b.k.o.k0(query, "lastUpdated");
                // Presized to the row count. An empty result returns an empty list, not null.
                profiles = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String uid = query.getString(uidIndex);
                    String fullName = query.getString(fullNameIndex);
                    String firstName = query.getString(firstNameIndex);
                    String middleName = query.getString(middleNameIndex);
                    String lastName = query.getString(lastNameIndex);
                    String prefix = query.getString(prefixIndex);
                    String jobTitle = query.getString(jobTitleIndex);
                    String company = query.getString(companyIndex);
                    String department = query.getString(departmentIndex);
                    String picture = query.getString(pictureIndex);
                    String phone = query.getString(phoneIndex);
                    String email = query.getString(emailIndex);
                    // sortInitial starts out null and is set only when its column holds a value.
                    // sort follows the same rule in a single expression, so a row with sort 3 and
                    // an empty sortInitial gives 3 and null.
                    Integer sortInitial = null;
                    Integer sort = query.isNull(sortIndex) ? null : Integer.valueOf(query.getInt(sortIndex));
                    if (!query.isNull(sortInitialIndex)) {
                        sortInitial = Integer.valueOf(query.getInt(sortInitialIndex));
                    }
                    String content = query.getString(contentIndex);
                    Long lastUpdated = null;
                    if (!query.isNull(lastUpdatedIndex)) {
                        // Read with getLong, so values beyond the int range are kept intact.
                        lastUpdated = Long.valueOf(query.getLong(lastUpdatedIndex));
                    }
                    // Arguments follow the constructor's order, in which sort comes before
                    // sortInitial and content comes before lastUpdated.
                    contactProfile = new ContactProfile(uid, fullName, firstName, middleName, lastName, prefix, jobTitle, company, department, picture, phone, email, sort, sortInitial, content, lastUpdated);
                    profiles.add(contactProfile);
                }
                // Reached only when every row has converted. An exception skips this line, so the
                // outer endTransaction ends the transaction without marking it successful.
                this.database.database.setTransactionSuccessful();
                return profiles;
            } finally {
                query.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
