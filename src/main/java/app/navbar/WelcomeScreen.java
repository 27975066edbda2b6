/*
 * Style for the welcome view. It reports the welcome component type as its default source, gives
 * body and title fonts the same scale range, and reads whether labels are hidden.
 */
package app.navbar;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;
import java.util.Map;
import kotlin.Pair;

public final class WelcomeScreen extends CardStyle {

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        return kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>(StyleKey.BODY_FONT, new TextScale(10.0F, 14.0F, 16.0F)),
                new Pair<>(StyleKey.TITLE_FONT, new TextScale(10.0F, 14.0F, 16.0F))});
    }

    public final ComponentType barType = ComponentType.WELCOME_VIEW;

    public WelcomeScreen(Context2 context) {
        super(context, null, null);
    }

    public final boolean isLabelsHidden() {
        // An absent HIDE_LABELS value means labels are shown, and the profile renderer then
        // produces text.
        Boolean hideLabels = getBoolean(StyleKey.HIDE_LABELS);
        return hideLabels != null ? hideLabels.booleanValue() : false;
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.barType;
    }
}
