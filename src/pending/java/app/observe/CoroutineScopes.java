package app.observe;

import kotlin.Lazy;

import l.a.v0;

public final class CoroutineScopes
{
  public static final Lazy dispatcher = e.d.a.b.c.q.d.N1(DispatcherProvider.INSTANCE);
  
  public static final l.a.d0_2 getDispatcher(v0 scope)
  {
    return (l.a.d0_2)dispatcher.getValue();
  }
}
