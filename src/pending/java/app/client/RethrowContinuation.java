package app.client;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.renmetix.androidcore.engine.CoroutineUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.renmetix.androidcore.engine.CoroutineUtilsKt", f = "CoroutineUtils.kt", l = 8, m = "rethrow")
public final class RethrowContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public Object value;

    public RethrowContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return CoroutineUtilsKt.rethrow(null, this);
    }
}
