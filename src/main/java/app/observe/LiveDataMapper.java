/*
 * Observer that feeds a MediatorLiveData. The field second records that some value has arrived,
 * and third holds the last value passed on.
 */
package app.observe;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/** Passes observed values on to the live data, skipping repeats of the last value. */
public final class LiveDataMapper
  implements Observer
{
  public final MediatorLiveData liveData;
  public boolean second;
  public Object third;
  
  public LiveDataMapper(MediatorLiveData liveData)
  {
    this.liveData = liveData;
  }
  
  @Override
  public void onChanged(Object value)
  {
    if (second)
    {
      // Trace A, A, null, null, B: it posts A, null, B. The first value always passes, even null.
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
    // postValue may run on any thread, and the value reaches observers later on the main thread.
    liveData.postValue(value);
  }
}
