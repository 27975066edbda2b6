/*
 * List-item variant of MessageTheme that replaces its font scales and font aliases and inherits
 * everything else, such as text styles and the avatar fallback.
 */
package app.messenger.boundary;

import app.article.detail.Context2;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import java.util.Collections;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemModel
  extends MessageTheme
{
  public ListItemModel(Context2 context, Map<String, ? extends Object> values, Theme theme)
  {
    super(context, values, (Theme)null);
  }
  
  @Override
  public Map<StyleKey, TextScale> getFontScales()
  {
    // Only the body font gets a scale, at 12, in an immutable one-entry map, so the meta and
    // author scales MessageTheme sets are absent here.
    Map<StyleKey, TextScale> map = Collections.singletonMap(StyleKey.BODY_FONT, TextScale.Companion.create(12.0F));
    Intrinsics.checkNotNullExpressionValue(map, "java.util.Collections.si…(pair.first, pair.second)");
    return map;
  }
  
  @Override
  public Map<StyleKey, StyleKey> getFontAliases()
  {
    Pair[] pairs = new Pair[2];
    StyleKey bodyColor = StyleKey.BODY_TEXT_COLOR;
    StyleKey lightColor = StyleKey.LIGHT_TEXT_COLOR;
    // Pairs handed to c2 are body text color with light text color, then text background color
    // with title text color.
    pairs[0] = new Pair<>(bodyColor, lightColor);
    pairs[1] = new Pair<>(StyleKey.TEXT_BACKGROUND_COLOR, StyleKey.TITLE_TEXT_COLOR);
    return e.d.a.b.c.q.d.c2(pairs);
  }
}
