/*
 * Returns the localized empty-channel text for ChannelsGridLayout: index 0 gives the message and 1
 * the title. The context is cast to Context2 on each call, and any other index throws a
 * NullPointerException.
 */
package app.empty;

import app.article.detail.Context2;
import app.i18n.StringKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelsTextSupplier
  extends Lambda<String>
  implements Function0<String>
{
  public final int index;
  public final Object context;
  
  public ChannelsTextSupplier(int index, Object context)
  {
    super(0);
    this.index = index;
    this.context = context;
  }
  
  @Override
  public final String invoke()
  {
    int i = index;
    if (i != 0)
    {
      if (i != 1) {
        throw null;
      }
      return ((Context2)context).getLocalizer().getText(StringKey.EMPTY_CHANNEL_TITLE);
    }
    return ((Context2)context).getLocalizer().getText(StringKey.EMPTY_CHANNEL_MESSAGE);
  }
}
