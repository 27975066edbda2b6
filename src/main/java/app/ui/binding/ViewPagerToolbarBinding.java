/*
 * Binds a media viewer's app bar and toolbar to the navigation bar config held in the view model's
 * toolbar live data, which is the only observed field. Any change, whether a new config emission,
 * a new view model or invalidate-all, makes executeBindings read the config, its style and title
 * font again. The results then go to all four view updates at once. The view pager is located by
 * id and not bound to any data here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;

import app.media.MediaViewerViewModel;
import app.navbar.NavigationBarConfig;
import app.theme.CardStyle;
import app.theme.FontSpec;

/**
 * Binds the media viewer's app bar and toolbar to the view model's navigation bar configuration.
 */
public class ViewPagerToolbarBinding extends MediaViewerBinding {

    public static final SparseIntArray sViewsWithIds;
    // views
    public final CoordinatorLayout coordinatorLayout;
    // bit 0: toolbar live data, bit 1: view model, bit 2: invalidate-all
    public long mDirtyFlags;

    static {
        // The view pager has no binding tag and is found through its id, landing in slot 3 of the
        // four-slot bindings array after root, app bar and toolbar; unlike the other three views
        // its tag is left as is.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public ViewPagerToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewPagerToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, id 0 for the toolbar live data.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1], (Toolbar) bindings[2], (ViewPager2) bindings[3]);
        mDirtyFlags = -1L;
        this.appBar.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int navigationBarTextWeight = 0;
        boolean navigationBarVisible = false;
        NavigationBarConfig navigationBar = null;
        final MediaViewerViewModel viewModel = this.viewModel;
        // Every bit re-reads the whole chain; there is no finer mask since all four view updates
        // depend on the same config.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<NavigationBarConfig> toolbarLiveData = null;
            if (viewModel != null) {
                // read viewModel.toolbarLiveData
                toolbarLiveData = viewModel.toolbarLiveData;
            }
            updateLiveDataRegistration(0, toolbarLiveData);
            if (toolbarLiveData != null) {
                // read viewModel.toolbarLiveData.getValue()
                navigationBar = toolbarLiveData.getValue();
            }
            CardStyle navigationBarStyle = null;
            if (navigationBar != null) {
                // read navigationBar.style
                navigationBarStyle = navigationBar.getStyle();
            }
            // read navigationBar != null
            boolean toolbarNotNull = navigationBar != null;
            // Any missing link among config, style and title font leaves navigationBarTextWeight
            // at 0.
            FontSpec navigationBarTextFont = null;
            if (navigationBarStyle != null) {
                // read style.getTitleFont()
                navigationBarTextFont = navigationBarStyle.getTitleFont();
            }
            if (navigationBarTextFont != null) {
                navigationBarTextWeight = navigationBarTextFont.weight;
            }
            // navigationBarVisible is true exactly when the live data holds a config; an emission
            // of null makes it false and passes null to the two calls that take the config.
            navigationBarVisible = toolbarNotNull;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            e.d.a.b.c.q.d.G(this.appBar, navigationBar);
            e.d.a.b.c.q.d.P(this.appBar, navigationBarVisible);
            e.d.a.b.c.q.d.E(this.toolbar, navigationBar);
            this.toolbar.setTitleTextColor(navigationBarTextWeight);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelToolbarLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelToolbarLiveData(androidx.lifecycle.MutableLiveData ViewModelToolbarLiveData, int fieldId) {
        // Id 0 is the only registered field; fieldId 0 means the live value changed and sets bit
        // 0x1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setViewModel(MediaViewerViewModel ViewModel) {
        // Sets 0x2; the old toolbar live data stays observed until the next executeBindings
        // re-registers id 0 on the new view model's one.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model; other ids return false.
        if (2 == variableId) {
            setViewModel((MediaViewerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
