/*
 * Reads and writes contact profiles in the Profile table and their links to collections in
 * collectionProfiles, on top of a Room database. The constructor builds an insert adapter, an
 * update adapter and two shared delete statements. The write methods hand these to helper
 * callables together with `this` and run them through CoroutinesRoom. One-shot reads acquire and
 * bind a pooled query on the calling thread, then run a Callable that maps cursor rows to
 * ContactProfile and releases the query in finally. Observable and paged reads pass the bound
 * query to LiveData or DataSource factories and do not release it here. Queries that take a uid
 * list expand a (:list) token into one placeholder per element, bind the fixed arguments, then
 * bind the list.
 */
package app.core.data.local.db.dao;

import android.database.Cursor;

import app.article.entity.ContactProfile;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is public, and each helper callable is constructed with `this`.
 */
public final class ConversationDao implements app.data.dao.ProfileDao {
    /**
     * Supplies the transactions, the coroutine execution and the invalidation tracker that every
     * method here uses.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Uses INSERT OR REPLACE, so inserting a profile whose uid already exists replaces that row
     * and all 16 of its columns.
     */
    public final androidx.room.EntityInsertionAdapter<ContactProfile> insertAdapter;

    /**
     * Uses UPDATE OR ABORT and matches rows by uid; a constraint failure aborts the statement
     * instead of replacing rows.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<ContactProfile> updateAdapter;

    /**
     * Removes only the link rows of one collection and leaves the profile rows in place.
     */
    public final androidx.room.SharedSQLiteStatement deleteCollectionProfiles;

    /**
     * Deletes profiles that no link row references, so it only catches the profiles of a
     * collection after that collection's link rows are gone.
     */
    public final androidx.room.SharedSQLiteStatement deleteOrphanProfiles;

    public ConversationDao(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<ContactProfile>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 16 in bind below, so adding or
                // moving a column means changing both.
                return "INSERT OR REPLACE INTO `Profile` (`uid`,`fullName`,`firstName`,`middleName`,`lastName`,`prefix`,`jobTitle`,`company`,`department`,`picture`,`phone`,`email`,`sort`,`sortInitial`,`content`,`lastUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ContactProfile entity) {
                // Each field is null-checked and bound as SQL NULL when absent, at the index that
                // matches its position in the column list.
                if (entity.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUid());
                }
                if (entity.getFullName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFullName());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFirstName());
                }
                if (entity.getMiddleName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMiddleName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLastName());
                }
                if (entity.getPrefix() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPrefix());
                }
                if (entity.getJobTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getJobTitle());
                }
                if (entity.getCompany() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCompany());
                }
                if (entity.getDepartment() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDepartment());
                }
                if (entity.getPicture() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPicture());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPhone());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getEmail());
                }
                // sort, sortInitial and lastUpdated are boxed numbers, so each is null-checked
                // first and then bound with bindLong as a long.
                if (entity.getSort() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getSort());
                }
                if (entity.getSortInitial() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getSortInitial());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getContent());
                }
                if (entity.getLastUpdated() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getLastUpdated());
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<ContactProfile>(database) {
            @Override
            public String createQuery() {
                // There are 17 placeholders: 16 SET values plus the WHERE uid. The entity's uid
                // fills both index 1 and index 17, so the matched row keeps its uid.
                return "UPDATE OR ABORT `Profile` SET `uid` = ?,`fullName` = ?,`firstName` = ?,`middleName` = ?,`lastName` = ?,`prefix` = ?,`jobTitle` = ?,`company` = ?,`department` = ?,`picture` = ?,`phone` = ?,`email` = ?,`sort` = ?,`sortInitial` = ?,`content` = ?,`lastUpdated` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ContactProfile entity) {
                if (entity.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUid());
                }
                if (entity.getFullName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFullName());
                }
                if (entity.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFirstName());
                }
                if (entity.getMiddleName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMiddleName());
                }
                if (entity.getLastName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLastName());
                }
                if (entity.getPrefix() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPrefix());
                }
                if (entity.getJobTitle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getJobTitle());
                }
                if (entity.getCompany() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCompany());
                }
                if (entity.getDepartment() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDepartment());
                }
                if (entity.getPicture() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPicture());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPhone());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getEmail());
                }
                if (entity.getSort() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getSort());
                }
                if (entity.getSortInitial() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getSortInitial());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getContent());
                }
                if (entity.getLastUpdated() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getLastUpdated());
                }
                // The WHERE uid is bound again from the same entity; a null uid binds NULL, and
                // because uid = NULL is never true in SQL, no row is updated.
                if (entity.getUid() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getUid());
                }
            }
        };
        this.deleteCollectionProfiles = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite ignores case in table names, so collectionprofiles and collectionProfiles
                // refer to the same table.
                final String query = "DELETE FROM collectionprofiles WHERE collectionProfiles.collectionId=?";
                return query;
            }
        };
        this.deleteOrphanProfiles = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM profile WHERE uid NOT IN (SELECT profileId FROM collectionProfiles)";
                return query;
            }
        };
    }

    /**
     * Returns only the uids of the profiles linked to one collection, which is cheaper than
     * mapping whole ContactProfile rows.
     */
    public Object getProfileUidsByCollectionId(
            final long collectionId,
            final Continuation<? super List<String>> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT profile.uid FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE collectionProfiles.collectionId=?", 1);
        _statement.bindLong(1, collectionId);
        // The true flag makes CoroutinesRoom run the callable as a transaction. The query was
        // bound before this point, so the callable only reads it.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                database.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        // The list is sized to the row count up front, so it does not grow while
                        // the rows are read.
                        final List<String> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            // Column 0 is the only selected column, profile.uid.
                            _result.add(_cursor.getString(0));
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The query is released right after the cursor closes, so each call of
                        // this method has to acquire its own.
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Selects each Profile column under an alias equal to its name, so the name lookups below find
     * them even though the query joins two tables.
     */
    public Object getProfilesByCollectionId(final long collectionId,
                    final Continuation<? super List<ContactProfile>> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `Profile`.`uid` AS `uid`, `Profile`.`fullName` AS `fullName`, `Profile`.`firstName` AS `firstName`, `Profile`.`middleName` AS `middleName`, `Profile`.`lastName` AS `lastName`, `Profile`.`prefix` AS `prefix`, `Profile`.`jobTitle` AS `jobTitle`, `Profile`.`company` AS `company`, `Profile`.`department` AS `department`, `Profile`.`picture` AS `picture`, `Profile`.`phone` AS `phone`, `Profile`.`email` AS `email`, `Profile`.`sort` AS `sort`, `Profile`.`sortInitial` AS `sortInitial`, `Profile`.`content` AS `content`, `Profile`.`lastUpdated` AS `lastUpdated` FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE collectionProfiles.collectionId=?", 1);
        _statement.bindLong(1, collectionId);
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<List<ContactProfile>>() {
            @Override
            public List<ContactProfile> call() {
                database.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfUid = w.b.k.o.k0(_cursor, "uid");
                        final int _cursorIndexOfFullName = w.b.k.o.k0(_cursor, "fullName");
                        final int _cursorIndexOfFirstName = w.b.k.o.k0(_cursor, "firstName");
                        final int _cursorIndexOfMiddleName = w.b.k.o.k0(_cursor, "middleName");
                        final int _cursorIndexOfLastName = w.b.k.o.k0(_cursor, "lastName");
                        final int _cursorIndexOfPrefix = w.b.k.o.k0(_cursor, "prefix");
                        final int _cursorIndexOfJobTitle = w.b.k.o.k0(_cursor, "jobTitle");
                        final int _cursorIndexOfCompany = w.b.k.o.k0(_cursor, "company");
                        final int _cursorIndexOfDepartment = w.b.k.o.k0(_cursor, "department");
                        final int _cursorIndexOfPicture = w.b.k.o.k0(_cursor, "picture");
                        final int _cursorIndexOfPhone = w.b.k.o.k0(_cursor, "phone");
                        final int _cursorIndexOfEmail = w.b.k.o.k0(_cursor, "email");
                        final int _cursorIndexOfSort = w.b.k.o.k0(_cursor, "sort");
                        final int _cursorIndexOfSortInitial = w.b.k.o.k0(_cursor, "sortInitial");
                        final int _cursorIndexOfContent = w.b.k.o.k0(_cursor, "content");
                        final int _cursorIndexOfLastUpdated = w.b.k.o.k0(_cursor, "lastUpdated");
                        // One ContactProfile is built per joined row, in the row order SQLite
                        // returns, because the query has no ORDER BY.
                        final List<ContactProfile> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _tmpUid = _cursor.getString(_cursorIndexOfUid);
                            final String _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                            final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
                            final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            final String _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                            final String _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                            final String _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                            final String _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                            final String _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
                            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            // The nullable numeric columns are checked with isNull first, so SQL
                            // NULL becomes a null Integer or Long rather than a number.
                            final Integer _tmpSort = _cursor.isNull(_cursorIndexOfSort) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSort));
                            final Integer _tmpSortInitial = _cursor.isNull(_cursorIndexOfSortInitial) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortInitial));
                            final String _tmpContent = _cursor.getString(_cursorIndexOfContent);
                            final Long _tmpLastUpdated = _cursor.isNull(_cursorIndexOfLastUpdated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUpdated));
                            // The constructor arguments must follow the field order of
                            // ContactProfile, which here matches the column order of the table.
                            _result.add(new ContactProfile(_tmpUid, _tmpFullName, _tmpFirstName, _tmpMiddleName, _tmpLastName, _tmpPrefix, _tmpJobTitle,
                                    _tmpCompany, _tmpDepartment, _tmpPicture, _tmpPhone, _tmpEmail, _tmpSort, _tmpSortInitial, _tmpContent, _tmpLastUpdated));
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * A null uid is bound as NULL, and uid = NULL matches no row, so the result is then null.
     */
    public Object getProfileByUid(final String uid,
                    final Continuation<? super ContactProfile> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT `Profile`.`uid` AS `uid`, `Profile`.`fullName` AS `fullName`, `Profile`.`firstName` AS `firstName`, `Profile`.`middleName` AS `middleName`, `Profile`.`lastName` AS `lastName`, `Profile`.`prefix` AS `prefix`, `Profile`.`jobTitle` AS `jobTitle`, `Profile`.`company` AS `company`, `Profile`.`department` AS `department`, `Profile`.`picture` AS `picture`, `Profile`.`phone` AS `phone`, `Profile`.`email` AS `email`, `Profile`.`sort` AS `sort`, `Profile`.`sortInitial` AS `sortInitial`, `Profile`.`content` AS `content`, `Profile`.`lastUpdated` AS `lastUpdated` FROM profile WHERE uid=?", 1);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<ContactProfile>() {
            @Override
            public ContactProfile call() {
                database.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        final int _cursorIndexOfUid = w.b.k.o.k0(_cursor, "uid");
                        final int _cursorIndexOfFullName = w.b.k.o.k0(_cursor, "fullName");
                        final int _cursorIndexOfFirstName = w.b.k.o.k0(_cursor, "firstName");
                        final int _cursorIndexOfMiddleName = w.b.k.o.k0(_cursor, "middleName");
                        final int _cursorIndexOfLastName = w.b.k.o.k0(_cursor, "lastName");
                        final int _cursorIndexOfPrefix = w.b.k.o.k0(_cursor, "prefix");
                        final int _cursorIndexOfJobTitle = w.b.k.o.k0(_cursor, "jobTitle");
                        final int _cursorIndexOfCompany = w.b.k.o.k0(_cursor, "company");
                        final int _cursorIndexOfDepartment = w.b.k.o.k0(_cursor, "department");
                        final int _cursorIndexOfPicture = w.b.k.o.k0(_cursor, "picture");
                        final int _cursorIndexOfPhone = w.b.k.o.k0(_cursor, "phone");
                        final int _cursorIndexOfEmail = w.b.k.o.k0(_cursor, "email");
                        final int _cursorIndexOfSort = w.b.k.o.k0(_cursor, "sort");
                        final int _cursorIndexOfSortInitial = w.b.k.o.k0(_cursor, "sortInitial");
                        final int _cursorIndexOfContent = w.b.k.o.k0(_cursor, "content");
                        final int _cursorIndexOfLastUpdated = w.b.k.o.k0(_cursor, "lastUpdated");
                        final ContactProfile _result;
                        // Only the first matching row is mapped; the query relies on uid picking
                        // out a single profile.
                        if (_cursor.moveToFirst()) {
                            final String _tmpUid = _cursor.getString(_cursorIndexOfUid);
                            final String _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                            final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            final String _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
                            final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            final String _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
                            final String _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
                            final String _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
                            final String _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
                            final String _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
                            final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            final String _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            final Integer _tmpSort = _cursor.isNull(_cursorIndexOfSort) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSort));
                            final Integer _tmpSortInitial = _cursor.isNull(_cursorIndexOfSortInitial) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortInitial));
                            final String _tmpContent = _cursor.getString(_cursorIndexOfContent);
                            final Long _tmpLastUpdated = _cursor.isNull(_cursorIndexOfLastUpdated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUpdated));
                            _result = new ContactProfile(_tmpUid, _tmpFullName, _tmpFirstName, _tmpMiddleName, _tmpLastName, _tmpPrefix, _tmpJobTitle,
                                    _tmpCompany, _tmpDepartment, _tmpPicture, _tmpPhone, _tmpEmail, _tmpSort, _tmpSortInitial, _tmpContent, _tmpLastUpdated);
                        } else {
                            // A missing profile gives null, and the transaction is still marked
                            // successful.
                            _result = null;
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The inner join requires the profile row to exist as well, so a link row whose profile is
     * missing gives false.
     */
    public Object existsInCollection(final String profileId,
                    final long collectionId,
                    final Continuation<? super java.lang.Boolean> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT uid FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE collectionProfiles.profileId=? AND collectionProfiles.collectionId=?)", 2);
        if (profileId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, profileId);
        }
        _statement.bindLong(2, collectionId);
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                database.beginTransaction();
                try {
                    Boolean _result = null;
                    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                    try {
                        // SELECT EXISTS returns exactly one row holding 0 or 1; the null paths
                        // below leave _result null only if that does not hold.
                        if (_cursor.moveToFirst()) {
                            final Integer _tmp;
                            if (_cursor.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(0);
                            }
                            if (_tmp != null) {
                                // 1 becomes true and 0 becomes false.
                                _result = _tmp != 0;
                            }
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    public Object exists(final String uid,
                    final Continuation<? super java.lang.Boolean> $completion) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM profile WHERE uid=?)", 1);
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        // Runs outside a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With no transaction there is nothing to commit, so the result is returned right
                // after the read.
                Boolean _result = null;
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp != null) {
                            _result = _tmp != 0;
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final ContactProfile profile, final Continuation<? super kotlin.Unit> $completion) {
        // Only the profile and `this` are handed over; the callable runs in a transaction because
        // the flag passed is true.
        return androidx.room.CoroutinesRoom.execute(database, true, new app.data.dao.ItemInsertCallable(this, profile), (Continuation) $completion);
    }

    @Override
    public Object saveList(final List<ContactProfile> profiles, final Continuation<? super kotlin.Unit> $completion) {
        // The whole list goes to one callable, so it runs within a single call of
        // CoroutinesRoom.execute.
        return androidx.room.CoroutinesRoom.execute(database, true, new app.data.dao.InsertEntitiesTask(this, profiles), (Continuation) $completion);
    }

    @Override
    public Object updateList(final List<ContactProfile> profiles, final Continuation<? super kotlin.Unit> $completion) {
        // As with saveList, the list goes to one callable run as a transaction, here
        // SaveListCallable.
        return androidx.room.CoroutinesRoom.execute(database, true, new app.data.dao.SaveListCallable(this, profiles), (Continuation) $completion);
    }

    @Override
    public Object deleteById(final long collectionId, final Continuation<? super kotlin.Unit> $completion) {
        // The id passed is a collection id, not a profile uid.
        return androidx.room.CoroutinesRoom.execute(database, true, new app.data.dao.DeleteByIdCall(this, collectionId), $completion);
    }

    @Override
    public Object clearAll(final Continuation<? super kotlin.Unit> $completion) {
        // Runs ClearAllCall with only `this`; there is no argument to filter on.
        return androidx.room.CoroutinesRoom.execute(database, true, new app.data.dao.ClearAllCall(this), $completion);
    }

    /**
     * Ends with "WHERE " including the space, so callers append their conditions directly after
     * it.
     */
    private static final String PROFILE_IN_COLLECTION = "FROM profile INNER JOIN collectionProfiles ON profile.uid=collectionProfiles.profileId WHERE ";

    /** The statement for {@code sql} with {@code (?,...)} in place of each {@code (:list)}, one placeholder per element. */
    private static androidx.room.RoomSQLiteQuery acquireWithList(final String sql, final int fixedArgs, final List<String> list) {
        // A null list counts as size 0. Then no placeholders are appended, the token becomes "()"
        // and only fixedArgs arguments are reserved; SQLite accepts an empty list, and NOT IN ()
        // is true for every row.
        final int size = list == null ? 0 : list.size();
        final StringBuilder _stringBuilder = new StringBuilder();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, size);
        // Example: a list of 3 with fixedArgs 1 turns "(:list)" into "(?,?,?)" and reserves 4
        // arguments. String.replace changes every occurrence, so sql must contain the token
        // exactly once for the count to be right.
        return androidx.room.RoomSQLiteQuery.acquire(sql.replace("(:list)", "(" + _stringBuilder + ")"), fixedArgs + size);
    }

    /**
     * Binds the items in list order starting at _argIndex and returns the next free index; for
     * example, starting at 2 with 3 items it binds 2, 3 and 4 and returns 5. A null list binds
     * nothing and returns _argIndex unchanged.
     */
    private static int bindList(final androidx.room.RoomSQLiteQuery _statement, int _argIndex, final List<String> list) {
        if (list != null) {
            for (String _item : list) {
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        return _argIndex;
    }

    /**
     * Binds NULL for a null value, which never equals anything in a WHERE or LIKE comparison.
     */
    private static void bindString(final androidx.room.RoomSQLiteQuery _statement, final int _argIndex, final String value) {
        if (value == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, value);
        }
    }

    @Override
    public androidx.lifecycle.LiveData<ContactProfile> getProfile(final String uid) {
        // SELECT * depends on the table's own column order, not on aliases.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE uid=?", 1);
        bindString(_statement, 1, uid);
        // The LiveData re-runs ProfileLoader whenever the profile table is invalidated; the true
        // flag asks for each run to be a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"profile"}, true, new app.data.dao.ProfileLoader(this, _statement));
    }

    @Override
    public Object getProfileById(final List<String> uids, final Continuation<? super List<ContactProfile>> $completion) {
        // There are no fixed arguments, so the uids are bound from index 1.
        final androidx.room.RoomSQLiteQuery _statement = acquireWithList("SELECT * FROM profile WHERE uid IN (:list)", 0, uids);
        bindList(_statement, 1, uids);
        return androidx.room.CoroutinesRoom.execute(database, true, new app.data.dao.ContactListQuery(this, _statement), $completion);
    }

    @Override
    public androidx.lifecycle.LiveData<List<String>> allNames(final long collectionId, final List<String> excludedUids) {
        // collectionId takes index 1 and the excluded uids follow from index 2; the results are
        // ordered by profile.sort.
        final androidx.room.RoomSQLiteQuery _statement = acquireWithList("SELECT fullName " + PROFILE_IN_COLLECTION + "collectionProfiles.collectionId=? AND profile.uid NOT IN (:list) ORDER BY profile.sort", 1, excludedUids);
        _statement.bindLong(1, collectionId);
        bindList(_statement, 2, excludedUids);
        // The query reads both tables, so a change to either one re-runs it.
        return database.getInvalidationTracker().createLiveData(new String[]{"profile", "collectionProfiles"}, true, new app.data.dao.StringListCallable(this, _statement));
    }

    @Override
    public androidx.lifecycle.LiveData<List<String>> searchUserNames(final String pattern, final long collectionId, final List<String> excludedUids) {
        // The pattern is bound exactly as given; no % is added here, so any wildcards such as
        // "An%" must come from the caller.
        final androidx.room.RoomSQLiteQuery _statement = acquireWithList("SELECT fullName " + PROFILE_IN_COLLECTION + "profile.fullName LIKE ? AND collectionProfiles.collectionId=? AND profile.uid NOT IN (:list) ORDER BY profile.sort", 2, excludedUids);
        bindString(_statement, 1, pattern);
        _statement.bindLong(2, collectionId);
        bindList(_statement, 3, excludedUids);
        return database.getInvalidationTracker().createLiveData(new String[]{"profile", "collectionProfiles"}, true, new app.data.dao.ColumnStringListCallable(this, _statement));
    }

    @Override
    public androidx.lifecycle.LiveData<List<String>> searchConnectionNamesAndSelf(final String pattern, final long searchCollectionId, final long collectionId, final List<String> excludedUids) {
        // DISTINCT is needed because a profile linked to both collections would otherwise come out
        // of the join twice with the same name.
        final androidx.room.RoomSQLiteQuery _statement = acquireWithList("SELECT DISTINCT fullName " + PROFILE_IN_COLLECTION + "profile.fullName LIKE ? AND collectionProfiles.collectionId IN (?, ?) AND profile.uid NOT IN (:list) ORDER BY profile.sort", 3, excludedUids);
        bindString(_statement, 1, pattern);
        _statement.bindLong(2, searchCollectionId);
        _statement.bindLong(3, collectionId);
        bindList(_statement, 4, excludedUids);
        return database.getInvalidationTracker().createLiveData(new String[]{"profile", "collectionProfiles"}, true, new app.data.dao.StringListQuery(this, _statement));
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, ContactProfile> getSearchResultProfiles(final long collectionId, final long searchCollectionId, final String pattern, final List<String> excludedUids) {
        // Returns profiles from collectionId whose name matches the pattern, plus every profile in
        // searchCollectionId whatever its name. DISTINCT collapses a profile that qualifies both
        // ways.
        final androidx.room.RoomSQLiteQuery _statement = acquireWithList("SELECT DISTINCT profile.* " + PROFILE_IN_COLLECTION + "((collectionProfiles.collectionId=? AND profile.fullName LIKE ?) OR collectionProfiles.collectionId=?) AND profile.uid NOT IN (:list) ORDER BY profile.sort", 3, excludedUids);
        _statement.bindLong(1, collectionId);
        bindString(_statement, 2, pattern);
        _statement.bindLong(3, searchCollectionId);
        bindList(_statement, 4, excludedUids);
        // The bound query is not released here; the factory takes it over.
        return new app.data.dao.ProfileDataSourceFactory(this, _statement);
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, ContactProfile> searchCollectionProfiles(final long collectionId, final List<String> excludedUids, final String pattern) {
        final androidx.room.RoomSQLiteQuery _statement = acquireWithList("SELECT profile.* " + PROFILE_IN_COLLECTION + "collectionProfiles.collectionId=? AND profile.uid NOT IN (:list) AND profile.fullName LIKE ? ORDER BY profile.sort", 2, excludedUids);
        _statement.bindLong(1, collectionId);
        // The list sits between the fixed arguments, so the pattern's index depends on its size.
        // For example, with 2 excluded uids they take 2 and 3 and the pattern takes 4; fixedArgs 2
        // counts collectionId and pattern.
        final int _argIndex = bindList(_statement, 2, excludedUids);
        bindString(_statement, _argIndex, pattern);
        return new app.data.dao.ProfileDataSourceFactory2(this, _statement);
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, ContactProfile> getCollectionProfiles(final long collectionId, final List<String> excludedUids) {
        final androidx.room.RoomSQLiteQuery _statement = acquireWithList("SELECT profile.* " + PROFILE_IN_COLLECTION + "collectionProfiles.collectionId=? AND profile.uid NOT IN (:list) ORDER BY profile.sort", 1, excludedUids);
        _statement.bindLong(1, collectionId);
        bindList(_statement, 2, excludedUids);
        // Same shape as searchCollectionProfiles but with no name filter, so there is one fixed
        // argument and the list starts at 2.
        return new app.data.dao.ProfileDataSourceFactoryAlt(this, _statement);
    }

    @Override
    public androidx.lifecycle.LiveData<Boolean> getIsInsertedFromProfile(final String uid, final long collectionId) {
        // Checks only the link table, so unlike existsInCollection it reports true even when the
        // profile row itself is missing.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM collectionProfiles WHERE profileId=? AND collectionId=?)", 2);
        bindString(_statement, 1, uid);
        _statement.bindLong(2, collectionId);
        // Only collectionProfiles is observed, which is the only table the query reads.
        return database.getInvalidationTracker().createLiveData(new String[]{"collectionProfiles"}, true, new app.data.dao.FlagQueryCallable(this, _statement));
    }
}
