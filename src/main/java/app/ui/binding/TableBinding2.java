/*
 * Binds a table screen to a BasicTableViewModel: the root layout's background, the progress bar's
 * color and visibility, and the table view's sections. The view model's loading LiveData (id 0)
 * and its table's items LiveData (id 1) are observed. Their changes, a new view model and full
 * invalidation each set a bit in dirtyFlags, which executeBindings consumes under the lock to
 * recompute and apply only the covered values. Style colors are read without being observed and
 * refresh only on a new view model or invalidation.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import common.binding.BindingAdapters;
import app.form.options.BasicTableViewModel;
import app.table.TableSection;
import app.table.TableSectionViewModel;
import app.theme.CardStyle;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

public class TableBinding2 extends BasicTableBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Bits: 1 loading, 2 table items, 4 view model set, 8 full invalidation.
     */
    public long dirtyFlags;

    public TableBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 root layout, 1 table view, 2 progress bar.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private TableBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 observable slots, one for each LiveData.
        super(bindingComponent, view, 2, (ProgressBar) bindings[2], (TableView) bindings[1]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.progressBar.setTag(null);
        this.tableView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int progressVisibility = 0;
        int backgroundColor = 0;
        int themeColor = 0;
        List<TableSection> list = null;
        BasicTableViewModel basicTableViewModel = this.viewModel;
        // Mask 12 means view model or invalidation; 13 adds loading and 14 adds items. A lone
        // items change (dirty 2) only resets the sections.
        if ((15 & dirty) != 0) {
            if ((dirty & 13) != 0) {
                LiveData<Boolean> liveDataDismissed = basicTableViewModel != null ? basicTableViewModel.loading : null;
                updateLiveDataRegistration(0, liveDataDismissed);
                // safeUnbox maps a null or missing value to false, so the progress bar is GONE
                // until loading holds true.
                boolean dismissed = ViewDataBinding.safeUnbox(liveDataDismissed != null ? liveDataDismissed.getValue() : null);
                if ((dirty & 13) != 0) {
                    dirty |= dismissed ? 32L : 16L;
                }
                progressVisibility = dismissed ? 0 : 8;
            }
            if ((12 & dirty) != 0) {
                // With no view model or no topBar, the background stays 0, which gives a
                // transparent ColorDrawable.
                CardStyle tableController = basicTableViewModel != null ? basicTableViewModel.topBar : null;
                if (tableController != null) {
                    backgroundColor = tableController.getBackgroundColor();
                }
            }
            if ((dirty & 14) != 0) {
                // The table is fetched again on each pass, so the registration follows whatever
                // table getTable returns now.
                TableSectionViewModel table = basicTableViewModel != null ? basicTableViewModel.getTable() : null;
                LiveData<List<TableSection>> liveDataItemsData = table != null ? table.getItemsData() : null;
                updateLiveDataRegistration(1, liveDataItemsData);
                list = liveDataItemsData != null ? liveDataItemsData.getValue() : null;
                // Mask 12 lies inside 14, so this nested check is reached whenever the theme color
                // must be recomputed and is skipped on an items-only change.
                if ((dirty & 12) != 0) {
                    CardStyle editStyle = table != null ? table.getEditStyle() : null;
                    if (editStyle != null) {
                        themeColor = editStyle.getThemeColor();
                    }
                }
            }
        }
        if ((dirty & 12) != 0) {
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            // themeColor is 0 when the table or its edit style is missing.
            BindingAdapters.setProgressColor(this.progressBar, themeColor);
        }
        if ((dirty & 13) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirty & 14) != 0) {
            // A null list is passed when there is no view model, no table or no value yet.
            this.tableView.setSections(list);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone is in every mask used by executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the registration id: 0 loading, 1 table items.
        switch (i) {
            case 0:
                return onChangeViewModelDismissed((LiveData) obj, i2);
            case 1:
                return onChangeViewModelTableItemsData((LiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelDismissed(LiveData<Boolean> liveData, int i) {
        // Only field id 0 sets the flag; returning true asks for a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTableItemsData(LiveData<List<TableSection>> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // app.ui.binding.BasicTableBinding
    public void setViewModel(BasicTableViewModel basicTableViewModel) {
        this.viewModel = basicTableViewModel;
        synchronized (this) {
            // Bit 4 is in masks 12, 13 and 14, so a new view model re-registers both LiveData
            // values and refreshes all views.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 2 is accepted.
        if (2 != i) {
            return false;
        }
        setViewModel((BasicTableViewModel) obj);
        return true;
    }
}
