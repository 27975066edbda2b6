/*
 * Abstract binding base holding a CommentItem view model, a CommentEditStyle presenter and eight
 * views of a comment row: four text views, a circular avatar, an icon and two constraint layouts.
 * Subclasses pass the views in through the constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.android.CircularImageView;

import app.comment.CommentItem;
import app.comment.edit.CommentEditStyle;

public abstract class ProfileItemBinding2 extends ViewDataBinding {
    public CommentItem viewModel;
    public CommentEditStyle presenter;
    public final TextView titleView;
    public final TextView detailView;
    public final CircularImageView avatarView;
    public final ConstraintLayout contentLayout;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ConstraintLayout footerLayout;
    public final TextView countView;

    /**
     * Views map by position, not by parameter name: timeText becomes detailView, commentText
     * subtitleView, stack iconView and like countView.
     */
    public ProfileItemBinding2(Object obj, View view, int localFieldCount, TextView textView, TextView timeText, CircularImageView circularImageView, ConstraintLayout constraintLayout, TextView commentText, ImageView stack, ConstraintLayout constraintLayout2, TextView like) {
        super(obj, view, localFieldCount);
        this.titleView = textView;
        this.detailView = timeText;
        this.avatarView = circularImageView;
        this.contentLayout = constraintLayout;
        this.subtitleView = commentText;
        this.iconView = stack;
        this.footerLayout = constraintLayout2;
        this.countView = like;
    }
}
