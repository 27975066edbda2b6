/*
 * Base binding for the fragment_edit_user_profile layout, with a SaveFormViewModel user variable,
 * a static inflate helper and an abstract setUser that a concrete subclass implements.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.form.options.SaveFormViewModel;

import com.renmetix.albertschweitzer.R;

public abstract class EditUserProfileBinding extends ViewDataBinding {

    public SaveFormViewModel user;

    /**
     * Inflates the layout with the default binding component; z decides whether the result is
     * attached to viewGroup.
     */
    public static EditUserProfileBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        return (EditUserProfileBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.fragment_edit_user_profile, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public EditUserProfileBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setUser(SaveFormViewModel saveFormViewModel);
}
