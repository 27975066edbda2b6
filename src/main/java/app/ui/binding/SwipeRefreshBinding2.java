/*
 * Binds a ContentViewModel to a SwipeRefreshLayout that wraps an image and two text views, and
 * turns a pull-to-refresh gesture into a refresh coroutine on that view model. Dirty bits are 0x1
 * for the isReady LiveData, 0x2 for the isBusy ObservableBoolean, 0x4 for a new view model and 0x8
 * for a full invalidation. executeBindings snapshots and clears them, reads the view model's lazy
 * values, ready state and busy state as their bits demand, then sets the views, the refreshing
 * indicator and the layout's visibility. onRefresh is reached through the relay attached on a full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmetix.androidcore.content.ContentViewModel;
import app.content.navigation.RefreshCoroutineKt;
import e.a.a.listeners.SwipeRefreshRelay;
import app.theme.LocalImageResource;
import e.d.a.b.c.q.d;
import w.b.k.o;

import com.renmetix.albertschweitzer.R;

public class SwipeRefreshBinding2 extends SwipeRefreshBinding implements SwipeRefreshRelay.RefreshCallback {

    /**
     * Slot 4 of the five-slot array is the innerLayout view, passed to the parent as its
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.innerLayout, 4);
    }

    /**
     * Relay with id 1 that calls back onRefresh; attached to the layout only when 0x8 is pending.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * The constructor's invalidateAll overwrites this with 0x8; every method that touches it holds
     * this binding's lock.
     */
    public long dirtyFlags = -1L;

    public SwipeRefreshBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private SwipeRefreshBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Two observed fields: isReady at local id 0 and isBusy at local id 1.
        super(component, root, 2,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[3],
                (SwipeRefreshLayout) bindings[0],
                (TextView) bindings[2]);
        imageView.setTag(null);
        titleView.setTag(null);
        swipeRefresh.setTag(null);
        subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.refreshListener = new SwipeRefreshRelay(this, 1);
        invalidateAll();
    }

    /**
     * Reads the view model at gesture time, so one listener serves whichever view model is set;
     * with none, the gesture launches nothing.
     */
    @Override
    public final void onRefresh(int sourceIndex) {
        ContentViewModel viewModel = this.viewModel;
        boolean viewModelNonNull = true;
        if (!(viewModel != null)) {
            viewModelNonNull = false;
        }
        if (viewModelNonNull) {
            // Launches the refresh in the view model's coroutine scope
            a0.v.c.k.M(o.F0(viewModel), null, null, (scope, continuation) -> RefreshCoroutineKt.refreshCoroutine(viewModel, continuation), 3, null);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int readyVisibility;
        // Snapshot and clear under the lock, so changes made during the pass trigger another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentViewModel viewModel = this.viewModel;
        int lazyFlagValue = 0;
        String lazyStateValue = null;
        String lazyTabsValue = null;
        LocalImageResource lazyDefault = null;
        readyVisibility = 0;
        boolean isRefreshing = false;
        if ((dirtyFlags & 0xfL) != 0L) {
            // Lazy values come straight from the view model object, so they are read only for 0x4
            // or 0x8; without a view model they stay 0 and null.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (viewModel != null) {
                    lazyFlagValue = viewModel.getLazyFlag();
                    lazyDefault = viewModel.getLazyDefault();
                    lazyStateValue = viewModel.getLazyState();
                    lazyTabsValue = viewModel.getLazyTabs();
                }
            }
            // 0xd covers the ready LiveData, a new view model and invalidation.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<Boolean> nullableAny = viewModel != null ? viewModel.isReady : null;

                updateLiveDataRegistration(0, nullableAny);

                // safeUnbox makes a null LiveData or value false, so the layout stays hidden until
                // ready is true; true sets 32 and View.VISIBLE, false sets 16 and View.GONE, and
                // those two bits are not tested later.
                boolean anyV = safeUnbox(nullableAny != null ? nullableAny.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (anyV) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                readyVisibility = anyV ? View.VISIBLE : View.GONE;
            }
            // Busy defaults to 0, so a missing view model or flag means not refreshing.
            int viewModelIsBusyIsLoadingValue = 0;
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableBoolean nullableAny = viewModel != null ? viewModel.isBusy : null;
                updateRegistration(1, nullableAny);
                if (nullableAny != null) {
                    viewModelIsBusyIsLoadingValue = nullableAny.get() ? 1 : 0;
                }
            }
            // Computed whenever any bit is set but applied only with 0xe, so a pass for isReady
            // alone leaves the indicator alone.
            isRefreshing = viewModelIsBusyIsLoadingValue != 0;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Lazy values are applied together and only with 0x4 or 0x8; the same lazy flag value
            // goes to both d.x and d.r.
            d.x(this.imageView, lazyDefault, lazyFlagValue);
            o.o1(this.titleView, lazyStateValue);
            d.r(this.swipeRefresh, lazyFlagValue);
            o.o1(this.subtitleView, lazyTabsValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attaching only on a full invalidation is enough because onRefresh reads
            // this.viewModel itself.
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.swipeRefresh.setRefreshing(isRefreshing);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.swipeRefresh.setVisibility(readyVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots: 0 is the isReady LiveData, 1 the isBusy
        // ObservableBoolean; others return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadValue((LiveData<Boolean>) object,
                        fieldId);
            case 1:
                return onChangeViewModelBusyState((ObservableBoolean) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadValue(LiveData<Boolean> liveData, int fieldId) {
        // Only fieldId 0 counts; other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusyState(ObservableBoolean state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which every read mask in executeBindings includes, but not 0x8, so the refresh
     * listener stays as attached.
     */
    @Override
    public void setViewModel(ContentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Resets the flags to 0x8 alone; every mask includes it, so the next pass re-reads all values
     * and attaches the refresh listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Accepts only id 2, as the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
           setViewModel((ContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
