/*
 * Base data binding with no view fields, carrying only the EditKeyValueItem variable stateModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.table.EditKeyValueItem;

public abstract class ItemStateBinding extends ViewDataBinding {
    public EditKeyValueItem stateModel;

    public ItemStateBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
