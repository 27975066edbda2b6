/*
 * Abstract binding pairing a floating action button with an icon image for an ImagePickerGroupItem
 * held in mModel; the constructor only stores the two views after the base setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.table.ImagePickerGroupItem;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FloatingButtonBinding extends ViewDataBinding
{
    public final FloatingActionButton fab;
    public final ImageView icon;

    public ImagePickerGroupItem mModel;

    public FloatingButtonBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton fab, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.icon = icon;
    }
}
