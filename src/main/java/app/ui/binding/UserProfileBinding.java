/*
 * Abstract binding for the fragment_user_profile layout that keeps the EditFormViewModel bound as
 * viewModel. inflate creates it from that layout with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.form.options.EditFormViewModel;

import com.renmetix.albertschweitzer.R;

public abstract class UserProfileBinding extends ViewDataBinding {
    public EditFormViewModel viewModel;

    public static UserProfileBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return (UserProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_profile, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public UserProfileBinding(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }

    /**
     * Implemented by the concrete binding generated for this layout.
     */
    public abstract void setViewModel(EditFormViewModel viewModel);
}
