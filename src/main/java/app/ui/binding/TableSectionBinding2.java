/*
 * Binds a table section screen from one detail view model. The wizard navigator colors the root
 * background, the section's form config colors the progress bar, a visible LiveData controls the
 * progress bar, and the section's items LiveData feeds the table. The two LiveData sources are
 * observed as local fields 0 and 1; when either emits, onFieldChange sets its dirty bit and the
 * base class schedules a rebind. executeBindings snapshots and clears the bits under the lock,
 * rereads only the chains tied to set bits, re-registers both LiveData sources, and then updates
 * the views.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.wizard.Wizard;
import app.wizard.step.DetailViewModel;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

/**
 * Dirty bits are 0x1 for section items, 0x2 for visible, 0x4 for the view model and 0x8 for a full
 * refresh. The masks 0xc, 0xd and 0xe each add one source to 0xc, so a new view model or a full
 * refresh reruns every block.
 */
public class TableSectionBinding2 extends TableBinding3  {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public TableSectionBinding2(@NonNull DataBindingComponent bindingOptions, @NonNull View rootView) {
        this(bindingOptions, rootView, mapBindings(bindingOptions, rootView, 3, null, null));
    }

    private TableSectionBinding2(DataBindingComponent bindingOptions, View rootView, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange and
        // updateLiveDataRegistration. mapBindings collected three views, with index 0 being the
        // root layout.
        super(bindingOptions, rootView, 2, (ProgressBar) bindings[2], (TableView) bindings[1]);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.table.setTag(null);
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only 0x8, replacing the all-ones initial value, so the first pass runs all blocks.
        invalidateAll();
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
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted. A new view model marks 0x4, which reruns every read
        // chain and re-registers both LiveData sources.
        if (5 == variableId) {
            viewModel = (DetailViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration calls in executeBindings: 0 is the items
        // LiveData and 1 is the visible flag. Any other id is ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelSectionItems((LiveData<List>) object, fieldId);
        case 1 :
            return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSectionItems(LiveData<List> ViewModelSectionItems, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change matters, so it requests a
            // rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData ViewModelVisible, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a change during this pass sets a fresh bit
        // and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List> viewModelSectionItems = null;
        TableSectionViewModel viewModelSection = null;
        LiveData<Boolean> viewModelVisible = null;
        boolean viewModelVisibleGetValue = false;
        List viewModelSectionItemsGetValue = null;
        DetailViewModel viewModel = this.viewModel;
        int uboxJavaLangIntegerViewModelWizardNavigatorBackgroundColor = 0;
        int viewModelSectionFormConfigThemeColor = 0;
        Wizard viewModelWizard = null;
        CardStyle viewModelWizardNavigator = null;
        CardStyle viewModelSectionFormConfig = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // The null checks cascade: a missing view model, wizard or navigator leaves color 0,
            // which gives a transparent background.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.wizard
                        viewModelWizard = viewModel.wizard;
                    }


                    if (viewModelWizard != null) {
                        // read viewModel.wizard.navigator
                        viewModelWizardNavigator = viewModelWizard.navigator;
                    }


                    if (viewModelWizardNavigator != null) {
                        // read viewModel.wizard.navigator.getBackgroundColor()
                        uboxJavaLangIntegerViewModelWizardNavigatorBackgroundColor = viewModelWizardNavigator.getBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.section
                        viewModelSection = viewModel.getSection();
                    }

                if (viewModelSection != null) {
                    // read viewModel.section.items
                    viewModelSectionItems = (LiveData) viewModelSection.getSections();
                }
                // Registration runs even with null, which drops observation of any earlier items
                // LiveData; a non-null one is observed under id 0.
                updateLiveDataRegistration(0, viewModelSectionItems);


                if (viewModelSectionItems != null) {
                    // read viewModel.section.items.getValue()
                    viewModelSectionItemsGetValue = viewModelSectionItems.getValue();
                }
                // Theme color depends only on the view model, so an items-only change (0x1) skips
                // rereading it.
                if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModelSection != null) {
                        // read viewModel.section.formConfig
                        viewModelSectionFormConfig = viewModelSection.getFormConfig();
                    }
                    if(viewModelSectionFormConfig != null) {
                        // read viewModel.section.formConfig.getThemeColor()
                        viewModelSectionFormConfigThemeColor = viewModelSectionFormConfig.getThemeColor();
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.visible;
                    }
                // Same rule as for items: the visible LiveData is observed under id 1, or the old
                // one is dropped when it is null.
                updateLiveDataRegistration(1, viewModelVisible);


                // read viewModel.visible.getValue()
                viewModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.rootLayout.setBackground(new ColorDrawable(uboxJavaLangIntegerViewModelWizardNavigatorBackgroundColor));
                e.d.a.b.c.q.d.O(this.progressBar, viewModelSectionFormConfigThemeColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                e.d.a.b.c.q.d.P(this.progressBar, viewModelVisibleGetValue);
        }
        // Example: when the items LiveData emits, only 0x1 is set. 0x1 & 0xc and 0x1 & 0xe are
        // both 0, so only this block runs and the table gets the new list.
        if ((dirtyFlags & 0xdL) != 0) {

                this.table.setSections(viewModelSectionItemsGetValue);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.section.items
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
