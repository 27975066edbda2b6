/*
 * Abstract data binding for a card row that keeps final references to its card, thumbnail, title,
 * icon and two spacer views, plus public style and channel fields. A subclass hands the already
 * located views to the constructor, which forwards the binding component, root view and
 * observed-field count to ViewDataBinding before storing them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.channel.cell.EventChannelThumbCell;
import app.ui.channel.thumb.EventChannelItem;

public abstract class CardItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final ImageView iconView;
    public final View topSpacer;
    public final View bottomSpacer;
    /**
     * The constructor never sets style or channel, so both stay null until something assigns them.
     */
    public EventChannelItem style;
    public EventChannelThumbCell channel;
    public CardItemBinding(Object _bindingComponent, View _root,
                           int _localFieldCount,
                           CardView cardView,
                           ImageView thumbnailView,
                           TextView titleView,
                           ImageView iconView,
                           View topSpacer,
                           View bottomSpacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
    }
}
