/*
 * Abstract data-binding base that keeps the avatar image view and name label of one layout in
 * final fields, plus a public WizardProfilePictureItem field that has no setter in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.android.CircularImageView;

import app.ui.table.WizardProfilePictureItem;

public abstract class AvatarBaseBinding extends ViewDataBinding {

    public WizardProfilePictureItem viewModel;

    public final CircularImageView avatar;


    public final TextView nameLabel;



    /**
     * The name argument is stored as nameLabel.
     */
    public AvatarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircularImageView avatar, TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameLabel = name;
    }

}
