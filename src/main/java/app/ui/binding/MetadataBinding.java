/*
 * Abstract binding with no view references that carries a table section view model in a public
 * field for its subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.table.TableSectionViewModel;

public abstract class MetadataBinding extends ViewDataBinding {

    public MetadataBinding(Object component, View root, int fieldCount) {
        super(component, root, fieldCount);
    }

    public TableSectionViewModel metadata;
}
