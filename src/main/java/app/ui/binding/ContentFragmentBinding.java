/*
 * Abstract data-binding base for the content fragment layout, holding its app bar, toolbar, bottom
 * navigation, content frame and progress bar, plus a ContentViewModel field that subclasses fill
 * through setViewModel. Instances come from the static inflate method, which has the data binding
 * library create the binding for R.layout.fragment_content with the default binding component and
 * casts it to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renmetix.albertschweitzer.R;

import com.renmetix.androidcore.content.ContentViewModel;

public abstract class ContentFragmentBinding extends ViewDataBinding {

    public ContentViewModel viewModel;

    public final AppBarLayout appBar;


    public final BottomNavigationView bottomNav;


    public final FrameLayout contentFrame;


    public final Toolbar toolbar;


    public final ProgressBar progressBar;


    /**
     * The cast holds only if the binding created for that layout extends this class. attachToRoot
     * has the same meaning as in LayoutInflater.
     */
    public static ContentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ContentFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * progressLayer is accepted but not stored.
     */
    public ContentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, BottomNavigationView bottomNav, FrameLayout contentFrame
        , FrameLayout progressLayer, Toolbar toolbar, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
    }


    public abstract void setViewModel(
            ContentViewModel viewModel);

}
