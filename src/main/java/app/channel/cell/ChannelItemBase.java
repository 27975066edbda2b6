/*
 * Base for grid cells that stand for one channel. It keeps the ChannelContext and serves it as the
 * cell's context, takes the description from the channel's title localized for the context's
 * locale, and gives item-identity and content checks that are keyed on the channel.
 */
package app.channel.cell;

import a0.v.c.Intrinsics;
import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.grid.CellItem;

import java.util.Map;

public abstract class ChannelItemBase extends CellItem {
    public final ChannelContext channel;

    @Override
    public String getDescription() {
        return this.channel.channel.localizedTitle(this.channel.getLocaleConfig());
    }

    public ChannelItemBase(ChannelContext channelContext, Map<String, ? extends Object> map) {
        super(channelContext, map);
        this.channel = channelContext;
    }

    @Override
    public boolean isSameItem(CellItem cellItem) {
        // A cell of any other kind is never the same item as a channel cell.
        if (!(cellItem instanceof ChannelItemBase)) {
            return false;
        }
        // Identity depends on the Channel objects inside the two contexts, not on the context
        // objects themselves.
        return Intrinsics.areEqual(this.channel.channel, ((ChannelItemBase) cellItem).channel.channel);
    }

    @Override
    public boolean hasSameContents(CellItem cellItem) {
        if (!(cellItem instanceof ChannelItemBase)) {
            return false;
        }
        // Contents count as equal when the two channel ids match, whatever other fields the
        // channels hold.
        if (this.channel.channel.getId() == ((ChannelItemBase) cellItem).channel.channel.getId()) {
            return true;
        }
        return false;
    }

    @Override
    public Context2 getContext() {
        return this.channel;
    }
}
