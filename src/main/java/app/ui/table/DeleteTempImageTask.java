/*
 * A coroutine body that deletes one content URI through the app's content resolver. invoke asks
 * create for a fresh copy, which carries over the URI and the listener and stores the scope, and
 * then runs that copy's invokeSuspend. The body deletes the URI, logs any failure and returns
 * Unit.
 */
package app.ui.table;

import android.net.Uri;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*  DeleteTempImageTask - launched by picker
 *
 ****************************************************/
public final class DeleteTempImageTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public CoroutineScope scope;

    public final Uri uri;

    public final CameraResultListener listener;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation)
    {
        // Each invoke runs on a new instance made by create rather than on this one.
        return ((DeleteTempImageTask) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation)
    {
        if (continuation == null)
        {  throw new NullPointerException("completion"); }

        DeleteTempImageTask task = new DeleteTempImageTask(this.uri, continuation, this.listener);
        task.scope = (CoroutineScope) value;

        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(Object o)
    {
        e.d.a.b.c.q.d.M2(o);
        try
        {
            // The content resolver is reached through the listener's picker, so the task needs
            // only the listener and the URI.
            this.listener.picker.table.context.screen.appComponents.context.getContentResolver().delete(this.uri, null, null);
        }
        catch (Throwable e)
        {
            // Throwable is caught, so any failure to delete ends as a log entry instead of
            // propagating out of the coroutine.
            Log.e("Image picker", "Error deleting image", e);
        }
        return Unit.INSTANCE;
    }


    public DeleteTempImageTask(Uri uri, Continuation continuation, CameraResultListener listener)
    {
        // Arity 2 matches the scope and continuation parameters of invoke.
        super(2, continuation);
        this.uri = uri;
        this.listener = listener;
    }
}
