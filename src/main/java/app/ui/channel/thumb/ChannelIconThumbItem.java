/*
 * Style model for a channel thumbnail drawn with an icon. It names CHANNEL_ICON_THUMB as its
 * default source and CHANNEL_THUMB as its linked source, and it changes two defaults of
 * ChannelThumbItem: the title font is 14 and the article image is off unless the style turns it
 * on. Everything else, such as the background color and the gradient, comes from ChannelThumbItem.
 */
package app.ui.channel.thumb;

import a0.v.c.Intrinsics;
import app.article.detail.ChannelContext;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;

import java.util.Collections;
import java.util.Map;

public final class ChannelIconThumbItem extends ChannelThumbItem {
    public final ComponentType rowType = ComponentType.CHANNEL_ICON_THUMB;
    public final ComponentType thumbType3 = ComponentType.CHANNEL_THUMB;

    @Override
    public ComponentType getDefaultSource() {
        return this.rowType;
    }

    @Override
    public ComponentType getLinkedSource() {
        return this.thumbType3;
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // Only TITLE_FONT is sized here, so the body size that ChannelThumbItem sets no longer
        // applies. The map returned is the immutable singletonMap.
        Map<StyleKey, TextScale> singletonMap = Collections.singletonMap(StyleKey.TITLE_FONT, TextScale.Companion.getSize(14.0f));
        Intrinsics.b(singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    public ChannelIconThumbItem(ChannelContext channelContext, Map<String, ? extends Object> map) {
        // checkChannel runs before the superclass constructor, so a null ChannelContext is
        // rejected before any styling starts.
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
    public boolean useArticleImage() {
        // When USE_ARTICLE_IMAGE is missing this returns false, while ChannelThumbItem returns
        // true.
        Boolean bool = getBoolean(StyleKey.USE_ARTICLE_IMAGE);
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}
