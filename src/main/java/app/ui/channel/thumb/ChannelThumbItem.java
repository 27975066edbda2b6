/*
 * Base style model for channel thumbnails in a CHANNELS_GRID. It keeps the Channel when the
 * context is a ChannelContext, and it reads each visual setting from the style on demand:
 * background, shroud, gradient, corner badge, height ratio and whether to use the article image.
 * Each getter has a fixed fallback for a missing or unrecognised value. Subclasses change the
 * sources, the font sizes and the aliases.
 */
package app.ui.channel.thumb;

import kotlin.Pair;
import a0.v.c.Intrinsics;
import android.graphics.Color;
import app.json.JsonValue;
import app.article.entity.Channel;
import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.pagetype.WidgetField;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.Corner;
import app.theme.Direction;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;
import e.d.a.b.c.q.d;

import java.util.Map;

public class ChannelThumbItem extends CardStyle {
    /**
     * Null when the context passed in is not a ChannelContext. In that case the channel color
     * cannot apply.
     */
    public final Channel infoSource;
    public final ComponentType thumbType = ComponentType.CHANNEL_THUMB;
    public final ComponentType gridType = ComponentType.CHANNELS_GRID;

    @Override
    public ComponentType getDefaultSource() {
        return this.thumbType;
    }

    @Override
    public ComponentType getParentComponent() {
        return this.gridType;
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        return d.c2(new Pair<>(StyleKey.TITLE_FONT, TextScale.Companion.getSize(16.0f)), new Pair<>(StyleKey.BODY_FONT, TextScale.Companion.getSize(12.0f)));
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // Background and text background follow THEME_COLOR. Title and body text follow
        // LIGHT_TEXT_COLOR.
        return d.c2(new Pair<>(StyleKey.BACKGROUND_COLOR, StyleKey.THEME_COLOR), new Pair<>(StyleKey.TEXT_BACKGROUND_COLOR, StyleKey.THEME_COLOR), new Pair<>(StyleKey.TITLE_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR), new Pair<>(StyleKey.BODY_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR));
    }

    /**
     * The channel's own COLOR info property comes before the style. Only a missing channel or a
     * missing property falls back to the CardStyle background.
     */
    @Override
    public int getBackgroundColor() {
        String str;
        JsonValue infoProperty;
        Integer num = null;
        Channel channel = this.infoSource;
        if (channel == null || (infoProperty = channel.getInfoProperty(WidgetField.COLOR)) == null) {
            str = null;
        } else {
            str = (String) infoProperty.castTo(String.class, true);
        }
        if (str != null) {
            // A color string that Color.parseColor cannot read makes it throw an
            // IllegalArgumentException, so there is no fallback in that case.
            num = Integer.valueOf(Color.parseColor(str));
        }
        if (num != null) {
            return num.intValue();
        }
        return super.getBackgroundColor();
    }

    public ChannelThumbItem(Context2 context2, Map<String, ? extends Object> map) {
        super(checkContext(context2), map, (Theme) null);
        ChannelContext channelContext;
        if (context2 instanceof ChannelContext) {
            channelContext = (ChannelContext) context2;
        } else {
            channelContext = null;
        }
        // Reads the channel from the ChannelContext, or leaves null for any other kind of
        // Context2.
        this.infoSource = channelContext != null ? channelContext.channel : null;
    }

    private static Context2 checkContext(Context2 context2) {
        if (context2 != null) {
            return context2;
        }
        Intrinsics.g("context");
        throw null;
    }

    public final boolean getShowGradient() {
        Boolean bool = getBoolean(StyleKey.SHOW_GRADIENT);
        if (bool != null) {
            return bool.booleanValue();
        }
        // The gradient is off unless the style turns it on.
        return false;
    }

    public final boolean getShowShroud() {
        Boolean bool = getBoolean(StyleKey.SHOW_SHROUD);
        if (bool != null) {
            return bool.booleanValue();
        }
        // The shroud is on unless the style turns it off.
        return true;
    }

    public final int getGradientEndColor() {
        Integer parsedColor = getParsedColor(StyleKey.GRADIENT_END_COLOR);
        if (parsedColor != null) {
            return parsedColor.intValue();
        }
        // When GRADIENT_END_COLOR is unset the color int is 0.
        return 0;
    }

    public final int getGradientStartColor() {
        Integer parsedColor = getParsedColor(StyleKey.GRADIENT_START_COLOR);
        if (parsedColor != null) {
            return parsedColor.intValue();
        }
        // Falls back to a fixed color literal when GRADIENT_START_COLOR is unset.
        return Color.parseColor("#A6000000");
    }

    public final float getHeightRatio() {
        Float f = getFloat(StyleKey.HEIGHT_RATIO);
        if (f != null) {
            return f.floatValue();
        }
        // 1.0 when HEIGHT_RATIO is unset.
        return 1.0f;
    }

    public final int getShroudColor() {
        Integer parsedColor = getParsedColor(StyleKey.SHROUD_COLOR);
        if (parsedColor != null) {
            return parsedColor.intValue();
        }
        // Falls back to a fixed color literal when SHROUD_COLOR is unset.
        return Color.parseColor("#33000000");
    }

    public final Corner getCornerPosition() {
        String string = getString(StyleKey.CORNER);
        if (string != null) {
            // Checks each Corner in declaration order and returns the first one whose key matches
            // the style string. An unmatched string falls through to TOP_LEFT, the same as a
            // missing one.
            for (Corner corner : Corner.values()) {
                if (Intrinsics.areEqual(corner.key, string)) {
                    return corner;
                }
            }
        }
        return Corner.TOP_LEFT;
    }

    public LocalImageResource getCornerImage() {
        String string = getString(StyleKey.CORNER_IMAGE);
        if (string != null) {
            // The style string is a name looked up in the config source's images. It is not a path
            // or URL.
            return getConfigSource().getImage(string);
        }
        return null;
    }

    public final Direction getGradientDirection() {
        String string = getString(StyleKey.GRADIENT_DIRECTION);
        if (string != null) {
            // Matches the style string against each Direction key. A missing or unmatched value
            // gives DOWN.
            for (Direction direction : Direction.values()) {
                if (Intrinsics.areEqual(direction.key, string)) {
                    return direction;
                }
            }
        }
        return Direction.DOWN;
    }

    public boolean useArticleImage() {
        Boolean bool = getBoolean(StyleKey.USE_ARTICLE_IMAGE);
        if (bool != null) {
            return bool.booleanValue();
        }
        // true by default. ChannelIconThumbItem overrides this to default to false.
        return true;
    }
}
