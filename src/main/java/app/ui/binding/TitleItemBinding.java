/*
 * Abstract binding for a single-title row that keeps its title TextView and holds a ListItemModel
 * item model and a MessageCellItem view model, both null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.messenger.boundary.ListItemModel;
import app.messenger.boundary.MessageCellItem;

public abstract class TitleItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public ListItemModel mItemModel;
    public MessageCellItem mViewModel;
    public TitleItemBinding(Object _bindingComponent, View _root,
                            int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
