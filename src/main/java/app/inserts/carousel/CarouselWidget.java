/*
 * Card style for a single carousel item. Text alignment comes from the style and defaults to
 * centre. Text background, title and date colours are aliased to theme and light-text keys. Title
 * and subtitle capitalisation forward to the inherited upper-case flags.
 */
package app.inserts.carousel;

import kotlin.Pair;
import a0.v.c.Intrinsics;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextAlign;

import java.util.Map;

public final class CarouselWidget extends CardStyle {
    public final ComponentType type = ComponentType.CAROUSEL_ITEM;

    @Override
    public ComponentType getDefaultSource() {
        return this.type;
    }

    public final TextAlign getTextAlignment() {
        String str = this.getString(StyleKey.TEXT_ALIGN);
        TextAlign companion;
        // CENTER is used both when no alignment is set and when fromValue does not recognise the
        // string and returns null.
        return (str == null || (companion = TextAlign.Companion.fromValue(str)) == null) ? TextAlign.CENTER: companion;
    }

    public CarouselWidget(Context2 context, Map<String, ?> map) {
        super(context, map, null);
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // Text background is aliased to the theme colour, and title and date text are both aliased
        // to the light text colour.
        return e.d.a.b.c.q.d.c2(
                new Pair<>(StyleKey.TEXT_BACKGROUND_COLOR, StyleKey.THEME_COLOR),
                new Pair<>(StyleKey.TITLE_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR),
                new Pair<>(StyleKey.DATE_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR));
    }

    /**
     * Title capitalisation follows the inherited upper-case-title flag, and subtitle
     * capitalisation follows the upper-case-body flag.
     */
    public boolean isTitleCapitalized() {
        return isUpperCaseTitle();
    }

    public boolean isSubtitleCapitalized() {
        return isUpperCaseBody();
    }
}
