/*
 * Binds a SaveFormViewModel to a table of form sections, plus a divider and a progress bar driven
 * by the model's events flag. setUser sets dirty bit 4 and invalidateAll bit 8. onFieldChange sets
 * bit 1 when the registered sections LiveData emits and bit 2 when the events ObservableBoolean
 * changes. executeBindings reads and clears the bits and updates each view group only under its
 * own mask.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.form.options.SaveFormViewModel;
import app.table.TableSectionViewModel;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

public class SectionTableBinding3 extends EditUserProfileBinding {
    public final FrameLayout container;
    public final View divider;
    /**
     * Holds -1 until the constructor's invalidateAll leaves only bit 8.
     */
    public long dirtyFlags = -1L;
    public final ProgressBar progressBar;
    public final TableView sectionTable;

    public SectionTableBinding3(DataBindingComponent bindingComponent, View root) {
        // Two local observables: id 0 is the sections LiveData and id 1 the events flag.
        super(bindingComponent, root, 2);
        // Four slots in layout order: container, section table, divider, progress bar. None is
        // looked up through a view id map.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.sectionTable = (TableView) bindings[1];
        this.sectionTable.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserFieldsConfigItems((LiveData) obj, fieldId);
            case 1:
                return onChangeUserEvents((androidx.databinding.ObservableBoolean) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserFieldsConfigItems(LiveData item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeUserEvents(androidx.databinding.ObservableBoolean Events, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the user model. setUser marks dirty bit 4 rather than 2, because the
        // bit numbering is separate from the variable id.
        if (2 != variableId) {
            return false;
        }
        setUser((SaveFormViewModel) variable);
        return true;
    }

    @Override
    public void setUser(SaveFormViewModel User) {
        this.user = User;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SaveFormViewModel formViewModel = this.user;
        boolean isLoading = false;
        androidx.databinding.ObservableBoolean userEvents = null;
        List items = null;
        // Mask 13 (sections, user or full rebind) drives the table, and mask 14 (events, user or
        // full rebind) drives the loading views. Example: the events flag flips, so the flags
        // become 2; since 2 & 13 is 0, the table keeps its list and only the divider and progress
        // bar are updated.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                TableSectionViewModel fieldsConfig = formViewModel != null ? formViewModel.fieldsConfig : null;
                LiveData items3 = fieldsConfig != null ? fieldsConfig.getSections() : null;
                // Registering under id 0 ties this LiveData to onChangeUserFieldsConfigItems; a
                // null model or config leaves items null.
                updateLiveDataRegistration(0, items3);
                if (items3 != null) {
                    items = (List) items3.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            if ((dirtyFlags & 14L) != 0L) {
                if (formViewModel != null) {
                    userEvents = formViewModel.events;
                }
                // Registered even when null, so the flag observed under id 1 always belongs to the
                // current model.
                updateRegistration(1, userEvents);
                if (userEvents != null) {
                    isLoading = userEvents.get();
                }
            }
        }
        if ((dirtyFlags & 13L) != 0L) {
            this.sectionTable.setSections(items);
        }
        if ((dirtyFlags & 14L) != 0L) {
            // The divider and the progress bar receive the same isLoading value.
            e.d.a.b.c.q.d.P(this.divider, isLoading);
            e.d.a.b.c.q.d.P(this.progressBar, isLoading);
        }
    }
}
