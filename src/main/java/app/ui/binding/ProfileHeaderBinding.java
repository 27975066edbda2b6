/*
 * Abstract binding for a profile header: a circular avatar inside a constraint layout, shown for a
 * ProfileCellItem view model with a ProfileRow state; the constructor only stores the two views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.grid.profile.ProfileCellItem;
import app.profiles2.ProfileRow;

import com.renmetix.androidcore.android.CircularImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding
{
    public final CircularImageView avatar;
    public final ConstraintLayout layout;

    public ProfileCellItem viewModel;

    public ProfileRow state;

    public ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, CircularImageView avatar, ConstraintLayout layout)
    {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.layout = layout;
    }
}
