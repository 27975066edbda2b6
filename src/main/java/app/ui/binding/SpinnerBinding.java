/*
 * Holds a Spinner and a DropdownItem model in mViewModel for a subclass to bind. The constructor
 * only stores the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.table.DropdownItem;

public abstract class SpinnerBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinner;
    public DropdownItem mViewModel;

    public SpinnerBinding(Object bindingComponent, View root, int localFieldCount, Spinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
    }
}
