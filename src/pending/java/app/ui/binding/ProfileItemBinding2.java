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
    public CommentItem comment;
    public CommentEditStyle style;
    public final TextView authorText;
    public final TextView timeText;
    public final CircularImageView avatarImage;
    public final ConstraintLayout commentLayout;
    public final TextView commentText;
    public final ImageView stack;
    public final ConstraintLayout commentContainer;
    public final TextView like;

    public ProfileItemBinding2(Object obj, View view, int localFieldCount, TextView textView, TextView timeText, CircularImageView circularImageView, ConstraintLayout constraintLayout, TextView commentText, ImageView stack, ConstraintLayout constraintLayout2, TextView like) {
        super(obj, view, localFieldCount);
        this.authorText = textView;
        this.timeText = timeText;
        this.avatarImage = circularImageView;
        this.commentLayout = constraintLayout;
        this.commentText = commentText;
        this.stack = stack;
        this.commentContainer = constraintLayout2;
        this.like = like;
    }
}
