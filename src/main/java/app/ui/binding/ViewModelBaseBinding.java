/*
 * Abstract data-binding base with no views of its own that only adds a public EditKeyValueItem
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.table.EditKeyValueItem;

public abstract class ViewModelBaseBinding extends ViewDataBinding {


    public EditKeyValueItem viewModel;


    public ViewModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
