/*
 * Style model for a NIKOS_BOX component that lists articles under a header and above a footer. The
 * constructor reads the style values one time, falls back to a fixed default for each one that is
 * missing, and keeps the results in final fields. Header and footer fonts and colors alias to the
 * title font and title color, and the header and footer sizes come from getFontScales.
 */
package app.ui.channel.thumb;

import kotlin.Pair;
import a0.v.c.Intrinsics;
import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.StyleKey;
import app.theme.TextAlign;
import app.theme.TextScale;
import app.theme.Theme;
import e.d.a.b.c.q.d;

import java.util.Map;

public final class ArticleBoxItem extends CardStyle {
    public final int articleCount;
    public final ComponentType boxType = ComponentType.NIKOS_BOX;
    public final TextAlign headerAlign;
    public final float headerHeight;
    public final float minWidth;
    public final float footerHeight;
    public final FontSpec footerStyle;

    @Override
    public ComponentType getDefaultSource() {
        return this.boxType;
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // Each key gets a TextScale of three sizes: 16, 18 and 22 for the header, and 12, 14 and
        // 16 for the footer.
        return d.c2(new Pair<>(StyleKey.HEADER_FONT, new TextScale(16.0f, 18.0f, 22.0f)), new Pair<>(StyleKey.FOOTER_FONT, new TextScale(12.0f, 14.0f, 16.0f)));
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // Header and footer both alias the title font and the title text color, so when they are
        // unset they follow the title styling.
        return d.c2(new Pair<>(StyleKey.HEADER_FONT, StyleKey.TITLE_FONT), new Pair<>(StyleKey.HEADER_TEXT_COLOR, StyleKey.TITLE_TEXT_COLOR), new Pair<>(StyleKey.FOOTER_FONT, StyleKey.TITLE_FONT), new Pair<>(StyleKey.FOOTER_TEXT_COLOR, StyleKey.TITLE_TEXT_COLOR));
    }

    public ArticleBoxItem(Context2 context2, Map<String, ? extends Object> map, Theme theme) {
        // The theme parameter is ignored and null is passed up. A null context makes checkContext
        // throw before the superclass runs.
        super(checkContext(context2), map, (Theme) null);
        Integer num;
        Float f;
        Float f2 = getFloat(StyleKey.MINIMUM_WIDTH);
        // 44 is the header height default. It only changes when HEADER_HEIGHT is set.
        float f3 = 44.0f;
        // When MINIMUM_WIDTH is missing the width is 300. When the style sets it to 250, minWidth
        // is 250.
        this.minWidth = f2 != null ? f2.floatValue() : 300.0f;
        Integer num2 = getInt(StyleKey.NUMBER_OF_ARTICLES);
        if (num2 != null) {
            num = Integer.valueOf(num2.intValue());
        } else {
            num = null;
        }
        // When NUMBER_OF_ARTICLES is unset the box holds 4 articles.
        this.articleCount = num != null ? num.intValue() : 4;
        Float f4 = getFloat(StyleKey.ROW_HEIGHT);
        if (f4 != null) {
            f4.floatValue();
        }
        String rightButtonIcon = d.i2(getString(StyleKey.RIGHT_BUTTON_ICON));
        IconName lookup = rightButtonIcon != null ? IconName.Companion.findByCode(rightButtonIcon) : null;
        if (lookup == null) {
            lookup = IconName.SETTINGS;
        }
        Float f5 = getFloat(StyleKey.HEADER_HEIGHT);
        if (f5 != null) {
            // With HEADER_HEIGHT set to 56 the header height is 56, otherwise it stays 44.
            f3 = f5.floatValue();
        }
        this.headerHeight = f3;
        String headerAlignKey = getString(StyleKey.HEADER_TEXT_ALIGN);
        TextAlign align;
        // The header is aligned LEFT when the key is missing and also when TextAlign.fromValue
        // does not recognise the value.
        if (headerAlignKey == null || (align = TextAlign.Companion.fromValue(headerAlignKey)) == null) {
            align = TextAlign.LEFT;
        }
        this.headerAlign = align;
        Float f6 = getFloat(StyleKey.FOOTER_HEIGHT);
        if (f6 != null) {
            f = Float.valueOf(f6.floatValue());
        } else {
            f = null;
        }
        // The footer height also defaults to 44, but this default is a separate literal, not f3.
        this.footerHeight = f != null ? f.floatValue() : 44.0f;
        // The footer text style is built from the FOOTER_FONT and FOOTER_TEXT_COLOR keys, which
        // the aliases map onto the title styling.
        this.footerStyle = createTextStyle(StyleKey.FOOTER_FONT, StyleKey.FOOTER_TEXT_COLOR);
    }

    private static Context2 checkContext(Context2 context2) {
        if (context2 != null) {
            return context2;
        }
        Intrinsics.g("context");
        throw null;
    }

    @Override
    public Float getMinWidthDp() {
        // Always returns a value, never null, because the 300 default was applied in the
        // constructor.
        return Float.valueOf(this.minWidth);
    }
}
