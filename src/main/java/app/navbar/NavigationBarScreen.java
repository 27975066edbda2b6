/*
 * Theme for the navigation bar. It reports the bar component type as its default source, links
 * generic style keys to top-bar keys, and resolves the bar's background image and foreground
 * colour. The OK label is translated once, at construction, from the context's locale.
 */
package app.navbar;

import app.article.detail.Context2;
import app.i18n.StringKey;
import app.theme.ComponentType;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import app.theme.ThemeBase;
import java.util.Map;
import kotlin.Pair;

public class NavigationBarScreen extends ThemeBase {
    public NavigationBarScreen(Context2 context) {
        super(context, null, null);
        this.okText = context.getLocaleConfig().translateKey(StringKey.OK);

        this.barType = ComponentType.NAVIGATION_BAR;
    }

    public final String okText;
    public final ComponentType barType;

    @Override
    public ComponentType getDefaultSource() {
        return this.barType;
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // Each pair links a generic style key to a bar-specific one. Both transparent-bar keys
        // share THEME_COLOR.
        return kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>(StyleKey.BAR_COLOR, StyleKey.TOP_BAR_COLOR),
                new Pair<>(StyleKey.ICON_COLOR, StyleKey.TOP_BAR_ICON_COLOR),
                new Pair<>(StyleKey.TEXT_COLOR, StyleKey.TOP_BAR_TEXT_COLOR),
                new Pair<>(StyleKey.FONT, StyleKey.TITLE_FONT),
                new Pair<>(StyleKey.TRANSPARENT_BAR_ICON_COLOR, StyleKey.THEME_COLOR),
                new Pair<>(StyleKey.TRANSPARENT_BAR_TEXT_COLOR, StyleKey.THEME_COLOR)});
    }

    public final LocalImageResource getBackgroundImage() {
        String imageUrl = getValue(StyleKey.BACKGROUND_IMAGE).get(String.class, false);
        LocalImageResource localImageResource = null;
        // With no background image value the result is null. Otherwise a local image matching the
        // URL is preferred, and an unmatched URL is wrapped in a new resource.
        if (imageUrl != null) {
            LocalImageResource found = context.getConfig().findLocalImage(imageUrl);
            localImageResource = found == null ? new LocalImageResource(imageUrl, null, 2, null) : found;
        }
        return localImageResource;
    }

    /** Colour drawn on the bar (progress indicators, icons). */
    public final int getForegroundColor() {
        return getIconColor();
    }
}
