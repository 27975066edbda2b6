/*
 * Abstract binding for the media viewer screen, holding its app bar, toolbar and ViewPager2 pager
 * plus the viewer model. Get instances through inflate, then pass the model to setViewModel, whose
 * subclass implementation connects it to the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;

import app.media.MediaViewerViewModel;

public abstract class MediaViewerBinding extends ViewDataBinding {

    public final AppBarLayout              appBar;
    public final Toolbar     toolbar;
    public MediaViewerViewModel viewModel;
    public final ViewPager2 pager;
    public MediaViewerBinding(Object component, View root, int fieldCount, AppBarLayout appBar, Toolbar toolbar, ViewPager2 pager) {
        super(component, root, fieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    public static MediaViewerBinding inflate(LayoutInflater inflater, ViewGroup container,
                                             boolean attachToParent) {
        // The layout is inflated through the runtime's default component, and the returned binding
        // must subclass this type for the cast to hold. attachToParent is passed straight through.
        return (MediaViewerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mediaviewer, container,
                attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(MediaViewerViewModel viewModel);
}
