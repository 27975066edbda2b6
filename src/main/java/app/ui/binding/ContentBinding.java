/*
 * Abstract data binding that holds no view references, only a TextInsertCellItem view model and a
 * CardStyle data model, both null until assigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.inserts.TextInsertCellItem;
import app.theme.CardStyle;

public abstract class ContentBinding extends ViewDataBinding {
    public TextInsertCellItem mViewModel;
    public CardStyle mDataModel;
    public ContentBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
