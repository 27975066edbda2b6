// Stand-in for androidx.sqlite.db.SupportSQLiteQuery (sqlite, not served by Maven Central): a
// query's SQL and the arguments it binds to a program.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);

    int getArgCount();
}
