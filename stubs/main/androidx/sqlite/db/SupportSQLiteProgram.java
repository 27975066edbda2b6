// Stand-in for androidx.sqlite.db.SupportSQLiteProgram (sqlite, not served by Maven Central):
// the arguments of a compiled statement or query.
package androidx.sqlite.db;

public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
