package app.theme;

import kotlin.Pair;
import a0.v.c.Intrinsics;
import app.article.detail.RootContext;

import java.util.Collections;
import java.util.Map;

public final class TabBarTheme extends ThemeBase {
    public final ComponentType barType = ComponentType.TAB_BAR;
    @Override
    public ComponentType getDefaultSource() {
        return this.barType;
    }

    @Override
    public Map getFontScales() {
        if (TextScale.Companion == null) {
            throw null;
        }
        // Only TITLE_FONT gets a scale, with the values 6, 10 and 14.
        Map scales = Collections.singletonMap(StyleKey.TITLE_FONT, new TextScale(6.0F, 10.0F, 14.0F));
        Intrinsics.checkExpressionValueIsNotNull(scales, "java.util.Collections.si…(pair.first, pair.second)");
        return scales;
    }

    @Override
    public Map getFontAliases() {
        // Generic keys point to tab-bar keys. FONT and TEXT_COLOR resolve to the title font and
        // title text color.
        Pair[] aliases = new Pair[]{new Pair<>(StyleKey.BAR_COLOR, StyleKey.TAB_BAR_COLOR), new Pair<>(StyleKey.ICON_COLOR, StyleKey.TAB_BAR_ICON_COLOR), new Pair<>(StyleKey.FONT, StyleKey.TITLE_FONT), new Pair<>(StyleKey.TEXT_COLOR, StyleKey.TITLE_TEXT_COLOR)};
        return kotlin.collections.MapsKt.mapOf(aliases);
    }

    public TabBarTheme(RootContext context) {
        // Built with no values of its own and no parent theme.
        super(context, (Map)null, (Theme)null);
    }

    /** Icon colour of the selected tab. */
    public final int getPrimaryColor() {
        return getColor(StyleKey.SELECTED_ICON_COLOR);
    }
}
