/*
 * Abstract binding for a message-thread row: it holds title and subtitle views, a root constraint
 * layout and an included DualSectionBaseBinding, and declares bindable MessageTheme and
 * MessageCellItem variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ThreadItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final app.ui.binding.DualSectionBaseBinding includedItem;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    @Bindable
    public app.messenger.boundary.MessageTheme group;
    @Bindable
    public app.messenger.boundary.MessageCellItem presenter;

    /**
     * The parameter order (titleView, includedItem, rootLayout, subtitleView) differs from the
     * field declarations, and subclasses must follow the parameter order.
     */
    public ThreadItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.TextView titleView
        , app.ui.binding.DualSectionBaseBinding includedItem
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView subtitleView
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleView = titleView;
        this.includedItem = includedItem;
        // Registering the included binding ties its pending-binding state to this row's, and this
        // has to happen after the field is assigned so the registered value is non-null.
        setContainedBinding(this.includedItem);
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
    }
}
