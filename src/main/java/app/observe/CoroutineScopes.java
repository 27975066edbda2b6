package app.observe;

import kotlin.Lazy;

import kotlinx.coroutines.Dispatchers;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class CoroutineScopes
{
  /**
   * Built on first use and then shared by every caller.
   */
  public static final Lazy dispatcher = kotlin.LazyKt.lazy(DispatcherProvider.INSTANCE);
  
  /**
   * The scope argument is ignored; every caller gets the same dispatcher over AsyncTask's pool.
   */
  public static final kotlinx.coroutines.CoroutineDispatcher getDispatcher(Dispatchers scope)
  {
    return (kotlinx.coroutines.CoroutineDispatcher)dispatcher.getValue();
  }

  /** Logs a coroutine's uncaught failure instead of letting it crash the app. */
  public static final CoroutineExceptionHandler exceptionHandler =
      CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> {
        // Only logs; the failed coroutine stays failed and nothing is rethrown.
        Log.e("CoroutineScopes", "Coroutine failed", error);
        return Unit.INSTANCE;
      });

  /** The dispatcher plus the logging exception handler. */
  public static final CoroutineContext contextFor(CoroutineDispatcher dispatcher)
  {
    return dispatcher.plus(exceptionHandler);
  }

  /** The background dispatcher with the logging handler (the names binding callers use). */
  public static final CoroutineContext provide(Dispatchers scope)
  {
    // The four Dispatchers overloads all return this same context.
    return contextFor(getDispatcher(scope));
  }

  public static final CoroutineContext context(Dispatchers scope)
  {
    return contextFor(getDispatcher(scope));
  }

  public static final CoroutineContext createContext(Dispatchers scope)
  {
    return contextFor(getDispatcher(scope));
  }

  public static final CoroutineContext withDispatcher(Dispatchers scope)
  {
    return contextFor(getDispatcher(scope));
  }

  /** The dispatcher plus the logging exception handler (the name Kotlin callers use). */
  public static final CoroutineContext dispatcherFor(CoroutineDispatcher dispatcher)
  {
    return contextFor(dispatcher);
  }
}
