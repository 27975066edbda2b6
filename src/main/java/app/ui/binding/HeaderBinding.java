/*
 * Abstract base holding a CarouselItem and the CarouselWidget that styles it; its three
 * constructor arguments go straight to the ViewDataBinding constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.inserts.carousel.CarouselItem;
import app.inserts.carousel.CarouselWidget;

public abstract class HeaderBinding extends ViewDataBinding {

    public CarouselItem model;
    public CarouselWidget state;

    public HeaderBinding(Object fieldId, View model, int state) {
        super(fieldId, model, state);
    }

}
