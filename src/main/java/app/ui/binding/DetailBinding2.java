/*
 * Declares the binding for a profile contact info row. A subclass passes in the title and subtitle
 * TextViews, which are stored here next to the viewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.table.ProfileContactInfoItem;

public abstract class DetailBinding2 extends ViewDataBinding {
    public ProfileContactInfoItem viewModel;
    public final TextView titleView;
    public final TextView subtitleView;

    public DetailBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
