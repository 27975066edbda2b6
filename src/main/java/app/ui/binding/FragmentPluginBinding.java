/*
 * Abstract data binding for the plugin screen that exposes a root ConstraintLayout, a
 * CustomSwipeRefreshLayout and a PluginWebView, plus a PluginViewModel field. inflate builds it
 * from R.layout.fragment_plugin, and the concrete subclass implements setViewModel to store the
 * model and update the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.plugin.viewmodel.PluginViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CustomSwipeRefreshLayout;
import com.renmetix.androidcore.engine.plugin.PluginWebView;

public abstract class FragmentPluginBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    public final PluginWebView webView;
    public PluginViewModel viewModel;
    public FragmentPluginBinding(Object _bindingComponent,
                      View _root,
                      int _localFieldCount,
                      ConstraintLayout rootLayout,
                      CustomSwipeRefreshLayout swipeRefreshLayout,
                      PluginWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }

    public static FragmentPluginBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false the inflated view is not
        // added to root, and the cast requires this layout's binding to extend this class.
        return (FragmentPluginBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_plugin, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Left abstract so the concrete binding decides which views react to the new model.
     */
    public abstract void setViewModel(PluginViewModel viewModel);
}
