/*
 * Configures the magazine screen on top of ContentLayout with channel empty texts, the channel
 * empty image and MAGAZINE_VIEW as default source; BookmarksLayout builds on it. Its error
 * overrides feed ContentLayout's empty-text chain, and getEmptyImage builds the image once per
 * layout through its Lazy.
 */
package app.empty;

import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public class MagazineLayout
  extends ContentLayout
{
  public final Lazy emptyImage$delegate;
  public final Lazy emptyMessage$delegate;
  public final Lazy emptyTitle$delegate;
  public final boolean showScrollIndicator;
  public final ComponentType viewType;
  
  public MagazineLayout(Context2 context, Map<String, ? extends Object> map)
  {
    super(context, map);
    emptyTitle$delegate = LazyKt.lazy(new MagazineTextSupplier(1, context));
    emptyMessage$delegate = LazyKt.lazy(new MagazineTextSupplier(0, context));
    emptyImage$delegate = LazyKt.lazy(MagazineImageSupplier.INSTANCE);
    viewType = ComponentType.MAGAZINE_VIEW;
    Boolean showScrollIndicatorStyle = getBooleanStyle(StyleKey.SHOW_SCROLL_INDICATOR);
    // A missing SHOW_SCROLL_INDICATOR style means true, unlike ContentLayout's false default.
    showScrollIndicator = showScrollIndicatorStyle != null ? showScrollIndicatorStyle.booleanValue() : true;
  }
  
  @Override
  public String getErrorMessage()
  {
    return (String)emptyMessage$delegate.getValue();
  }
  
  @Override
  public String getErrorTitle()
  {
    return (String)emptyTitle$delegate.getValue();
  }
  
  @Override
  public boolean isShowScrollIndicator()
  {
    return showScrollIndicator;
  }
  
  /**
   * BookmarksLayout overrides this with its own lazily built image.
   */
  public LocalImageResource getEmptyImage()
  {
    return (LocalImageResource)emptyImage$delegate.getValue();
  }
  
  @Override
  public ComponentType getDefaultSource()
  {
    return viewType;
  }
}
