/*
 * Abstract data binding with no view references that holds an ImageItem view model field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.table.ImageItem;

public abstract class HeaderBinding2 extends ViewDataBinding {
    public ImageItem viewModel;
    public HeaderBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
