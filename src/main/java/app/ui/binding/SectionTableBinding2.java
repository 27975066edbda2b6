/*
 * Binds an edit-post screen's root layout, a TableView and a FrameLayout to an EditPostViewModel.
 * Two observables are watched: the ObservableBoolean publishing in slot 0 (bit 0x1) and the
 * sections LiveData of editPostState in slot 1 (bit 0x2). setViewModel marks 0x4 and invalidateAll
 * marks 0x8. executeBindings shows the FrameLayout while publishing is true and gives the
 * TableView the current section list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import app.content.reporter.EditPostViewModel;
import app.table.TableSectionViewModel;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

public class SectionTableBinding2 extends FragmentEditPostBinding {
    // one bit per variable or observed field whose binding still has to run
    public long mDirtyFlags = -1L;
    /**
     * Slot 2; its visibility follows the publishing flag.
     */
    public final FrameLayout emptyContainer;

    public SectionTableBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root layout, 1 table, 2 frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SectionTableBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots handled in onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (TableView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.emptyContainer = (FrameLayout) bindings[2];
        this.emptyContainer.setTag(null);
        this.tableView.setTag(null);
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
        // The view model is read once so the whole pass uses the same instance.
        EditPostViewModel viewModel = this.viewModel;
        boolean viewModelPublishingGet = false;
        int viewModelPublishingVisibility = 0;
        TableSectionViewModel viewModelEditPostState = null;
        LiveData viewModelEditPostStateItems = null;
        List viewModelEditPostStateItemsGet = null;
        ObservableBoolean viewModelPublishing = null;
        // 0xf covers all four bits: the sections group uses 0xe and the publishing group uses 0xd.
        // Example: when publishing flips, dirtyFlags is 0x1, so only visibility is updated and the
        // table is left as it is.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelEditPostState = viewModel.editPostState;
                }
                // With no view model or no editPostState, the sections LiveData stays null and the
                // table is given a null list.
                if (viewModelEditPostState != null) {
                    viewModelEditPostStateItems = viewModelEditPostState.getSections();
                }
                // Registration runs even with null, which drops an observer left on a previous
                // LiveData.
                updateLiveDataRegistration(1, viewModelEditPostStateItems);
                if (viewModelEditPostStateItems != null) {
                    viewModelEditPostStateItemsGet = (List) viewModelEditPostStateItems.getValue();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelPublishing = viewModel.publishing;
                }
                // ObservableBoolean is a plain Observable rather than LiveData, so it uses
                // updateRegistration instead of the LiveData variant.
                updateRegistration(0, viewModelPublishing);

                if (viewModelPublishing != null) {
                    viewModelPublishingGet = viewModelPublishing.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelPublishingGet) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // A missing view model or publishing field leaves the flag false, giving GONE;
                // true gives VISIBLE.
                if (!viewModelPublishingGet) {
                    viewModelPublishingVisibility = View.GONE;
                }
                else {
                    viewModelPublishingVisibility = View.VISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyContainer.setVisibility(viewModelPublishingVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tableView.setSections(viewModelEditPostStateItemsGet);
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
            setViewModel((EditPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EditPostViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Both output masks, 0xd and 0xe, include 0x8, so
            // everything reruns.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is publishing and 1 is the sections LiveData, matching the slots used in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPublishing((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEditPostStateItems((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPublishing(ObservableBoolean viewModelPublishing, int fieldId) {
        // 0 is the id of "all properties"
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEditPostStateItems(LiveData viewModelEditPostStateItems, int fieldId) {
        // Marks 0x2, so only the table's sections are set again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
