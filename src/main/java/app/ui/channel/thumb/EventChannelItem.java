/*
 * Style model for a channel thumbnail that shows an event. It names EVENT_CHANNEL_THUMB as its
 * default source and CHANNEL_THUMB as its linked source, uses a large title font of 22, and points
 * the title, meta, date and icon colors at the light text color. The class is not final, so it can
 * be subclassed further.
 */
package app.ui.channel.thumb;

import kotlin.Pair;
import a0.v.c.Intrinsics;
import app.article.detail.ChannelContext;
import app.theme.ComponentType;
import app.theme.IconName;
import app.theme.StyleKey;
import app.theme.TextScale;
import e.d.a.b.c.q.d;

import java.util.Collections;
import java.util.Map;

public class EventChannelItem extends ChannelThumbItem {
    /**
     * The icon for event thumbs is a fixed CALENDAR value.
     */
    public final IconName calendarType = IconName.CALENDAR;
    public final ComponentType eventThumbType = ComponentType.EVENT_CHANNEL_THUMB;
    public final ComponentType thumbType2 = ComponentType.CHANNEL_THUMB;

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // This map replaces the parent's map completely, so the background and body aliases to
        // THEME_COLOR and LIGHT_TEXT_COLOR do not apply here.
        return d.c2(new Pair<>(StyleKey.TITLE_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR), new Pair<>(StyleKey.META_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR), new Pair<>(StyleKey.DATE_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR), new Pair<>(StyleKey.ICON_COLOR, StyleKey.LIGHT_TEXT_COLOR));
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // Only the title is sized, at 22 compared with the parent's 16. BODY_FONT gets no size
        // from this class.
        Map<StyleKey, TextScale> singletonMap = Collections.singletonMap(StyleKey.TITLE_FONT, TextScale.Companion.getSize(22.0f));
        Intrinsics.b(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    public int getIconColor() {
        // ICON_COLOR is one of the keys aliased above, so the icon uses the same styling source as
        // the event text colors.
        return getColor(StyleKey.ICON_COLOR);
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.eventThumbType;
    }

    @Override
    public ComponentType getLinkedSource() {
        return this.thumbType2;
    }

    public EventChannelItem(ChannelContext channelContext, Map<String, ? extends Object> map) {
        // checkChannel rejects a null context before the superclass constructor runs.
        super(checkChannel(channelContext), map);
    }

    private static ChannelContext checkChannel(ChannelContext channelContext) {
        if (channelContext != null) {
            return channelContext;
        }
        Intrinsics.g("context");
        throw null;
    }
}
