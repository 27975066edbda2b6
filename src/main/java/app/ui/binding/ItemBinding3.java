/*
 * Declares a binding with no views of its own, only a MenuItem2 viewModel field for a subclass to
 * fill.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.table.MenuItem2;

public abstract class ItemBinding3 extends ViewDataBinding {
    public MenuItem2 viewModel;

    public ItemBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
