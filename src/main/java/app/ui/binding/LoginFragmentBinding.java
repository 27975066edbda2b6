/*
 * Abstract data-binding base for the login screen layout, holding its login view model. inflate
 * creates the binding for the fragment_login layout through the library's default component. The
 * concrete subclass it returns is chosen by the data binding library and implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmetix.albertschweitzer.R;

import app.auth.login.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {

    public LoginViewModel viewModel;

    public LoginFragmentBinding(Object bindingComponent, View view, int i, LinearLayout linearLayout) {
        super(bindingComponent, view, i);
    }

    public abstract void setViewModel(LoginViewModel loginViewModel);

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (LoginFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
