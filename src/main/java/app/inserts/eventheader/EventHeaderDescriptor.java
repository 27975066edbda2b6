/*
 * Card style for the event header on a channel page. It uses fixed calendar and location icons,
 * font scales of 26 for the title and 14 for date and meta, and aliases the icon colour key to the
 * meta text colour. It always prefers full span, reports EVENT_HEADER as its own component type
 * and has no linked type. Location is shown unless the style turns it off.
 */
package app.inserts.eventheader;

import kotlin.Pair;
import a0.v.c.Intrinsics;

import app.article.detail.ChannelContext;
import app.theme.ComponentType;
import app.theme.IconName;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.ui.channel.thumb.EventChannelItem;

import java.util.Collections;
import java.util.Map;

public final class EventHeaderDescriptor extends EventChannelItem {
    public final IconName dateIcon;
    public final boolean headerVisible;
    public final IconName locationIcon;
    public final ComponentType type;

    @Override
    public int getIconColor() {
        // Reads ICON_COLOR, which getFontAliases pairs with META_TEXT_COLOR.
        return getColor(StyleKey.ICON_COLOR);
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        return e.d.a.b.c.q.d.c2(
                new Pair<>(StyleKey.TITLE_FONT, TextScale.Companion.of(26.0F)),
                new Pair<>(StyleKey.DATE_FONT, TextScale.Companion.of(14.0F)),
                new Pair<>(StyleKey.META_FONT, TextScale.Companion.of(14.0F)));
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        Map<StyleKey, StyleKey> singletonMap = Collections.singletonMap(StyleKey.ICON_COLOR, StyleKey.META_TEXT_COLOR);
        Intrinsics.b(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    @Override
    public boolean getPreferFullSpan() {
        // headerVisible is set true in the constructor and never changed, so the header always
        // asks for full span.
        return headerVisible;
    }

    @Override
    public ComponentType getDefaultSource() {
        return type;
    }

    @Override
    public ComponentType getLinkedSource() {
        return null;
    }

    public EventHeaderDescriptor(ChannelContext context, Map<String, ?> params) {
        super(context, params);
        // This check runs after the superclass constructor has already received the context, and
        // the final fields are assigned afterwards.
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
        headerVisible = true;
        dateIcon = IconName.CALENDAR;
        locationIcon = IconName.LOCATION;
        type = ComponentType.EVENT_HEADER;
    }

    public boolean isShowLocation() {
        Boolean show = getBoolean(StyleKey.SHOW_LOCATION);
        // Unlike the title in the grid styles, location is shown by default: only an explicit
        // false hides it.
        return show == null || show;
    }
}
