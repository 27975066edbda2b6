/*
 * Configures the bookmarks screen as a one-column row layout with a visible header, built on
 * MagazineLayout, with bookmark-specific empty, search-hint and filtered-search texts. Each text
 * comes from a BookmarksTextSupplier index wrapped in a Lazy, so it is localized on first read and
 * then cached. The error title and message overrides feed ContentLayout's empty-text chain. As a
 * result, getDefaultTitle and getDefaultSubtitle show the bookmark texts unless the styles set
 * EMPTY_TITLE or EMPTY_MESSAGE.
 */
package app.empty;

import app.article.detail.Context2;
import app.grid.LayoutType;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BookmarksLayout
  extends MagazineLayout
{
  public final Lazy emptyImage$delegate;
  /**
   * These delegates shadow the same-named fields of MagazineLayout and ContentLayout; the
   * overrides below read these, while ContentLayout.getEmptyTitle and getEmptyMessage read their
   * own.
   */
  public final Lazy emptyMessage$delegate;
  public final Lazy emptyTitle$delegate;
  public final Lazy filteredEmptyMessage$delegate;
  public final Lazy filteredEmptyTitle$delegate;
  public final boolean headerVisible;
  public final int maximumNumberOfColumns;
  public final Lazy searchHint$delegate;
  public final boolean showScrollIndicator;
  /** The lazy texts under the names the bindings read. */
  public final Lazy searchHint;
  public final Lazy filteredEmptyTitle;
  public final Lazy filteredEmptyMessage;
  
  public BookmarksLayout(Context2 context, Map<String, ? extends Object> map)
  {
    super(context, map);
    // Index 1 is the title and 0 the message; indexes 2 to 4 give the search hint, the filtered
    // message and the filtered title, matching BookmarksTextSupplier's branches.
    emptyTitle$delegate = LazyKt.lazy(new BookmarksTextSupplier(1, context));
    emptyMessage$delegate = LazyKt.lazy(new BookmarksTextSupplier(0, context));
    emptyImage$delegate = LazyKt.lazy(BookmarksImageSupplier.INSTANCE);
    searchHint$delegate = LazyKt.lazy(new BookmarksTextSupplier(2, context));
    filteredEmptyTitle$delegate = LazyKt.lazy(new BookmarksTextSupplier(4, context));
    filteredEmptyMessage$delegate = LazyKt.lazy(new BookmarksTextSupplier(3, context));
    searchHint = searchHint$delegate;
    filteredEmptyTitle = filteredEmptyTitle$delegate;
    filteredEmptyMessage = filteredEmptyMessage$delegate;
    headerVisible = true;
    maximumNumberOfColumns = 1;
    Boolean showScrollIndicatorStyle = getBooleanStyle(StyleKey.SHOW_SCROLL_INDICATOR);
    // Unlike ContentLayout, which answers false, a missing SHOW_SCROLL_INDICATOR style means true
    // here.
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
  public LayoutType getLayoutType()
  {
    return LayoutType.ROWS;
  }
  
  @Override
  public int getMaximumNumberOfColumns()
  {
    return maximumNumberOfColumns;
  }
  
  @Override
  public boolean isShowScrollIndicator()
  {
    return showScrollIndicator;
  }
  
  @Override
  public boolean isHeaderVisible()
  {
    return headerVisible;
  }
  
  @Override
  public LocalImageResource getEmptyImage()
  {
    return (LocalImageResource)emptyImage$delegate.getValue();
  }

  /** The empty state's texts without a search query. */
  public final String getDefaultTitle()
  {
    return getEmptyTitle();
  }

  public final String getDefaultSubtitle()
  {
    return getEmptyMessage();
  }

  // The bookmarks empty view reads these.

  /** Tint of the empty view's image. */
  public int getPlaceholderRes()
  {
    return getColor(StyleKey.ICON_COLOR);
  }
}
