/*
 * Passes a list of articles to ArticleDaoImpl's __updateAdapterOfMagazineArticle inside one
 * transaction and returns Unit. If handleMultiple throws, setTransactionSuccessful is skipped, so
 * endTransaction rolls back every row.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertListCallable implements Callable {
    public final ArticleDaoImpl dao;
    public final List list;

    public InsertListCallable(ArticleDaoImpl articleDaoImpl, List list2) {
        this.dao = articleDaoImpl;
        this.list = list2;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__updateAdapterOfMagazineArticle.handleMultiple(this.list);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
