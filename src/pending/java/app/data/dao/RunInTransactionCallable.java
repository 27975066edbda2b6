package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class RunInTransactionCallable implements Callable {
    public final ArticleDaoImpl repository;

    public RunInTransactionCallable(ArticleDaoImpl articleDaoImpl) {
        this.repository = articleDaoImpl;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Unit unit;
        SupportSQLiteStatement statement = this.repository.deleteUnsortedStatement.a();
        this.repository.database.c();
        try {
            statement.executeUpdateDelete();
            this.repository.database.m();
            unit = Unit.INSTANCE;
        } catch (Throwable e) {
            this.repository.database.h();
            this.repository.deleteUnsortedStatement.release(statement);
            throw e;
        }
        this.repository.database.h();
        SharedSQLiteStatement sharedStatement = this.repository.deleteUnsortedStatement;
        // hand the shared statement back so it can be reused
        if (statement != null) {
            sharedStatement.release(statement);
        }
        return unit;
    }
}
