/*
 * Holds the views of a message cell (message text, avatar, sender name, time and an included date
 * header binding) together with the MessageCellItem and MessageTheme fields that a subclass binds
 * into those views.
 */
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
    public final TextView messageText;
    @NonNull
    public final CircularImageView avatar;
    public MessageCellItem item;
    public MessageTheme theme;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DualSectionBaseBinding dateHeader;
    @NonNull
    public final TextView senderName;
    @NonNull
    public final TextView timeText;

    public ArticleBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, CircularImageView avatarImage, ConstraintLayout container, DualSectionBaseBinding contentBinding, TextView subtitleText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = titleText;
        this.avatar = avatarImage;
        this.rootLayout = container;
        this.dateHeader = contentBinding;
        // A null header is skipped. Otherwise setContainedBinding makes this binding the header's
        // parent, so a rebind that the header requests is routed through this one.
        if (this.dateHeader != null) {
            setContainedBinding(this.dateHeader);
        }

        this.senderName = subtitleText;
        this.timeText = footerText;
    }
}
