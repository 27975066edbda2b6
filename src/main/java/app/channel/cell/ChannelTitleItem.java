/*
 * Channel grid cell that shows the channel as a title thumbnail. It binds
 * cell_channel_title_thumb, and each createState call returns a new ChannelTitleThumbItem built
 * from the channel context and the style map.
 */
package app.channel.cell;

import app.article.detail.ChannelContext;
import app.theme.CardStyle;
import app.ui.channel.thumb.ChannelTitleThumbItem;
import com.renmetix.albertschweitzer.R;

import java.util.Map;

public final class ChannelTitleItem extends ChannelItemBase {
    public final int layoutRes;

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    public ChannelTitleItem(ChannelContext channelContext, Map<String, ? extends Object> map) {
        super(channelContext, map);
        this.layoutRes = R.layout.cell_channel_title_thumb;
    }

    @Override
    public CardStyle createState() {
        // Uses the channel context stored by ChannelItemBase.
        return new ChannelTitleThumbItem(this.channel, getStyleMap());
    }
}
