/*
 * Base layout for the content screens: it answers grid geometry, scroll and header questions from
 * styles with fixed or theme fallbacks, and it builds the empty-state texts. Empty texts resolve
 * through EmptyTextSupplier, which prefers the EMPTY_TITLE or EMPTY_MESSAGE style and otherwise
 * calls the virtual getErrorTitle or getErrorMessage, so subclass overrides supply them.
 * Subclasses assign their delegates after this constructor returns, so none of these lazies may be
 * read during construction. It also parses condition-filtered inserts and resolves the row count
 * through responsive styles.
 */
package app.empty;

import app.article.detail.Context2;
import app.grid.LayoutType;
import app.insert.Insert;
import app.json.JsonValue;
import app.json.RawJsonUtils;
import app.layout.mode.Orientation;
import app.layout.mode.WindowSize;
import app.navbar.TopBarScreen;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.StyleKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

public class ContentLayout
  extends TopBarScreen
{
  /**
   * Subclasses shadow these fields with their own; getEmptyTitle and getEmptyMessage here read
   * these, not the subclass copies.
   */
  public final Lazy emptyTitle$delegate;
  public final Lazy emptyMessage$delegate;
  public final Lazy errorTitle$delegate;
  public final Lazy errorMessage$delegate;
  
  public ContentLayout(Context2 context, Map<String, ? extends Object> map)
  {
    super(context, map);
    // Index 1 is the title and 0 the message; these back the error getters unless a subclass
    // overrides them.
    errorTitle$delegate = LazyKt.lazy(new ErrorTextSupplier(1, context));
    errorMessage$delegate = LazyKt.lazy(new ErrorTextSupplier(0, context));
    // the default empty image is set up lazily but never kept
    LazyKt.lazy(EmptyImageSupplier.INSTANCE);
    // Passing this lets the supplier call back into the layout, including overridden getErrorTitle
    // and getErrorMessage, when the value is first read.
    emptyTitle$delegate = LazyKt.lazy(new EmptyTextSupplier(1, this, context));
    emptyMessage$delegate = LazyKt.lazy(new EmptyTextSupplier(0, this, context));
  }
  
  /**
   * Casts the INSERTS style to a list of maps, turns each map into an Insert, drops those that
   * fromData rejects with null, and then keeps those whose condition the components match. With no
   * INSERTS style it returns the shared empty list. For example, three maps of which one fails to
   * parse and one fails its condition give a one-element list.
   */
  public final List<Insert> getFilteredInserts()
  {
    Iterable rawInserts = (List)getStyleValue(StyleKey.INSERTS).castTo(List.class, true);
    List result;
    if (rawInserts != null)
    {
      ArrayList parsedInserts = new ArrayList<>();
      for (Map insertMap : (Iterable<Map>)rawInserts)
      {
        Insert insert = Insert.Companion.fromData(insertMap, context);
        if (insert != null) {
          parsedInserts.add(insert);
        }
      }
      result = new ArrayList<>();
      Iterator iterator = parsedInserts.iterator();
      while (iterator.hasNext())
      {
        Object next = iterator.next();
        Insert insert = (Insert)next;
        // keep only inserts whose "condition" holds
        if (insert.context.getComponents().matches(RawJsonUtils.valueAt(insert.getParams(), "condition"))) {
          result.add(next);
        }
      }
    }
    else
    {
      result = EmptyList.INSTANCE;
    }
    return result;
  }
  
  public final int getNumberOfRows()
  {
    StyleKey rowsKey = StyleKey.NUMBER_OF_ROWS;
    // Window size and orientation are fixed here, so only the compact and portrait entries are
    // ever consulted.
    Orientation orientation = Orientation.PORTRAIT;
    WindowSize windowSize = WindowSize.COMPACT;
    JsonValue orientationValue = null;
    Map<String, Object> responsiveStyles = getResponsiveStyles();
    int defaultRows = 1;
    Map sizeStyles;
    if (responsiveStyles != null) {
      sizeStyles = RawJsonUtils.valueAt(responsiveStyles, windowSize.value).castTo(Map.class, true);
    } else {
      sizeStyles = null;
    }
    // lookup order: size + orientation, size, orientation, plain style
    JsonValue value;
    if (sizeStyles != null)
    {
      value = RawJsonUtils.valueAt(sizeStyles, orientation.value + "." + rowsKey.key);
      if (value.isNull()) {
        value = null;
      }
      if (value != null)
      {
        Integer rows = value.asInt();
        // A present value that is not an int still ends the search and yields 1, rather than
        // falling through to the next level.
        return rows != null ? rows.intValue() : defaultRows;
      }
      value = RawJsonUtils.valueAt(sizeStyles, rowsKey.key);
      if (value.isNull()) {
        value = null;
      }
      if (value != null)
      {
        Integer rows = value.asInt();
        return rows != null ? rows.intValue() : defaultRows;
      }
    }
    // Next the orientation-qualified key is tried at the top level of the responsive styles, and
    // last the plain NUMBER_OF_ROWS style; if none of them gives an int, the result is 1.
    Map orientationStyles = getResponsiveStyles();
    if (orientationStyles != null)
    {
      JsonValue candidate = RawJsonUtils.valueAt(orientationStyles, orientation.value + "." + rowsKey.key);
      if (!candidate.isNull()) {
        orientationValue = candidate;
      }
    }
    if (orientationValue != null) {
      value = orientationValue;
    } else {
      value = getStyleValue(rowsKey);
    }
    Integer rows = value.asInt();
    return rows != null ? rows.intValue() : defaultRows;
  }
  
  public String getErrorMessage()
  {
    return (String)errorMessage$delegate.getValue();
  }
  
  public String getErrorTitle()
  {
    return (String)errorTitle$delegate.getValue();
  }
  
  /**
   * True only for a strictly positive padding; zero or negative padding counts as none.
   */
  public boolean hasEdgePadding()
  {
    return getEdgePadding() > 0.0F;
  }
  
  public float getEdgePadding()
  {
    StyleKey localStyleKey = StyleKey.EDGE_PADDING;
    Float localFloat = getFloatStyle(localStyleKey);
    if (localFloat != null) {
      return localFloat.floatValue();
    }
    return getTheme().getDimension(DimensionKey.GRID_MAGAZINE_EDGE_PADDING);
  }
  
  public final String getEmptyMessage()
  {
    return (String)emptyMessage$delegate.getValue();
  }
  
  public final String getEmptyTitle()
  {
    return (String)emptyTitle$delegate.getValue();
  }
  
  public float getHorizontalGap()
  {
    StyleKey localStyleKey = StyleKey.HORIZONTAL_GAP;
    Float localFloat = getFloatStyle(localStyleKey);
    if (localFloat != null) {
      return localFloat.floatValue();
    }
    return getTheme().getDimension(DimensionKey.GRID_MAGAZINE_HORIZONTAL_GAP);
  }
  
  public LayoutType getLayoutType()
  {
    return LayoutType.COLUMNS;
  }
  
  /**
   * Left, right and top padding each fall back to getEdgePadding, so a subclass override of it
   * changes all three defaults.
   */
  public float getLeftEdgePadding()
  {
    StyleKey localStyleKey = StyleKey.LEFT_EDGE_PADDING;
    Float localFloat = getFloatStyle(localStyleKey);
    if (localFloat != null) {
      return localFloat.floatValue();
    }
    return getEdgePadding();
  }
  
  /**
   * Defaults to four columns when MAXIMUM_NUMBER_OF_COLUMNS is unset.
   */
  public int getMaximumNumberOfColumns()
  {
    StyleKey localStyleKey = StyleKey.MAXIMUM_NUMBER_OF_COLUMNS;
    Integer localInteger = getIntStyle(localStyleKey);
    if (localInteger != null) {
      return localInteger.intValue();
    }
    return 4;
  }
  
  public float getMinimumWidthForColumn()
  {
    StyleKey localStyleKey = StyleKey.MINIMUM_WIDTH_FOR_COLUMN;
    Float localFloat = getFloatStyle(localStyleKey);
    if (localFloat != null) {
      return localFloat.floatValue();
    }
    return 300.0F;
  }
  
  public float getRightEdgePadding()
  {
    StyleKey localStyleKey = StyleKey.RIGHT_EDGE_PADDING;
    Float localFloat = getFloatStyle(localStyleKey);
    if (localFloat != null) {
      return localFloat.floatValue();
    }
    return getEdgePadding();
  }
  
  /**
   * Without the style the base layout hides the indicator; the magazine, list, conversations and
   * bookmarks layouts default to true instead.
   */
  public boolean isShowScrollIndicator()
  {
    StyleKey localStyleKey = StyleKey.SHOW_SCROLL_INDICATOR;
    Boolean localBoolean = getBooleanStyle(localStyleKey);
    if (localBoolean != null) {
      return localBoolean.booleanValue();
    }
    return false;
  }
  
  public boolean isHeaderVisible()
  {
    return false;
  }
  
  public float getTopEdgePadding()
  {
    StyleKey localStyleKey = StyleKey.TOP_EDGE_PADDING;
    Float localFloat = getFloatStyle(localStyleKey);
    if (localFloat != null) {
      return localFloat.floatValue();
    }
    return getEdgePadding();
  }
  
  public float getVerticalGap()
  {
    StyleKey localStyleKey = StyleKey.VERTICAL_GAP;
    Float localFloat = getFloatStyle(localStyleKey);
    if (localFloat != null) {
      return localFloat.floatValue();
    }
    return getTheme().getDimension(DimensionKey.GRID_MAGAZINE_VERTICAL_GAP);
  }

  /** Fonts and tint of the empty state (title, message, image), as the bindings read them. */
  public FontSpec getEmptyTitleFont()
  {
    return getTitleFont();
  }

  public FontSpec getEmptyMessageFont()
  {
    return getBodyFont();
  }

  public FontSpec getMessageFont()
  {
    return getBodyFont();
  }

  public int getEmptyImageTint()
  {
    return getIconColor();
  }
}
