package app.theme;

import kotlin.Pair;
import app.article.detail.Context2;

import java.util.Map;

/**
 * Represents the theme of the toolbar components.
 */
public class ToolBarTheme extends ThemeBase {
    public final ComponentType barType = ComponentType.TOOL_BAR;

    @Override
    public ComponentType getDefaultSource() {
        return this.barType;
    }

    @Override
    public Map getFontAliases() {
        // Only the bar and icon colors are aliased. FONT and TEXT_COLOR keep their generic keys.
        Pair[] aliases = new Pair[]{new Pair<>(StyleKey.BAR_COLOR, StyleKey.TOOL_BAR_COLOR),new Pair<>(StyleKey.ICON_COLOR, StyleKey.TOOL_BAR_ICON_COLOR)};
        return kotlin.collections.MapsKt.mapOf(aliases);
    }

    /**
     * Unlike TabBarTheme, this takes its own values and a parent theme.
     */
    public ToolBarTheme(Context2 context, Map<String, ? extends Object> values, Theme parent) {
        super(context, values, parent);
    }
}
