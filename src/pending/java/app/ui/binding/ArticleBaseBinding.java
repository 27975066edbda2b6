package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;
import com.renmetix.androidcore.android.CircularImageView;

public abstract class ArticleBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CircularImageView avatarImage;
    public MessageCellItem mArticleModel;
    public MessageTheme mArticleStyle;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final DualSectionBaseBinding contentBinding;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    public ArticleBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, CircularImageView avatarImage, ConstraintLayout container, DualSectionBaseBinding contentBinding, TextView subtitleText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.container = container;
        this.contentBinding = contentBinding;
        if (this.contentBinding != null) {
            setContainedBinding(this.contentBinding);
        }

        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
