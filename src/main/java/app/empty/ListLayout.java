/*
 * Configures the list screen with a single column regardless of styles and list-specific empty
 * texts from ListTextSupplier. It shows a scroll indicator unless the style says otherwise and
 * uses LIST as both default source and list type. The error overrides feed ContentLayout's
 * empty-title and empty-message chain, so those texts appear unless the EMPTY_TITLE or
 * EMPTY_MESSAGE styles are set.
 */
package app.empty;

import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.StyleKey;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class ListLayout
  extends ContentLayout
{
  public final Lazy emptyImage$delegate;
  public final Lazy emptyMessage$delegate;
  public final Lazy emptyTitle$delegate;
  public final boolean showScrollIndicator;
  public final ComponentType viewType;
  
  public ListLayout(Context2 context, Map<String, ? extends Object> map)
  {
    super(context, map);
    // Index 1 is the title and 0 the message.
    emptyTitle$delegate = LazyKt.lazy(new ListTextSupplier(1, context));
    emptyMessage$delegate = LazyKt.lazy(new ListTextSupplier(0, context));
    emptyImage$delegate = LazyKt.lazy(ListImageSupplier.INSTANCE);
    viewType = ComponentType.LIST;
    Boolean showScrollIndicatorStyle = getBooleanStyle(StyleKey.SHOW_SCROLL_INDICATOR);
    // An unset style means true, unlike ContentLayout's false.
    showScrollIndicator = showScrollIndicatorStyle != null ? showScrollIndicatorStyle.booleanValue() : true;
    
    // Reads NUMBER_OF_ARTICLES through the enclosing layout; invoke returns null when the style is
    // unset.
    final class NumberOfArticlesSupplier
      extends Lambda<Integer>
      implements Function0<Integer>
    {
      public NumberOfArticlesSupplier()
      {
        super(0);
      }
      
      @Override
      public Integer invoke()
      {
        return ListLayout.this.getIntStyle(StyleKey.NUMBER_OF_ARTICLES);
      }
    }
    LazyKt.lazy(new NumberOfArticlesSupplier());
    
    // Reads SHOW_INDEX_TITLES through the enclosing layout, treating an unset style as true.
    final class IndexTitlesSupplier
      extends Lambda<Boolean>
      implements Function0<Boolean>
    {
      public IndexTitlesSupplier()
      {
        super(0);
      }
      
      @Override
      public Boolean invoke()
      {
        Boolean showIndexTitles = ListLayout.this.getBooleanStyle(StyleKey.SHOW_INDEX_TITLES);
        return showIndexTitles != null ? showIndexTitles.booleanValue() : true;
      }
    }
    LazyKt.lazy(new IndexTitlesSupplier());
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
  
  /**
   * Fixed at one, so a MAXIMUM_NUMBER_OF_COLUMNS style has no effect on lists.
   */
  @Override
  public int getMaximumNumberOfColumns()
  {
    return 1;
  }
  
  @Override
  public boolean isShowScrollIndicator()
  {
    return showScrollIndicator;
  }
  
  @Override
  public ComponentType getDefaultSource()
  {
    return viewType;
  }

  /** The component type of the list's rows. */
  public ComponentType getListType()
  {
    return viewType;
  }
}
