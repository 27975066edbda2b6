/*
 * Styles one agenda entry row. It sets font scales for the title, meta, body, start and end dates,
 * location and speaker. It also aliases each date, location, speaker and icon key to a shared date
 * or meta key, so one style value can cover several parts of the row. The icon color is read once
 * in the constructor, and small accessor methods expose visibility flags, fonts and colors under
 * the names the row binding uses.
 */
package app.agenda2;

import kotlin.Pair;

import a0.v.c.h;

import app.article.cell.model.ArticleCellViewModel;
import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.FontSpec;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import e.d.a.b.c.q.d;

import java.util.Map;

public final class AgendaRow extends ArticleCellViewModel {
    public final int iconColor;

    public AgendaRow(Context2 context2, Map<String, ?> map, Theme theme) {
        super(context2, map, null);
        if (context2 == null) {
            h.g("context");
            throw null;
        }
        // The icon color is read once, after the superclass has taken the style map, so iconColor
        // stays fixed for the life of the row.
        this.iconColor = getColor(StyleKey.ICON_COLOR);
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // The title, location and speaker fonts use a scale of 16. The meta, body, start date and
        // end date fonts use 14.
        return d.c2(new Pair(StyleKey.TITLE_FONT, TextScale.Companion.uniform(16.0f)), new Pair(StyleKey.META_FONT, TextScale.Companion.uniform(14.0f)), new Pair(StyleKey.BODY_FONT, TextScale.Companion.uniform(14.0f)), new Pair(StyleKey.START_DATE_FONT, TextScale.Companion.uniform(14.0f)), new Pair(StyleKey.END_DATE_FONT, TextScale.Companion.uniform(14.0f)), new Pair(StyleKey.LOCATION_FONT, TextScale.Companion.uniform(16.0f)), new Pair(StyleKey.SPEAKER_FONT, TextScale.Companion.uniform(16.0f)));
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // The start and end date fonts and text colors map to the shared DATE keys. The location,
        // speaker and icon colors all map to META_TEXT_COLOR.
        return d.c2(new Pair(StyleKey.START_DATE_FONT, StyleKey.DATE_FONT), new Pair(StyleKey.END_DATE_FONT, StyleKey.DATE_FONT), new Pair(StyleKey.START_DATE_TEXT_COLOR, StyleKey.DATE_TEXT_COLOR), new Pair(StyleKey.END_DATE_TEXT_COLOR, StyleKey.DATE_TEXT_COLOR), new Pair(StyleKey.LOCATION_TEXT_COLOR, StyleKey.META_TEXT_COLOR), new Pair(StyleKey.SPEAKER_TEXT_COLOR, StyleKey.META_TEXT_COLOR), new Pair(StyleKey.ICON_COLOR, StyleKey.META_TEXT_COLOR));
    }

    @Override
    public ComponentType getDefaultSource() {
        return ComponentType.AGENDA_ROW;
    }

    /** The type label is shown unless the style hides labels. */
    public boolean isTypeVisible() {
        // A missing or false HIDE_LABEL shows the label; only an explicit true hides it.
        return !Boolean.TRUE.equals(getBoolean(StyleKey.HIDE_LABEL));
    }

    public boolean isDetailVisible() {
        return isShowBody();
    }

    public FontSpec detailFont() {
        return getBodyFont();
    }

    public FontSpec metaFont() {
        return getMetaFont();
    }

    public FontSpec labelFont() {
        // The type label uses the same font as the meta text.
        return getMetaFont();
    }

    public int accentColor() {
        return getThemeColor();
    }

    public int backgroundColor() {
        return getBackgroundColor();
    }
}
