/*
 * Binds the messenger screen: a paged row list, a floating action button, a loading indicator, a
 * swipe-to-refresh layout and an included empty-state binding are driven by a MessengerViewModel.
 * Two LiveData values are observed, hasUnread under id 0 and the conversation pages under id 1.
 * Their changes, a new view model and full invalidation each set a bit in dirtyFlags, which
 * executeBindings consumes to recompute only what those bits cover before running the included
 * binding's pending work. Invalidation, pending checks and the lifecycle owner are passed down to
 * that included binding, and pulling to refresh or tapping the button starts a coroutine through
 * the view model.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.binding.BindingAdapters;
import app.content.navigation.ContentNavigation;
import app.content.navigation.OpenNewConversationCoroutine;
import app.article.detail.Context2;
import app.empty.ConversationsLayout;
import app.grid.CellItem;
import app.grid.IconSwipeCallback;
import e.a.a.listeners.SwipeRefreshRelay;
import app.messenger.MessengerViewModel;
import app.messenger.RefreshCoroutine;
import app.observe.CoroutineScopes;
import app.theme.LocalImageResource;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedRowsView;

public class PagedRefreshBinding extends MessengerBinding implements SwipeRefreshRelay.RefreshCallback {

    /**
     * The root at index 0 includes messenger_empty_view, whose binding is placed at index 5 of the
     * bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Receives the same view model as its item and is rebound at the end of each executeBindings.
     */
    public final DetailBinding emptyView;

    public final ProgressBar loadingIndicator;
    /**
     * Created on the first bind with a view model and reused, with its viewModel swapped on each
     * rebind.
     */
    public ClickHandler clickHandler;

    /**
     * Built once in the constructor and installed only on full invalidation, since the reference
     * never changes.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshCallback;
    /**
     * Bits: 1 hasUnread, 2 conversation pages, 4 view model set, 8 full invalidation.
     */
    public long dirtyFlags;

    public static class ClickHandler implements View.OnClickListener {
        public MessengerViewModel viewModel;

        @Override
        public void onClick(View view) {
            MessengerViewModel messengerViewModel = viewModel;
            // Navigation and context are read from the view model at click time, so they follow
            // whichever view model was bound last.
            ContentNavigation navigation = messengerViewModel.context.getNavigation();
            Context2 context = messengerViewModel.context;
            // GlobalScope is passed as the scope, so the coroutine is not tied to this view or to
            // the view model.
            a0.v.c.k.M(kotlinx.coroutines.GlobalScope.INSTANCE, null, null, new OpenNewConversationCoroutine(navigation, context, view, null), 3, null);
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"messenger_empty_view"}, new int[]{5}, new int[]{R.layout.messenger_empty_view});
        sViewsWithIds = null;
    }

    public PagedRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 content frame, 1 refresh layout, 2 row view, 3 button, 4 loading indicator,
        // 5 included empty-view binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private PagedRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 observable slots, one for each LiveData.
        super(bindingComponent, view, 2, (PagedRowsView) bindings[2], (FloatingActionButton) bindings[3],
                (FrameLayout) bindings[0], (SwipeRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.rowsView.setTag(null);
        this.fab.setTag(null);
        DetailBinding detailBinding = (DetailBinding) bindings[5];
        this.emptyView = detailBinding;
        if (detailBinding != null) {
            // Makes the included binding a child of this one.
            setContainedBinding(detailBinding);
        }
        ProgressBar progressBar = (ProgressBar) bindings[4];
        this.loadingIndicator = progressBar;
        progressBar.setTag(null);
        this.contentFrame.setTag(null);
        this.refreshLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The relay is given this binding as its RefreshCallback, along with the id 1.
        this.refreshCallback = new SwipeRefreshRelay(this, 1);
        invalidateAll();
    }

    @Override // e.a.a.listeners.SwipeRefreshRelay.RefreshCallback
    public final void onRefresh(int i) {
        MessengerViewModel messengerViewModel = this.viewModel;
        // Pull-to-refresh does nothing while no view model is set; the int argument is not read.
        if ((messengerViewModel != null ? 1 : 0) != 0) {
            // Starts a RefreshCoroutine for the view model, with a context built from the
            // dispatcher that CoroutineScopes picks.
            a0.v.c.k.M(w.b.k.o.F0(messengerViewModel), CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(kotlinx.coroutines.Dispatchers.INSTANCE)), null,
                    new RefreshCoroutine(messengerViewModel, null), 2, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MessengerViewModel messengerViewModel = this.viewModel;
        ConversationsLayout style = null;
        IconSwipeCallback swipeAction = null;
        LocalImageResource buttonImage = null;
        int buttonColor = 0;
        boolean refreshing = false;
        int loadingVisibility = 0;
        ClickHandler handler = null;
        androidx.paging.PagedList<CellItem> cellsList = null;
        int backgroundColor = 0;
        // Mask 12 means view model or invalidation; 13 adds hasUnread, 14 adds pages, and 15 is
        // any change. For example, a new page list alone (dirty 2) matches only 14 and 15, so only
        // the cells and the loading indicator are updated.
        if ((15 & dirty) != 0) {
            if ((dirty & 12) != 0) {
                if (messengerViewModel != null) {
                    style = messengerViewModel.getStyle();
                    swipeAction = messengerViewModel.trashButton;
                    handler = this.clickHandler;
                    if (handler == null) {
                        handler = new ClickHandler();
                        this.clickHandler = handler;
                    }
                    handler.viewModel = messengerViewModel;
                }
                if (style != null) {
                    buttonImage = (LocalImageResource) style.newConversationButton$delegate.getValue();
                    // The button image tint comes from noColumnLimit, while the button background
                    // tint and the refresh color use the background color.
                    buttonColor = style.noColumnLimit;
                    backgroundColor = style.getBackgroundColor();
                }
            }
            if ((13 & dirty) != 0) {
                LiveData<Boolean> liveDataHasUnread = messengerViewModel != null ? messengerViewModel.hasUnread : null;
                updateLiveDataRegistration(0, liveDataHasUnread);
                // safeUnbox turns a missing or null value into false, so the spinner stays off
                // until hasUnread holds true.
                refreshing = ViewDataBinding.safeUnbox(liveDataHasUnread != null ? liveDataHasUnread.getValue() : null);
            }
            if ((dirty & 14) != 0) {
                LiveData<androidx.paging.PagedList<CellItem>> liveDataConversationPages = messengerViewModel != null ? messengerViewModel.getConversationPages() : null;
                updateLiveDataRegistration(1, liveDataConversationPages);
                cellsList = liveDataConversationPages != null ? liveDataConversationPages.getValue() : null;
                boolean noPages = cellsList == null;
                if ((dirty & 14) != 0) {
                    dirty = noPages ? dirty | 32 : dirty | 16;
                }
                // The loading indicator is VISIBLE (0) only while the pages LiveData has no value.
                // Once any PagedList arrives, even an empty one, it becomes GONE (8).
                loadingVisibility = noPages ? 0 : 8;
            }
        }
        if ((14 & dirty) != 0) {
            this.rowsView.setCells(cellsList);
            this.loadingIndicator.setVisibility(loadingVisibility);
        }
        if ((12 & dirty) != 0) {
            this.rowsView.setStyle(style);
            BindingAdapters.setSwipeCallback(this.rowsView, swipeAction);
            BindingAdapters.setOnClick(this.fab, handler);
            BindingAdapters.setImage(this.fab, buttonImage, buttonColor);
            // The empty view gets the same view model, so its own bindings track it.
            this.emptyView.setItem(messengerViewModel);
            BindingAdapters.bindRefreshColor(this.refreshLayout, backgroundColor);
            // setBackgroundTintList is only called from API 21.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.fab.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            }
        }
        // Bit 8 comes from invalidateAll, which the constructor calls, and the listener is final,
        // so it is attached then and on later full invalidations.
        if ((8 & dirty) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshCallback);
        }
        if ((dirty & 13) != 0) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        // Runs on every pass, even when none of this binding's bits covered the empty view, so the
        // included binding's own pending changes are flushed here.
        executeBindingsOn(this.emptyView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The included binding is invalidated too, so both rebind fully.
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding's LiveData observers use the same lifecycle owner as this one.
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the registration id: 0 hasUnread, 1 conversation pages.
        switch (i) {
            case 0:
                return onChangeViewModelHasUnreadData((LiveData) obj, i2);
            case 1:
                return onChangeViewModelConversationPages((LiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelHasUnreadData(LiveData<Boolean> liveData, int i) {
        // Only field id 0 sets the flag; the true result asks for a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelConversationPages(LiveData<androidx.paging.PagedList<CellItem>> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // app.ui.binding.MessengerBinding
    public void setViewModel(MessengerViewModel messengerViewModel) {
        this.viewModel = messengerViewModel;
        synchronized (this) {
            // Bit 4 is in masks 12 through 15, so a new view model refreshes everything except the
            // refresh listener.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 2 is accepted, and the cast fails for anything but a
        // MessengerViewModel.
        if (2 != i) {
            return false;
        }
        setViewModel((MessengerViewModel) obj);
        return true;
    }
}
