package app.messenger.boundary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import w.f0.r;

public final class ConfigValueExtractor
  extends Lambda
  implements Function1<r, r.a>
{
  public static final ConfigValueExtractor INSTANCE = new ConfigValueExtractor();
  
  public ConfigValueExtractor()
  {
    super(1);
  }
  
  @Override
  public r.a invoke(r info)
  {
    r.a state;
    if (info != null) {
      state = info.b;
    } else {
      state = null;
    }
    return state;
  }
}
