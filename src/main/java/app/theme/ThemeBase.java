package app.theme;

import app.article.detail.Context2;

import java.util.Map;

/**
 * Accessors read the generic keys BAR_COLOR, FONT, TEXT_COLOR and ICON_COLOR, which subclasses map
 * to their own keys in getFontAliases.
 */
public abstract class ThemeBase extends CardStyle {
    public ThemeBase(Context2 context, Map<String, ? extends Object> values, Theme theme) {
        super(context, values, theme);
    }

    public final int getBarColor() {return getColor(StyleKey.BAR_COLOR);}

    public final FontSpec getFont() {return createTextStyle(StyleKey.FONT, StyleKey.TEXT_COLOR);}

    public final int getIconColor() {return getColor(StyleKey.ICON_COLOR);}
}
