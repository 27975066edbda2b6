/*
 * Stateless Kotlin function object that reads the state out of a WorkManager WorkInfo, shared
 * through INSTANCE.
 */
package app.messenger.boundary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.work.WorkInfo;

public final class ConfigValueExtractor
  extends Lambda<WorkInfo.State>
  implements Function1<WorkInfo, WorkInfo.State>
{
  public static final ConfigValueExtractor INSTANCE = new ConfigValueExtractor();
  
  public ConfigValueExtractor()
  {
    super(1);
  }
  
  @Override
  public WorkInfo.State invoke(WorkInfo info)
  {
    WorkInfo.State state;
    // A null WorkInfo yields a null state rather than an exception, so callers must accept null.
    if (info != null) {
      state = info.getState();
    } else {
      state = null;
    }
    return state;
  }
}
