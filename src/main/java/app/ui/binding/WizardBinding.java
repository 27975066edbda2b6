/*
 * Abstract binding for the wizard screen that holds its app bar, toolbar and step host model.
 * Create it with inflate, which inflates the wizard layout through the default binding component,
 * then pass the model to setViewModel for the subclass to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;

import app.wizard.StepHostViewModel;

public abstract class WizardBinding extends ViewDataBinding {

    public final AppBarLayout              appBar;
    public StepHostViewModel viewModel;
    public final Toolbar     toolbar;
    public WizardBinding(Object component, View root, int fieldCount, AppBarLayout appBar, Toolbar toolbar) {
        super(component, root, fieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    public static WizardBinding inflate(LayoutInflater inflater, ViewGroup container,
                                        boolean attachToParent) {
        // The cast holds only if the wizard layout's generated binding extends this class, and
        // attachToParent is passed through unchanged.
        return (WizardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wizard, container,
                attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(StepHostViewModel viewModel);
}
