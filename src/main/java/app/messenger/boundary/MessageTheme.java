/*
 * Turns style keys into what message views draw with: font specs, font scales and an avatar image.
 * The lookups getColor, getFontPair, getString, getMetaFont and the two-key createTextStyle are
 * inherited, not defined here. The methods after the marker comment only rename these builders for
 * the bindings.
 */
package app.messenger.boundary;

import android.graphics.Typeface;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class MessageTheme
  extends CardStyle
{
  public MessageTheme(Context2 context, Map<String, ? extends Object> values, Theme theme)
  {
    super(context, values, theme);
  }
  
  public final FontSpec createTextStyle()
  {
    String fontName = getFontFamily(StyleKey.BODY_FONT);
    // The first element of the body font pair is its typeface; when the theme gives none, the
    // platform default keeps the style usable.
    Typeface typeface = getFontPair(StyleKey.BODY_FONT).getFirst();
    if (typeface == null) {
      typeface = Typeface.DEFAULT;
    }
    int color = getColor(StyleKey.MESSAGE_PRIMARY_BUBBLE_TEXT_COLOR);
    Intrinsics.checkNotNullExpressionValue(typeface, "typeface");
    // The size is fixed at 60 whatever the font scales say, and the color always comes from the
    // primary bubble text key.
    return new FontSpec(typeface, color, 60.0F);
  }
  
  @Override
  public Map<StyleKey, TextScale> getFontScales()
  {
    Pair[] pairs = new Pair[3];
    StyleKey bodyKey = StyleKey.BODY_FONT;
    TextScale bodyScale = TextScale.Companion.create(14.0F);
    // Scales passed to c2 are body 14, meta 10 and author 11; ListItemModel replaces them with a
    // body-only set.
    pairs[0] = new Pair<>(bodyKey, bodyScale);
    StyleKey metaKey = StyleKey.META_FONT;
    TextScale metaScale = TextScale.Companion.create(10.0F);
    pairs[1] = new Pair<>(metaKey, metaScale);
    StyleKey authorKey = StyleKey.AUTHOR_FONT;
    TextScale authorScale = TextScale.Companion.create(11.0F);
    pairs[2] = new Pair<>(authorKey, authorScale);
    return e.d.a.b.c.q.d.c2(pairs);
  }
  
  public final LocalImageResource createAvatarFallback()
  {
    // Built-in image named avatar_fallback, returned unchanged when the theme names no image or
    // the config source cannot find the named one.
    LocalImageResource fallback = new LocalImageResource("avatar_fallback", null);
    String imageName = getString(StyleKey.AVATAR_FALL_BACK);
    if (imageName != null)
    {
      LocalImageResource image = getConfigSource().getImage(imageName);
      if (image != null) {
        // When a themed image is found, copy is called on it with its own filename and the
        // built-in fallback as the second argument.
        fallback = image.copy(image.getFilename(), fallback);
      }
    }
    return fallback;
  }

  // The message bindings read the theme under these names.

  public final FontSpec createLinkTextStyle()
  {
    return createTextStyle(StyleKey.BODY_FONT, StyleKey.LINK_TEXT_COLOR);
  }

  public final FontSpec getLinkTextDecoration()
  {
    return createLinkTextStyle();
  }

  public final int getHexValue(StyleKey property)
  {
    return getColor(property);
  }

  public final LocalImageResource getAvatarPlaceholder()
  {
    return createAvatarFallback();
  }

  public final FontSpec getPrimaryBubbleFont()
  {
    return createTextStyle(StyleKey.BODY_FONT, StyleKey.MESSAGE_PRIMARY_BUBBLE_TEXT_COLOR);
  }

  public final FontSpec getSecondaryBubbleFont()
  {
    return createTextStyle(StyleKey.BODY_FONT, StyleKey.MESSAGE_SECONDARY_BUBBLE_TEXT_COLOR);
  }

  public final FontSpec getTimeFont()
  {
    return getMetaFont();
  }
}
