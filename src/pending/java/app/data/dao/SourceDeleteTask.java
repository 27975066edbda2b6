package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class SourceDeleteTask implements Callable {
    public final SourceDaoImpl dao;
    public final List entities;

    public SourceDeleteTask(SourceDaoImpl sourceDaoImpl, List list) {
        this.dao = sourceDaoImpl;
        this.entities = list;
    }

    @Override
    public Object call() {
        this.dao.database.c();
        try {
            this.dao.deletionAdapter.f(this.entities);
            this.dao.database.m();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.h();
        }
    }
}
