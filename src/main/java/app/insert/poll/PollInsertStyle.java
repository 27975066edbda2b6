/*
 * Supplies the poll insert cell's style. Body text is fixed at scale 16, and the minimum width
 * comes from the MINIMUM_WIDTH key with a default of 200, which ExpandableInsert uses to choose
 * the span.
 */
package app.insert.poll;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import java.util.Collections;
import java.util.Map;

/**
 * Style of the poll insert cell.
 */
public final class PollInsertStyle extends CardStyle {
  public PollInsertStyle(Context2 context, Map<String, ? extends Object> map, Theme theme) {
    super(context, map, theme);
  }

  @Override
  public Map<StyleKey, TextScale> getFontScales() {
    // Collections.singletonMap is immutable, so callers cannot add scales to the returned map.
    Map fontScales = Collections.singletonMap(StyleKey.BODY_FONT, TextScale.Companion.of(16.0F));
    return fontScales;
  }

  @Override
  public Float getMinimumWidth() {
    Float minimumWidth = getFloat(StyleKey.MINIMUM_WIDTH);
    return minimumWidth != null ? minimumWidth.floatValue() : 200.0F;
  }
}
