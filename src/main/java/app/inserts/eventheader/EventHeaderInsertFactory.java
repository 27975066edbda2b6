/*
 * Builds an event header cell only when the insert's context is a channel context. In any other
 * context the factory returns null and no header is added.
 */
package app.inserts.eventheader;

import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.grid.CellItem;
import app.insert.Insert;
import app.json.RawJsonUtils;

import java.util.Map;

public final class EventHeaderInsertFactory extends Insert {
    @Override
    public CellItem buildItem() {
        EventHeaderInsert eventChannelThumbCell = null;
        // instanceof is false for null, so a null context also yields no cell.
        ChannelContext channelContext = (ChannelContext) (!(context instanceof ChannelContext) ? null : context);
        if (channelContext != null) {
            eventChannelThumbCell = new EventHeaderInsert(channelContext, getParams());
        }
        return eventChannelThumbCell;
    }

    public EventHeaderInsertFactory(Map<String, ?> params, Context2 context) {
        super(params, context);
    }
}
