/*
 * Abstract binding for a detail row that stores an image view, a title view and a subtitle view,
 * plus a BookmarkViewModel field. The concrete subclass implements setViewModel to store the model
 * and mark the views for refresh.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookmarks.BookmarkViewModel;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    public BookmarkViewModel viewModel;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public ItemDetailBaseBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, ImageView imageView,
                                 ConstraintLayout constraintLayout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The subclass is expected to store the model and request a rebind.
     */
    public abstract void setViewModel(BookmarkViewModel viewModel);
}
