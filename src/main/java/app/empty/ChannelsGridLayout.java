/*
 * Configures the channels grid screen, reading its layout type, edge padding and gaps from styles
 * once in the constructor and falling back to channels-grid theme dimensions. ContentLayout's
 * left, right and top paddings fall back to getEdgePadding, so here they inherit this class's
 * precomputed value instead of the magazine default. Empty-state texts come from
 * ChannelsTextSupplier through the error overrides, and getTitle and getSubtitle reach them via
 * ContentLayout's empty-text chain.
 */
package app.empty;

import app.article.detail.Context2;
import app.channel.cell.ChannelCellType;
import app.grid.LayoutType;
import app.theme.ComponentType;
import app.theme.DimensionKey;
import app.theme.StyleKey;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public class ChannelsGridLayout
  extends ContentLayout
{
  public final Lazy emptyImage$delegate;
  public final Lazy emptyMessage$delegate;
  public final Lazy emptyTitle$delegate;
  public final float edgePadding;
  public final LayoutType gridLayoutType;
  public final float horizontalGap;
  public final ComponentType viewType;
  public final float verticalGap;
  /** The empty image, lazily, under the name the bindings read. */
  public final Lazy image;
  
  public ChannelsGridLayout(Context2 context, Map<String, ? extends Object> map)
  {
    super(context, map);
    // Index 1 is the title and 0 the message; each Lazy calls the localizer once, on first read.
    emptyTitle$delegate = LazyKt.lazy(new ChannelsTextSupplier(1, context));
    emptyMessage$delegate = LazyKt.lazy(new ChannelsTextSupplier(0, context));
    emptyImage$delegate = LazyKt.lazy(ChannelsImageSupplier.INSTANCE);
    image = emptyImage$delegate;
    viewType = ComponentType.CHANNELS_GRID;
    String layoutTypeName = getStringStyle(StyleKey.GRID_LAYOUT_TYPE);
    LayoutType layoutType;
    // An absent name and a name that fromString does not recognise both fall back to COLUMNS.
    if (layoutTypeName == null || (layoutType = LayoutType.Companion.fromString(layoutTypeName)) == null) {
      layoutType = LayoutType.COLUMNS;
    }
    gridLayoutType = layoutType;
    // These three values are read once here, whereas ContentLayout's getters look the style up on
    // every call.
    Float edgePaddingStyle = getStyleValue(StyleKey.EDGE_PADDING).asFloat();
    edgePadding = edgePaddingStyle != null ? edgePaddingStyle.floatValue() : getTheme().getDimension(DimensionKey.CHANNELS_GRID_EDGE_PADDING);
    Float verticalGapStyle = getStyleValue(StyleKey.VERTICAL_GAP).asFloat();
    verticalGap = verticalGapStyle != null ? verticalGapStyle.floatValue() : getTheme().getDimension(DimensionKey.CHANNELS_GRID_VERTICAL_GAP);
    Float horizontalGapStyle = getStyleValue(StyleKey.HORIZONTAL_GAP).asFloat();
    horizontalGap = horizontalGapStyle != null ? horizontalGapStyle.floatValue() : getTheme().getDimension(DimensionKey.CHANNELS_GRID_HORIZONTAL_GAP);
  }
  
  /**
   * Reads CHANNEL_THUMB_TYPE on each call; a missing or unrecognised value yields
   * ChannelCellType.NORMAL.
   */
  public final ChannelCellType getThumbType()
  {
    String thumbTypeName = getStringStyle(StyleKey.CHANNEL_THUMB_TYPE);
    ChannelCellType thumbType;
    if (thumbTypeName != null)
    {
      thumbType = ChannelCellType.Lookup.fromValue(thumbTypeName);
      if (thumbType != null) {
        return thumbType;
      }
    }
    thumbType = ChannelCellType.NORMAL;
    return thumbType;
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
  public float getEdgePadding()
  {
    return edgePadding;
  }
  
  @Override
  public float getHorizontalGap()
  {
    return horizontalGap;
  }
  
  @Override
  public LayoutType getLayoutType()
  {
    return gridLayoutType;
  }
  
  /**
   * Defaults to 150 when the style is unset, half of ContentLayout's 300 default.
   */
  @Override
  public float getMinimumWidthForColumn()
  {
    StyleKey localStyleKey = StyleKey.MINIMUM_WIDTH_FOR_COLUMN;
    Float localFloat = getFloatStyle(localStyleKey);
    if (localFloat != null) {
      return localFloat.floatValue();
    }
    return 150.0F;
  }
  
  @Override
  public float getVerticalGap()
  {
    return verticalGap;
  }
  
  @Override
  public ComponentType getDefaultSource()
  {
    return viewType;
  }

  /** The empty state's texts under the names the bindings read. */
  public final String getTitle()
  {
    return getEmptyTitle();
  }

  public final String getSubtitle()
  {
    return getEmptyMessage();
  }
}
