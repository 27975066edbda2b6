/*
 * Configures the conversations screen as a single-column row layout with a visible header,
 * conversation-specific empty texts and a lazily loaded new-conversation button image. The error
 * overrides return the conversation texts, so ContentLayout's empty title and message show them
 * unless the EMPTY_TITLE or EMPTY_MESSAGE styles are set. Layout type, column count and header
 * flag are fixed values, not style lookups.
 */
package app.empty;

import app.article.detail.Context2;
import app.grid.LayoutType;
import app.theme.StyleKey;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConversationsLayout
  extends ContentLayout
{
  public final Lazy emptyImage$delegate;
  public final Lazy emptyMessage$delegate;
  public final Lazy emptyTitle$delegate;
  public final int noColumnLimit;
  public final Lazy newConversationButton$delegate;
  public final LayoutType layoutType;
  public final boolean headerVisible;
  public final int maximumNumberOfColumns;
  public final boolean showScrollIndicator;
  /** The new-conversation button image under the name the bindings read. */
  public final Lazy newConversationButton;
  
  public ConversationsLayout(Context2 context, Map<String, ? extends Object> map)
  {
    super(context, map);
    // Index 1 is the title and 0 the message.
    emptyTitle$delegate = LazyKt.lazy(new ConversationsTextSupplier(1, context));
    emptyMessage$delegate = LazyKt.lazy(new ConversationsTextSupplier(0, context));
    emptyImage$delegate = LazyKt.lazy(ConversationsImageSupplier.emptyImage);
    newConversationButton$delegate = LazyKt.lazy(ConversationsImageSupplier.newConversationAction);
    newConversationButton = newConversationButton$delegate;
    noColumnLimit = -1;
    layoutType = LayoutType.ROWS;
    headerVisible = true;
    maximumNumberOfColumns = 1;
    Boolean showScrollIndicatorStyle = getBooleanStyle(StyleKey.SHOW_SCROLL_INDICATOR);
    // A missing SHOW_SCROLL_INDICATOR style means true here, where ContentLayout would answer
    // false.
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
    return layoutType;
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

  /** The empty image, lazily, as the bindings read it. */
  public final Lazy getEmptyImage2()
  {
    // Returns the Lazy itself, not its value, so the caller decides when the image is built;
    // getValue caches it after the first call.
    return emptyImage$delegate;
  }
}
