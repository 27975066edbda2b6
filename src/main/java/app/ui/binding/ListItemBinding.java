/*
 * Abstract data binding for a row showing a TabBadge: it keeps the badge text and its layout and
 * declares setViewModel for a subclass to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.badge.TabBadge;

public abstract class ListItemBinding extends ViewDataBinding{

    public final TextView badgeText;
    public final ConstraintLayout badgeLayout;

    public TabBadge badge;
    public abstract void setViewModel(TabBadge tabBadge);
    /**
     * Fields are filled by position: the TextView argument becomes badgeText and the
     * ConstraintLayout becomes badgeLayout.
     */
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView titleText, View rowNavButton, ConstraintLayout rootContainer) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.badgeText = titleText;
        this.badgeLayout = rootContainer;
    }
}
