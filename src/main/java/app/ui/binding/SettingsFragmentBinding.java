/*
 * Abstract data-binding base for the settings screen, holding a SettingsLoader view model. inflate
 * builds the binding for the fragment_settings layout with the library's default component and
 * casts the result. Concrete subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmetix.albertschweitzer.R;

import app.form.options.SettingsLoader;

public abstract class SettingsFragmentBinding extends ViewDataBinding {

    public SettingsLoader viewModel;

    public SettingsFragmentBinding(Object bindingComponent, View view, int i) {
        super(bindingComponent, view, i);
    }

    public abstract void setViewModel(SettingsLoader settingsLoader);

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (SettingsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
