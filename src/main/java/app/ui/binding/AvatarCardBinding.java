/*
 * Base data binding for a message cell with an avatar. It exposes the cell's views as final
 * fields, holds two bindable variables, item and theme, and nests the date header's binding inside
 * it.
 */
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
    public final DualSectionBaseBinding dateHeader;
    public MessageCellItem item;
    public MessageTheme theme;
    public final TextView bubbleView;
    public final ConstraintLayout rootLayout;
    public final TextView senderView;
    public final TextView dateView;

    /**
     * Views arrive by position: the first TextView becomes bubbleView, the second senderView and
     * the third dateView, so a subclass must pass them in that order. The int is forwarded to
     * ViewDataBinding as its count of observable fields.
     */
    public AvatarCardBinding(Object obj, View view, int i, TextView textView, CircularImageView circularImageView, ConstraintLayout constraintLayout, DualSectionBaseBinding dateHeaderBinding, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.bubbleView = textView;
        this.avatarView = circularImageView;
        this.rootLayout = constraintLayout;
        this.dateHeader = dateHeaderBinding;
        // Registering the header as a contained binding ties its pending bindings to this
        // binding's execution.
        setContainedBinding(dateHeaderBinding);
        this.senderView = textView2;
        this.dateView = textView3;
    }
}
