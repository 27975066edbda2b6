/*
 * Abstract binding base holding a RatingBar and the RatingTableItem bound as viewModel; subclasses
 * supply the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.ViewDataBinding;

import app.ui.table.RatingTableItem;

public abstract class RatingBinding extends ViewDataBinding {
    public final RatingBar ratingBar;
    public RatingTableItem viewModel;

    public RatingBinding(Object dataBindingComponent, View root, int localFieldCount, RatingBar ratingBar) {
        super(dataBindingComponent, root, localFieldCount);
        this.ratingBar = ratingBar;
    }
}
