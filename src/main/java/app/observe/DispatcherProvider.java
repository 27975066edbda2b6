/*
 * Zero-argument function that builds the coroutine dispatcher; CoroutineScopes.dispatcher calls it
 * lazily and keeps the result.
 */
package app.observe;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DispatcherProvider
  extends Lambda<kotlinx.coroutines.CoroutineDispatcher>
  implements Function0<kotlinx.coroutines.CoroutineDispatcher>
{
  public static final DispatcherProvider INSTANCE = new DispatcherProvider();
  
  public DispatcherProvider()
  {
    super(0);
  }
  
  @Override
  public kotlinx.coroutines.CoroutineDispatcher invoke()
  {
    Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
    Intrinsics.checkNotNullExpressionValue(executor, "AsyncTask.THREAD_POOL_EXECUTOR");
    // The shared AsyncTask thread pool executor is handed to z, and its result is returned as the
    // dispatcher.
    return a0.v.c.k.z(executor);
  }
}
