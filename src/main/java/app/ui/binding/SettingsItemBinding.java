/*
 * Abstract binding for a settings-style row with a button, a root constraint layout and a label.
 * It declares bindable CardStyle and SurveyCellItem variables but no setters, so how they are set
 * and applied is left to the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView label;
    // variables
    @Bindable
    public app.theme.CardStyle cardStyle;
    @Bindable
    public app.insert.poll.SurveyCellItem cellItem;

    public SettingsItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.Button button
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView label
        ) {
        // The constructor just stores the three views. Their order here matches the field order,
        // and subclasses pass them as button, rootLayout, label.
        super(_bindingComponent, _root, localFieldCount);
        this.button = button;
        this.rootLayout = rootLayout;
        this.label = label;
    }
}
