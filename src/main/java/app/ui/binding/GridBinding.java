/*
 * Abstract binding exposing a grid view and a bindable ParticipantsGroupItem presenter. It only
 * stores the view handed in by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GridBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.renmetix.androidcore.grid.StandardGridView grid;
    // variables
    @Bindable
    public app.ui.table.ParticipantsGroupItem presenter;

    public GridBinding(Object _bindingComponent, View _root, int localFieldCount
        , com.renmetix.androidcore.grid.StandardGridView grid
        ) {
        super(_bindingComponent, _root, localFieldCount);
        // The field is final and non-null by annotation, so the subclass must pass a view that is
        // actually present in the layout.
        this.grid = grid;
    }
}
