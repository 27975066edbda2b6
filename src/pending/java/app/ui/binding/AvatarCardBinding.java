package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;

import com.renmetix.androidcore.android.CircularImageView;

public abstract class AvatarCardBinding extends ViewDataBinding {
    public final CircularImageView avatarView;
    public final DualSectionBaseBinding cardContent;
    public MessageCellItem mCardModel;
    public MessageTheme mCardStyle;
    public final TextView nameView;
    public final ConstraintLayout profileContent;
    public final TextView profileEmail;
    public final TextView profilePhone;

    public AvatarCardBinding(Object obj, View view, int i, TextView textView, CircularImageView circularImageView, ConstraintLayout constraintLayout, DualSectionBaseBinding dateHeaderBinding, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.nameView = textView;
        this.avatarView = circularImageView;
        this.profileContent = constraintLayout;
        this.cardContent = dateHeaderBinding;
        setContainedBinding(dateHeaderBinding);
        this.profileEmail = textView2;
        this.profilePhone = textView3;
    }
}
