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



    public DualSectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label, View divider, View spacer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.spacer = spacer;
        this.title = label;
    }


    public abstract void setFooterModel(
            MessageTheme footerModel);
    public abstract void setHeaderModel(
            MessageCellItem headerModel);

}
