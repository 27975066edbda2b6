/*
 * Computes the physical window size from display metrics and pushes it into a WindowSize live
 * data.
 */
package app.observe;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

public final class ScreenSizeReporter
{
  public final MutableLiveData<WindowSize> windowSize;
  
  public ScreenSizeReporter(MutableLiveData<WindowSize> windowSize)
  {
    this.windowSize = windowSize;
  }
  
  /** Publishes the window size in inches, rounded. */
  public final void updateWindowSize(Activity activity)
  {
    Resources resources = activity.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "activity.resources");
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // Pixels divided by dots per inch give inches; for example, 1080 px at 420 xdpi is 2.57, which
    // rounds to 3.
    int i = kotlin.math.MathKt.roundToInt(displayMetrics.widthPixels / displayMetrics.xdpi);
    int j = kotlin.math.MathKt.roundToInt(displayMetrics.heightPixels / displayMetrics.ydpi);
    WindowSize size = new WindowSize(i, j);
    // setValue must run on the main thread, as LiveData requires.
    windowSize.setValue(size);
  }
}
