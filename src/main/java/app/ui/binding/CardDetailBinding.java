/*
 * Holds the eight views of a card layout and two data variables, content and summary. The
 * constructor takes views that a subclass has already looked up and stores them in final fields.
 * The variables stay null until the subclass's setVariable writes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inserts.eventheader.EventHeaderDescriptor;
import app.inserts.eventheader.EventHeaderInsert;

public abstract class CardDetailBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView avatar;
    public final ImageView banner;
    public final CardView card;
    public final TextView caption;
    public final ImageView icon;
    public final TextView label;
    public final TextView subtitle;

    public EventHeaderInsert content;

    public EventHeaderDescriptor summary;

    /**
     * Parameter order differs from field order. The first ImageView becomes icon, the second
     * avatar and the third banner; textView is subtitle, textView2 label and textView3 caption, so
     * callers must pass views in exactly this order.
     */
    public CardDetailBinding(Object obj, View view, int i, ImageView imageView, TextView textView, CardView cardView, ConstraintLayout constraintLayout, ImageView imageView2, ImageView imageView3, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.icon = imageView;
        this.subtitle = textView;
        this.card = cardView;
        this.container = constraintLayout;
        this.avatar = imageView2;
        this.banner = imageView3;
        this.label = textView2;
        this.caption = textView3;
    }
}
