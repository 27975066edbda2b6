/*
 * Abstract binding that holds a CarouselItem and a CarouselWidget as plain, non-bindable fields
 * and captures no views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.inserts.carousel.CarouselItem;
import app.inserts.carousel.CarouselWidget;

public abstract class ShareItemBinding extends ViewDataBinding {
    // variables
    public CarouselItem textView;
    public CarouselWidget mPresenter;

    public ShareItemBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
