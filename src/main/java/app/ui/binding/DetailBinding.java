/*
 * Abstract binding for a detail row of an image with primary and secondary text, kept together
 * with the MessengerViewModel held in mItem; setItem is left to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.messenger.MessengerViewModel;

public abstract class DetailBinding extends ViewDataBinding
{

    public final ImageView image;
    public final TextView primaryText;

    public MessengerViewModel mItem;
    public final TextView secondaryText;


    public DetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, ConstraintLayout layout, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setItem(MessengerViewModel item);
}
