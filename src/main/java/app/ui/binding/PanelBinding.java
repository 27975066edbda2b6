/*
 * Abstract data-binding base with no views of its own, holding a profile picture item view model.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.table.ProfilePictureItem;

public abstract class PanelBinding extends ViewDataBinding {

    public ProfilePictureItem viewModel;

    public PanelBinding(Object bindingComponent, View view, int i) {
        super(bindingComponent, view, i);
    }

}
