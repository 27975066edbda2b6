/*
 * Binds a SettingsLoader's section list to a TableView by following the loader's table to its
 * sections LiveData and passing the current list to setSections. Bits are 0x1 for a sections
 * change, 0x2 for a new loader and 0x4 for a full invalidation. executeBindings snapshots and
 * clears them, and since every pass tests 0x7, any pending bit re-reads and re-sends the list.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.form.options.SettingsLoader;
import app.table.TableSectionViewModel;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

public class TableSectionsBinding extends SettingsFragmentBinding  {

    /**
     * The constructor's invalidateAll replaces this with 4; every method that touches it holds
     * this binding's lock.
     */
    public long dirtyFlags = -1L;

    public final TableView sectionTable;


    public TableSectionsBinding(DataBindingComponent component, View root) {
        // One slot and no id map: only the table view is located.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private TableSectionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observed field, the sections LiveData at local id 0.
        super(component, root, 1);
        this.sectionTable = (TableView) bindings[0];
        this.sectionTable.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        List table = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsLoader settingsLoader = this.viewModel;


        // A null loader, table or LiveData leaves the list null, and null is then passed to
        // setSections.
        if ((dirtyFlags & 0x7L) != 0L) {

            TableSectionViewModel table1 = null;
            LiveData items = null;

            if (settingsLoader != null) {
                table1 = settingsLoader.table;
            }
            if (table1 != null) {
                items = table1.getSections();
            }
            // Re-points observer slot 0 at the current sections LiveData, so its changes come back
            // through onFieldChange and set 0x1.
            updateLiveDataRegistration(0, items);
            if (items != null) {
                table = (List) items.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0L) {
            this.sectionTable.setSections(table);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is observed; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return tableViewItems((LiveData) object,fieldId);
    }

    private boolean tableViewItems(LiveData liveData, int fieldId) {
        // Only fieldId 0 sets 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2 so the next pass follows the new loader's table to its sections; variable id 2
     * matches setVariable.
     */
    @Override
    public void setViewModel(SettingsLoader settingsLoader) {
        this.viewModel = settingsLoader;
        synchronized (this) {
            this.dirtyFlags |= 2L;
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
     * Resets the flags to 4 alone, which is enough to pass the 0x7 test on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((SettingsLoader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
