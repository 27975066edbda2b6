/*
 * Abstract data-binding base for a two-part row with a MessageCellItem header model and a
 * MessageTheme footer model, bound into a title label, a divider and a spacer. Subclasses
 * implement the two abstract setters. setTheme and setState both forward to setFooterModel, and
 * setViewModel and setItem both forward to setHeaderModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;

public abstract class DualSectionBaseBinding extends ViewDataBinding {

    public MessageCellItem headerModel;

    public MessageTheme footerModel;

    public final View divider;


    public final View spacer;


    public final TextView title;



    /**
     * The label argument becomes both title and dateView, and _root becomes both root and
     * headerView, so each pair refers to the same view object.
     */
    public DualSectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label, View divider, View spacer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.spacer = spacer;
        this.title = label;
        this.root = _root;
        this.headerView = _root;
        this.dateView = label;
    }


    public abstract void setFooterModel(
            MessageTheme footerModel);
    public abstract void setHeaderModel(
            MessageCellItem headerModel);

    // The date header's views and theme under the names the message bindings use.
    public final View root;
    public final View headerView;
    public final TextView dateView;

    public void setTheme(MessageTheme theme) {
        setFooterModel(theme);
    }

    public void setState(MessageTheme state) {
        setFooterModel(state);
    }

    public void setViewModel(MessageCellItem item) {
        setHeaderModel(item);
    }

    public void setItem(MessageCellItem item) {
        setHeaderModel(item);
    }
}
