/*
 * Holds the state of ProfileCollectionDao's getOrCreateCollection across suspensions: three saved
 * object slots, a label, the last result and the DAO it works on.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: ProfileCollectionDao.kt */
@DebugMetadata(c = "com.renmetix.androidcore.engine.database.dao.ProfileCollectionDao$DefaultImpls", f = "ProfileCollectionDao.kt", l = {44, 48, 49}, m = "getOrCreateCollection")
public final class GetOrCreateCollectionContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final ProfileCollectionDao this$0;

    public GetOrCreateCollectionContinuation(ProfileCollectionDao profileCollectionDao, Continuation continuation) {
        super(continuation);
        this.this$0 = profileCollectionDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resume value, sets the top bit of label while keeping its lower bits, and
        // then passes this object back into q1 with two null arguments.
        this.label |= Integer.MIN_VALUE;
        return e.d.a.b.c.q.d.q1(null, null, this);
    }
}
