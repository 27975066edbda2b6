/*
 * Feeds a table view with the section list held in the edit form model's sections LiveData.
 * Setting the model sets bit 2, a LiveData update sets bit 1 through onFieldChange, and
 * invalidateAll sets bit 4. All three fall in mask 7, so any of them makes executeBindings reread
 * the list and pass it to the table.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.form.options.EditFormViewModel;
import app.form.options.SectionsViewModel;
import app.table.TableSection;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

public class TableSectionsBinding2 extends UserProfileBinding {

    public long       mDirtyFlags             = -1L;
    public final TableView table;

    public TableSectionsBinding2(DataBindingComponent component, View root) {
        // One observed slot, index 0, used for the sections LiveData.
        super(component, root, 1);
        final Object[] bindings = mapBindings(component, root, 1, null, null);
        table = (TableView) bindings[0];
        table.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EditFormViewModel viewModel = this.viewModel;
        List<TableSection>      sctns     = null;
        if ((dirtyFlags & 7L) != 0L) {

            // If the model, its sections view model or the LiveData is missing, the registration
            // is cleared and the table receives null. A LiveData holding no value also yields
            // null.
            final SectionsViewModel sections = viewModel != null ? viewModel.sectionsViewModel : null;
            final LiveData<List<TableSection>> sections1 = sections != null ? sections.sections : null;
            // Registering the LiveData at slot 0 routes its updates to onFieldChange, which sets
            // bit 1 for the next pass. A new model's LiveData replaces the old registration.
            updateLiveDataRegistration(0, sections1);

            if (sections1 != null) {
                sctns = sections1.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            table.setSections(sctns);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSectionsViewModelSections((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSectionsViewModelSections(LiveData sctn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EditFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean theme = false;
        // Variable id 2 is routed through setViewModel, so it behaves exactly like a direct call.
        // Other ids return false.
        if (2 == variableId) {
            setViewModel((EditFormViewModel) variable);
            theme = true;
        }

        return theme;
    }

}
