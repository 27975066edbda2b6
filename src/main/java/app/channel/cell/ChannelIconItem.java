/*
 * Grid cell for a channel shown with an icon thumbnail. It binds the cell_channel_icon_thumb
 * layout and answers both createState and buildStyle with a ChannelIconThumbItem made from the
 * channel context and the cell's style map. The channel's thumb icon text sits behind a Lazy field
 * that IconThumbProvider feeds.
 */
package app.channel.cell;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.json.JsonValue;
import app.article.detail.ChannelContext;
import app.pagetype.WidgetField;
import app.theme.CardStyle;
import app.ui.channel.thumb.ChannelIconThumbItem;
import app.ui.channel.thumb.ChannelThumbItem;
import com.renmetix.albertschweitzer.R;
import e.d.a.b.c.q.d;

import java.util.Map;

public final class ChannelIconItem extends ChannelThumbCell {
    public final Lazy<String> iconThumbProvider;
    public final int layoutRes3;

    // Reads the channel's thumb icon property as a string when first needed.
    final class IconThumbProvider extends Lambda<String> implements Function0<String> {
        IconThumbProvider() {
            super(0);
        }

        @Override
        public String invoke() {
            // A channel with no THUMB_ICON info property gives null here, and so does the Lazy's
            // value.
            JsonValue jsonValue = ChannelIconItem.this.channel.channel.getInfoProperty(WidgetField.THUMB_ICON);
            if (jsonValue != null) {
                return (String) jsonValue.castTo(String.class, true);
            }
            return null;
        }
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes3;
    }

    public ChannelIconItem(ChannelContext channelContext, Map<String, ? extends Object> map) {
        super(channelContext, map);
        // Only the provider is handed over at this point. The channel property is read through the
        // Lazy field, not in this constructor.
        this.iconThumbProvider = d.N1(new IconThumbProvider());
        this.layoutRes3 = R.layout.cell_channel_icon_thumb;
    }

    @Override
    public CardStyle createState() {
        // Every call builds a new ChannelIconThumbItem from the current style map, so state
        // objects are never shared between calls.
        return new ChannelIconThumbItem(this.channel, getStyleMap());
    }

    @Override
    public ChannelThumbItem buildStyle() {
        // Builds a separate instance from the one createState returns, although both take the same
        // inputs.
        return new ChannelIconThumbItem(this.channel, getStyleMap());
    }
}
