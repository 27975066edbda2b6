package app.config2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that builds the default ConfigBundle from three bundled JSON files. It has no
 * suspension point, so it finishes on the first resume.
 */
@DebugMetadata(
    c = "com.renmetix.androidcore.engine.config.BuildConfigAssetsLoader$load$2",
    f = "BuildConfigAssetsLoader.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ConfigLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final SelectorConfigLoader loader;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.throwParameterIsNullException("completion");
            throw null;
        }
        ConfigLoadContinuation continuation = new ConfigLoadContinuation(this.loader, completion);
        // The value passed to create is the coroutine scope.
        continuation.scope = (CoroutineScope)value;
        return (Continuation<Unit>)(Continuation)continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ConfigLoadContinuation)(Object)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure passed in on resume before any file is read.
        kotlin.ResultKt.throwOnFailure($result);
        // The files load in the order remote, selectors, i18n. If any load yields null, the
        // ConfigBundle constructor throws.
        return new ConfigBundle(this.loader.loadJson("core_remote.json"), this.loader.loadJson("core_selectors.json"), this.loader.loadJson("core_i18n.json"));
    }

    public ConfigLoadContinuation(SelectorConfigLoader $receiver, Continuation $completion) {
        super(2, $completion);
        this.loader = $receiver;
    }
}
