/*
 * Binds a swipe-refresh panel that holds an image, a title and a subtitle to a PluginViewModel's
 * empty-state texts, image and style. Two LiveData fields, loading and refresh-enabled, are
 * observed through registrations 0 and 1 and mark bits 0x1 and 0x2 when they change. setViewModel
 * marks 0x4 and invalidateAll marks 0x8. executeBindings takes and clears the bits and applies
 * only the groups whose inputs changed. onRefresh calls globalRefresh on the view model when one
 * is set.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import e.a.a.listeners.SwipeRefreshRelay;
import app.plugin.viewmodel.PluginViewModel;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.LocalImageResource;

import com.renmetix.albertschweitzer.R;

/**
 * Layout that provides a refreshable panel for displaying a message for the user.
 */
public class RefreshablePanelBinding extends SwipeRefreshItemBinding implements SwipeRefreshRelay.RefreshCallback {
    /**
     * Maps R.id.innerLayout to slot 5, so mapBindings finds that view by id rather than by tag. It
     * is the one captured view whose tag the constructor does not clear.
     */
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();
    // one bit per variable or observed field whose binding still has to run
    public long mDirtyFlags = -1L;
    public final ConstraintLayout contentLayout;
    /**
     * Built once and set as the layout's refresh listener only in passes that carry 0x8.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshCallback;

    static {
        mViewsWithIds.put(R.id.innerLayout, 5);
    }

    public RefreshablePanelBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 to 4 are tagged views, and 5 is found by id through mViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, mViewsWithIds));
    }

    private RefreshablePanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots handled in onFieldChange.
        super(bindingComponent, root, 2
            , (SwipeRefreshLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.swipeRefreshLayout.setTag(null);
        this.imageView.setTag(null);
        // Slot 1 is held here rather than in the base; it receives the style's background color.
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        refreshCallback = new SwipeRefreshRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits under the lock that the setters use keeps a bit set
            // during the pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PluginViewModel viewModel = mViewModel;
        boolean viewModelIsLoading = false;
        boolean viewModelRefreshEnabled = false;
        LiveData<Boolean> viewModelIsLoadingLiveData = null;
        LiveData<Boolean> viewModelRefreshEnabledLiveData = null;
        CardStyle viewModelStyle = null;
        LocalImageResource viewModelEmptyChannelImage = null;
        String viewModelEmptyErrorTitle = null;
        String viewModelEmptyErrorMessage = null;
        int viewModelStyleBackgroundColor = 0;
        int viewModelStylePrimaryColor = 0;
        FontSpec viewModelStyleTitleFont = null;
        FontSpec viewModelStyleBodyFont = null;
        // 0xf covers all four bits. The style group uses 0xc (new view model or full refresh), and
        // the loading (0xd) and refresh-enabled (0xe) groups add their own LiveData bit. Example:
        // if only the loading LiveData changes, dirtyFlags is 0x1, so only setRefreshing runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelStyle = viewModel.style;
                    // These values are not observed; they are re-read only on 0x4 or 0x8.
                    viewModelEmptyChannelImage = viewModel.getEmptyChannelImage();
                    viewModelEmptyErrorMessage = viewModel.emptyErrorMessage;
                    viewModelEmptyErrorTitle = viewModel.emptyErrorTitle;
                }
                // Without a style, the colors stay 0 and the fonts null, so the background becomes
                // a ColorDrawable of ARGB 0, which is transparent.
                if (viewModelStyle != null) {
                    viewModelStyleTitleFont = viewModelStyle.getTitleFont();
                    viewModelStyleBackgroundColor = viewModelStyle.getBackgroundColor();
                    viewModelStylePrimaryColor = viewModelStyle.getPrimaryColor();
                    viewModelStyleBodyFont = viewModelStyle.getBodyFont();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelIsLoadingLiveData = viewModel.isLoadingLiveData;
                }
                // Registration runs even with null, which removes an observer left on an earlier
                // view model's LiveData.
                updateLiveDataRegistration(0, viewModelIsLoadingLiveData);

                // safeUnbox turns a null Boolean into false, so a missing value shows the layout
                // as not refreshing.
                viewModelIsLoading = ViewDataBinding.safeUnbox(
                        viewModelIsLoadingLiveData != null ? viewModelIsLoadingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelRefreshEnabledLiveData = viewModel.refreshEnabledLiveData;
                }
                updateLiveDataRegistration(1, viewModelRefreshEnabledLiveData);

                viewModelRefreshEnabled = ViewDataBinding.safeUnbox(
                        viewModelRefreshEnabledLiveData != null ? viewModelRefreshEnabledLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            e.d.a.b.c.q.d.r(this.swipeRefreshLayout, viewModelStylePrimaryColor);
            e.d.a.b.c.q.d.x(this.imageView, viewModelEmptyChannelImage, viewModelStylePrimaryColor);
            // A new drawable is created in every pass that touches the style group.
            this.contentLayout.setBackground(new ColorDrawable(viewModelStyleBackgroundColor));
            w.b.k.o.o1(this.subtitleView, viewModelEmptyErrorMessage);
            e.d.a.b.c.q.d.n(this.subtitleView, viewModelStyleBodyFont);
            w.b.k.o.o1(this.titleView, viewModelEmptyErrorTitle);
            e.d.a.b.c.q.d.n(this.titleView, viewModelStyleTitleFont);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the first pass and passes after invalidateAll carry 0x8.
            this.swipeRefreshLayout.setOnRefreshListener(this.refreshCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelIsLoading);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applied whenever the refresh-enabled value, the view model or a full refresh marks
            // 0xe.
            e.d.a.b.c.q.d.P(this.swipeRefreshLayout, viewModelRefreshEnabled);
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id from the generated BR class
        if (2 == variableId) {
            setViewModel((PluginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PluginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Every mask tested in executeBindings includes 0x8, so
            // a full pass still runs every group.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the loading LiveData and 1 is the refresh-enabled LiveData; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoadingLiveData((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshEnabledLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoadingLiveData(LiveData viewModelIsLoadingLiveData, int fieldId) {
        // 0 is the id of "all properties"
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRefreshEnabledLiveData(LiveData viewModelRefreshEnabledLiveData, int fieldId) {
        // Marks 0x2, so only the refresh-enabled group reruns.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh(int sourceId) {
        PluginViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // A refresh can arrive before a view model is set, so globalRefresh is called only when
        // one exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            viewModel.globalRefresh();
        }
    }
}
