/*
 * Binds a plugin page (root constraint layout, swipe-refresh layout, PluginWebView and an included
 * empty-view layout) to a PluginViewModel. Three LiveData fields of the view model are observed
 * through registrations 0, 1 and 2; onFieldChange marks 0x1, 0x2 or 0x4 when one of them changes.
 * setViewModel marks 0x8 and invalidateAll marks 0x10. executeBindings takes and clears the bits,
 * re-registers the observers, reads the current values into the views and then runs the included
 * binding. onRefresh, the callback handed to the SwipeRefreshRelay, calls globalRefresh on the
 * view model when one is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import e.a.a.listeners.SwipeRefreshRelay;
import app.plugin.viewmodel.PluginViewModel;
import app.plugin.InlinePluginParams;
import app.plugin.PluginChromeClient;
import app.plugin.PluginWebViewClient;
import app.theme.CardStyle;
import app.observe.SingleLiveEvent;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CustomSwipeRefreshLayout;
import com.renmetix.androidcore.engine.plugin.PluginWebView;

public class PluginPageBinding extends FragmentPluginBinding implements SwipeRefreshRelay.RefreshCallback {
    /**
     * Sized for the four slots mapBindings fills. The static block declares that slot 3, under the
     * root view at index 0, is the plugin_empty_view layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    // one bit per variable or observed field whose binding still has to run
    public long mDirtyFlags = -1L;
    public final SwipeRefreshItemBinding emptyViewBinding;
    public final SwipeRefreshLayout.OnRefreshListener mCallback10;

    static {
        sIncludes.setIncludes(0, new String[] {"plugin_empty_view"},
                new int[] {3}, new int[] {R.layout.plugin_empty_view});
        // Null means no view is looked up by id alone; the three views are found by tag and slot 3
        // comes from the include.
        sViewsWithIds = null;
    }

    public PluginPageBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 3 holds the included layout's binding rather than a view, which is why the private
        // constructor casts it to SwipeRefreshItemBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PluginPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching local field ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (CustomSwipeRefreshLayout) bindings[1]
            , (PluginWebView) bindings[2]
            );
        this.emptyViewBinding = (SwipeRefreshItemBinding) bindings[3];
        // Makes this binding the included binding's container, so rebind requests from the child
        // go through this one.
        setContainedBinding(this.emptyViewBinding);
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.webView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built once and set as the refresh listener only in passes that carry 0x10.
        mCallback10 = new SwipeRefreshRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PluginViewModel viewModel = this.viewModel;
        InlinePluginParams viewModelTabLiveDataGet = null;
        LiveData<Boolean> viewModelIsLoadingLiveData = null;
        boolean viewModelIsLoading = false;
        LiveData viewModelRefreshEvent = null;
        Object viewModelRefreshEventGet = null;
        LiveData<InlinePluginParams> viewModelTabLiveData = null;
        boolean viewModelSwipeToRefreshEnabled = false;
        CardStyle viewModelStyle = null;
        int viewModelStylePrimaryColor = 0;
        PluginWebViewClient viewModelWebViewClient = null;
        PluginChromeClient viewModelChromeClient = null;
        // 0x1f is the union of all five bits. Each group tests its own LiveData bit plus 0x8 (new
        // view model) and 0x10 (full refresh). For example, 0x19 = 0x1|0x8|0x10, so a change in
        // the loading LiveData alone updates only the refreshing state.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelIsLoadingLiveData = viewModel.isLoadingLiveData;
                }
                // Registration runs even when the LiveData is null, which drops any observer left
                // on the previous view model's LiveData; otherwise that model's changes would keep
                // dirtying this binding.
                updateLiveDataRegistration(0, viewModelIsLoadingLiveData);

                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value shows the layout as not refreshing.
                viewModelIsLoading = ViewDataBinding.safeUnbox(
                        viewModelIsLoadingLiveData != null ? viewModelIsLoadingLiveData.getValue() : null);
            }
            // 0x18 has no LiveData bit. The style, the clients and the swipe flag are read only on
            // a new view model or a full refresh, so later changes to them are not seen until
            // then.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // These are read with getValue but not registered, so the web view gets
                    // whatever clients they hold at this moment.
                    viewModelChromeClient = (PluginChromeClient) viewModel.chromeClient.getValue();
                    viewModelStyle = viewModel.style;
                    viewModelWebViewClient = (PluginWebViewClient) viewModel.webViewClient.getValue();
                    viewModelSwipeToRefreshEnabled = viewModel.swipeToRefreshEnabled;
                }
                if (viewModelStyle != null) {
                    viewModelStylePrimaryColor = viewModelStyle.getPrimaryColor();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelTabLiveData = viewModel.tabLiveData;
                }
                updateLiveDataRegistration(1, viewModelTabLiveData);

                if (viewModelTabLiveData != null) {
                    viewModelTabLiveDataGet = viewModelTabLiveData.getValue();
                }
            }
            // The refresh event's current value is pushed to the web view whenever 0x4, 0x8 or
            // 0x10 is set.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelRefreshEvent = viewModel.refreshEvent;
                }
                updateLiveDataRegistration(2, viewModelRefreshEvent);

                if (viewModelRefreshEvent != null) {
                    viewModelRefreshEventGet = viewModelRefreshEvent.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The included layout receives the same view model, but only when the model itself
            // changes or on a full refresh.
            this.emptyViewBinding.setViewModel(viewModel);
            e.d.a.b.c.q.d.r(this.swipeRefreshLayout, viewModelStylePrimaryColor);
            this.swipeRefreshLayout.setEnabled(viewModelSwipeToRefreshEnabled);
            this.webView.setWebChromeClient(viewModelChromeClient);
            this.webView.setWebViewClient(viewModelWebViewClient);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the first pass and passes after invalidateAll carry 0x10, so the listener is
            // attached then.
            this.swipeRefreshLayout.setOnRefreshListener(this.mCallback10);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelIsLoading);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.webView.setParams(viewModelTabLiveDataGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.webView.setRefresh(viewModelRefreshEventGet);
        }
        // Runs the included binding after this binding's own views are set, so it already has the
        // view model handed to it above.
        executeBindingsOn(this.emptyViewBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (this.emptyViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding's LiveData observers follow the same
        // lifecycle.
        this.emptyViewBinding.setLifecycleOwner(lifecycleOwner);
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
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Invalidating the child as well makes a full refresh reach the included layout.
        this.emptyViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number given to updateLiveDataRegistration: 0 loading, 1
        // tab params, 2 refresh event. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoadingLiveData((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTabLiveData((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshEvent((SingleLiveEvent) object, fieldId);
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

    private boolean onChangeViewModelTabLiveData(LiveData viewModelTabLiveData, int fieldId) {
        // Works like the loading handler, but marks 0x2, so only the tab-params block reruns.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRefreshEvent(SingleLiveEvent viewModelRefreshEvent, int fieldId) {
        // Marks 0x4, so the web view receives the event's current value on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh(int sourceId) {
        PluginViewModel viewModel = this.viewModel;
        // A refresh gesture can come before a view model is set, so globalRefresh is called only
        // when one exists.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            viewModel.globalRefresh();
        }
    }
}
