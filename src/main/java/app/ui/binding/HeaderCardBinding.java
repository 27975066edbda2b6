/*
 * Base data binding for a header card with an avatar, name, title and subtitle text and a spacer.
 * Its bindable variables are an ArticleBrickInsert and a BrickItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.insert.articles.ArticleBrickInsert;
import app.insert.articles.BrickItem;

public abstract class HeaderCardBinding extends ViewDataBinding {
    public ArticleBrickInsert mActionState;
    public BrickItem mHeaderState;
    public final ImageView avatarView;
    public final TextView nameView;
    public final Space spacer;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Views arrive by position: the first TextView is nameView, the second titleView and the third
     * subtitleView.
     */
    public HeaderCardBinding(Object obj, View view, int i, TextView textView, LinearLayout linearLayout, TextView textView2, ImageView imageView, Space space, TextView textView3) {
        super(obj, view, i);
        this.nameView = textView;
        this.titleView = textView2;
        this.avatarView = imageView;
        this.spacer = space;
        this.subtitleView = textView3;
    }
}
