/*
 * Holds a single CheckedTextView and the CheckBoxItem it shows, for a subclass to bind; the item
 * field stays null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

import app.ui.table.CheckBoxItem;

public abstract class CheckedItemBinding extends ViewDataBinding {

    // FIELDS
    public CheckBoxItem viewModel;
    public final CheckedTextView checkedView;

    // LIFE CYCLE
    public CheckedItemBinding(Object bindingComponent, View root, int localFieldCount,
                              CheckedTextView checkedView) {
        super(bindingComponent, root, localFieldCount);
        this.checkedView = checkedView;
    }

}
