/*
 * Abstract binding that holds a WelcomeBar drawable and a WelcomeScreen presenter as plain fields,
 * and leaves their setters to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DrawableItemBinding extends ViewDataBinding {
    // variables
    public app.navbar.BarButton.WelcomeBar drawable;
    public app.navbar.WelcomeScreen presenter;

    /**
     * No views are captured here. The subclass decides how the two variables reach the layout.
     */
    public DrawableItemBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
    public abstract void setDrawable(@Nullable app.navbar.BarButton.WelcomeBar Drawable);

    public abstract void setPresenter(@Nullable app.navbar.WelcomeScreen Presenter);
}
