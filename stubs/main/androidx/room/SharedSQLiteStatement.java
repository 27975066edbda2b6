// Stand-in for androidx.room.SharedSQLiteStatement (room-runtime, not served by Maven Central): a
// compiled statement reused by one caller at a time. mLock and mStmt are public because the shrunk
// DAO code inlines release() and reads them directly.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    public final AtomicBoolean mLock = new AtomicBoolean(false);
    private final RoomDatabase mDatabase;
    public volatile SupportSQLiteStatement mStmt;

    public SharedSQLiteStatement(RoomDatabase database) {
        mDatabase = database;
    }

    protected abstract String createQuery();

    private SupportSQLiteStatement createNewStatement() {
        return mDatabase.compileStatement(createQuery());
    }

    private SupportSQLiteStatement getStmt(boolean canUseCached) {
        if (!canUseCached) return createNewStatement();
        if (mStmt == null) mStmt = createNewStatement();
        return mStmt;
    }

    public SupportSQLiteStatement acquire() {
        mDatabase.assertNotMainThread();
        return getStmt(mLock.compareAndSet(false, true));
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == mStmt) {
            mLock.set(false);
        }
    }
}
