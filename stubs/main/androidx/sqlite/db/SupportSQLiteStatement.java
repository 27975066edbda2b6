// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (sqlite, not served by Maven Central):
// a compiled write statement.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
