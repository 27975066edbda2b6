package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertEntitiesTask implements Callable {

    public final ProfileDao2 dao;
    public final List entities;

    @Override
    public Object call() {
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert(entities);
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }

    public InsertEntitiesTask(ProfileDao2 dao, List entities) {
        this.dao = dao;
        this.entities = entities;
    }
}
