/*
 * Base binding holding an image, a title and a subtitle view plus a CommentsViewModel item
 * variable; subclasses pass the looked-up views in and implement setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.comments.viewmodel.CommentsViewModel;

public abstract class HeaderBinding3 extends ViewDataBinding {
    public final ImageView imageView;

    public CommentsViewModel item;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * textView becomes titleView and textView2 subtitleView; the ConstraintLayout argument is
     * accepted but not kept in a field.
     */
    public HeaderBinding3(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.imageView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setItem(CommentsViewModel commentsViewModel);
}
