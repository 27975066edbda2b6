/*
 * Abstract binding for a pull-to-refresh item that keeps its SwipeRefreshLayout, an image view, a
 * title view and a subtitle view, plus a PluginViewModel field. The concrete subclass implements
 * setViewModel to store the model and update the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.plugin.viewmodel.PluginViewModel;

public abstract class SwipeRefreshItemBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Null until setViewModel or other code assigns it.
     */
    public PluginViewModel mViewModel;
    public SwipeRefreshItemBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount,
                                  SwipeRefreshLayout swipeRefreshLayout,
                                  ImageView imageView,
                                  ConstraintLayout constraintLayout,
                                  TextView titleView,
                                  TextView subtitleView) {
        // Only the refresh layout, image and the two text views are kept as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(PluginViewModel viewModel);
}
