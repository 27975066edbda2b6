/*
 * Builds the thumbnail cell for a channel insert. It first tries the channel named by the
 * "channel" param, resolved through a ChannelContextSelector created from the root context. If the
 * params are missing, the entry is not a string, no selector is created or no channel context
 * results, it falls back to the current context. That context is used only when it is itself a
 * ChannelContext; otherwise no cell is built.
 */
package app.inserts.channel;

import a0.v.c.k;

import app.article.detail.ChannelContext;
import app.article.detail.ChannelContextSelector;
import app.article.detail.Context2;
import app.channel.cell.ChannelCellType;
import app.grid.CellItem;
import app.insert.Insert;
import app.json.RawJsonUtils;

import java.util.Map;

public final class ChannelInsertFactory extends Insert {
    /**
     * Builds the cell of the channel named in the "channel" param, else of the current channel context
     */
    @Override
    public CellItem buildItem() {
        Map<String, Object> params = getParams();
        ChannelContext ch;
        String str;
        ChannelContextSelector selector;
        if (params == null || (str = RawJsonUtils.valueAt(params, "channel").castTo(String.class, true)) == null
                || (selector = ChannelContextSelector.Factory.create(str, context.getRoot())) == null
                || (ch = (ChannelContext) k.T(null, (scope, continuation) -> ChannelContextCoroutineKt.ChannelContextCoroutine(selector, continuation), 1, null)) == null) {
            ch = (ChannelContext) (!(context instanceof ChannelContext) ? null : context);
        }
        // The thumb is always resolved as a NORMAL channel cell, with the insert's params passed
        // on.
        return ch != null ? ch.resolveThumb(ChannelCellType.NORMAL, getParams()) : null;
    }

    public ChannelInsertFactory(Map<String, ?> params, Context2 context) {
        super(params, context);
    }
}
