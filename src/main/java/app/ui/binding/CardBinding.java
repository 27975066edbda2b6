/*
 * Declares the binding for a channel thumbnail card. It keeps the CardView and footer view passed
 * in by a subclass and leaves the channel and style fields for that subclass to set.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.channel.cell.ChannelThumbCell;
import app.ui.channel.thumb.ChannelThumbItem;

public abstract class CardBinding extends ViewDataBinding {
    public ChannelThumbCell channel;
    public ChannelThumbItem style;
    public final CardView cardView;
    public final View footer;

    public CardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, View footer) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.footer = footer;
    }
}
