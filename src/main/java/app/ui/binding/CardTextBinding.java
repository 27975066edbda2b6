/*
 * Holds a card, an image and a title view plus two data variables, viewModel and detail, which a
 * subclass binds. The constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.channel.cell.ChannelIconItem;
import app.ui.channel.thumb.ChannelIconThumbItem;

public abstract class CardTextBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView image;
    public final TextView title;

    public ChannelIconThumbItem detail;

    public ChannelIconItem viewModel;

    /**
     * Views arrive already looked up, in the order card, image, title.
     */
    public CardTextBinding(Object obj, View view, int i, CardView cardView, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.card = cardView;
        this.image = imageView;
        this.title = textView;
    }
}
