/*
 * Abstract data-binding base for a content screen with a swipe-to-refresh container and an empty
 * state made of an image, a title and a subtitle. The generated subclass passes the inflated views
 * in, and the constructor keeps four of them as final fields. setViewModel is left for the
 * subclass to bind the ContentViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmetix.androidcore.content.ContentViewModel;

public abstract class SwipeRefreshBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView subtitleView;
    public final TextView titleView;

    public ContentViewModel viewModel;

    public SwipeRefreshBinding(Object bindingComponent, View view, int i, ImageView emptyImage, ConstraintLayout constraintLayout, TextView titleView, SwipeRefreshLayout swipeRefresh, TextView subtitleView) {
        super(bindingComponent, view, i);
        this.imageView = emptyImage;
        this.titleView = titleView;
        this.swipeRefresh = swipeRefresh;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(ContentViewModel contentViewModel);
}
