/*
 * Event channel thumbnail cell that renders with the event-header insert layout. It styles itself
 * with an EventHeaderDescriptor built from its channel and params.
 */
package app.inserts.eventheader;

import app.article.detail.ChannelContext;
import app.channel.cell.EventChannelThumbCell;
import app.theme.CardStyle;

import com.renmetix.albertschweitzer.R;

import java.util.Map;

public final class EventHeaderInsert extends EventChannelThumbCell {
    public final int layoutId;

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public CardStyle createState() {
        // Each call builds a new descriptor from the current channel and params.
        return new EventHeaderDescriptor(channel, getParams());
    }

    public EventHeaderInsert(ChannelContext channelContext, Map<String, ?> map) {
        super(channelContext, map);
        layoutId = R.layout.cell_event_header_insert;
    }
}
