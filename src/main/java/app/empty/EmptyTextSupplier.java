/*
 * Resolves a layout's empty-state text, where index 1 gives the title and 0 the message, and any
 * other index throws a NullPointerException.
 */
package app.empty;

import app.article.detail.Context2;
import app.theme.StyleKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyTextSupplier
  extends Lambda<String>
  implements Function0<String>
{
  public final int index;
  public final Object layout;
  public final Object context;
  
  public EmptyTextSupplier(int index, Object layout, Object context)
  {
    super(0);
    this.index = index;
    this.layout = layout;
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
      // A configured EMPTY_TITLE style goes through localize; without it the layout's
      // getErrorTitle is used, which dispatches to a subclass override such as MagazineLayout's
      // channel title.
      String title = ((ContentLayout)layout).getStringStyle(StyleKey.EMPTY_TITLE);
      return title != null ? ((Context2)context).getLocalizer().localize(title) : ((ContentLayout)layout).getErrorTitle();
    }
    String message = ((ContentLayout)layout).getStringStyle(StyleKey.EMPTY_MESSAGE);
    return message != null ? ((Context2)context).getLocalizer().localize(message) : ((ContentLayout)layout).getErrorMessage();
  }
}
