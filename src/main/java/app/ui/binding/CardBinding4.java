/*
 * Holds an image and two text views of an index card with an IndexViewModel, which a subclass
 * binds through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.index.IndexViewModel;

public abstract class CardBinding4 extends ViewDataBinding {

    // FIELDS
    public final ImageView imageView;
    public final TextView titleView;
    public IndexViewModel viewModel;
    public final TextView subtitleView;

    // LIFE CYCLE
    public CardBinding4(Object bindingComponent, View root, int localFieldCount,
                        ImageView imageView, ConstraintLayout rootLayout,
                        TextView titleView, TextView subtitleView) {
        // localFieldCount is the number of observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    // ACCESS
    public abstract void setViewModel(IndexViewModel indexViewModel);

}
