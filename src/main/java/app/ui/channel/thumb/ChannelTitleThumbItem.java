/*
 * Style model for a channel thumbnail that shows the channel title. It names CHANNEL_TITLE_THUMB
 * as its default source and CHANNEL_THUMB as its linked source, sizes only the title font at 16,
 * and drops the parent's alias map. Title visibility follows the inherited show-title setting.
 */
package app.ui.channel.thumb;

import a0.v.c.Intrinsics;
import app.article.detail.ChannelContext;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;

import java.util.Collections;
import java.util.Map;

public final class ChannelTitleThumbItem extends ChannelThumbItem {
    public ChannelTitleThumbItem(ChannelContext channelContext, Map<String, ? extends Object> map) {
        // A null channel context is rejected by checkChannel before ChannelThumbItem's constructor
        // runs.
        super(checkChannel(channelContext), map);
    }

    private static ChannelContext checkChannel(ChannelContext channelContext) {
        if (channelContext != null) {
            return channelContext;
        }
        Intrinsics.g("context");
        throw null;
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // Returns null in place of ChannelThumbItem's alias map, so code that calls getFontAliases
        // on this type must handle null.
        return null;
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // The title keeps the parent's size of 16, but BODY_FONT is no longer sized. The map
        // returned cannot be changed.
        Map<StyleKey, TextScale> singletonMap = Collections.singletonMap(StyleKey.TITLE_FONT, TextScale.Companion.getSize(16.0f));
        Intrinsics.b(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    @Override
    public ComponentType getDefaultSource() {
        // Returns the constant directly instead of keeping it in a field as the sibling classes
        // do, but the result is the same.
        return ComponentType.CHANNEL_TITLE_THUMB;
    }

    @Override
    public ComponentType getLinkedSource() {
        return ComponentType.CHANNEL_THUMB;
    }

    /** The channel title is the thumb's text. */
    public boolean isTextVisible() {
        return isShowTitle();
    }
}
