package app.observe;

import kotlin.Lazy;

import kotlinx.coroutines.Dispatchers;

public final class CoroutineScopes
{
  public static final Lazy dispatcher = e.d.a.b.c.q.d.N1(DispatcherProvider.INSTANCE);
  
  public static final kotlinx.coroutines.CoroutineDispatcher getDispatcher(Dispatchers scope)
  {
    return (kotlinx.coroutines.CoroutineDispatcher)dispatcher.getValue();
  }
}
