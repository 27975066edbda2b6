package app.observe;

import kotlin.jvm.internal.Intrinsics;

import w.r.c0_2;
import w.r.f0_2;

/** Passes observed values on to the live data, skipping repeats of the last value. */
public final class LiveDataMapper
  implements f0_2
{
  public final c0_2 liveData;
  public boolean second;
  public Object third;
  
  public LiveDataMapper(c0_2 liveData)
  {
    this.liveData = liveData;
  }
  
  @Override
  public void c(Object value)
  {
    if (second)
    {
      if ((value != null) || (third == null))
      {
        if (Intrinsics.areEqual(third, value)) {
          return;
        }
      }
    }
    else {
      second = true;
    }
    third = value;
    liveData.i(value);
  }
}
