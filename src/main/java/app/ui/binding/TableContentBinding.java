/*
 * Binds a ProfileStep to a screen with a progress bar, a table view of sections and a sections
 * panel, colored from the step's wizard navigator and table style. The setter and LiveData
 * callbacks only set bits in dirtyFlags. executeBindings takes those bits under the lock,
 * re-observes the sections and loading LiveData and updates only the views whose masks match. Bit
 * 0x1 marks sections, 0x2 loading, 0x4 a new items model and 0x8 a full invalidation.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.wizard.Wizard;
import app.wizard.step.ProfileStep;

public class TableContentBinding extends LoadingTableBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll leaves only 0x8.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout sectionsPanel;

    /**
     * mapBindings gathers four views by slot: 0 rootLayout, 1 tableView, 2 sectionsPanel, 3
     * progressBar.
     */
    public TableContentBinding(
            DataBindingComponent bindingComponent,
            View view
    ) {
        // Initialize mappings
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private TableContentBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings
    ) {
        // Two observer slots: 0 for the table's sections and 1 for loading. progressBar and
        // tableView are passed up and then used through the inherited fields.
        super(bindingComponent, view, 2
                , (ProgressBar) bindings[3], (TableView) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        sectionsPanel = (ConstraintLayout) bindings[2];
        sectionsPanel.setTag(null);

        progressBar.setTag(null);
        tableView.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The inherited itemsModel is cast to ProfileStep, so a value of any other type fails
        // here.
        final ProfileStep itemsModel = (ProfileStep) this.itemsModel;

        List itemsModelTableLiveGetValueItemsGetValue;
        int itemsModelWizardNavigatorAccentColor;
        boolean itemsModelLoadingGetValue;
        int itemsModelWizardNavigatorBackgroundColor;


        // Mask 0xf covers the four change bits. With none set, every value defaults to null, 0 or
        // false, and no view is touched.
        if ((dirtyFlags & 0xfL) != 0x00L) {
            // The background color is read from itemsModel.wizard.navigator only on 0x4 or 0x8. No
            // link in that chain is observed.
            if ((dirtyFlags & 0xcL) != 0x00L) {
                Wizard itemsModelWizard;
                if (itemsModel != null) {
                    itemsModelWizard = itemsModel.wizard;
                } else {
                    itemsModelWizard = null;
                }
                CardStyle itemsModelWizardNavigator;
                if (itemsModelWizard != null) {
                    itemsModelWizardNavigator = itemsModelWizard.navigator;
                } else {
                    itemsModelWizardNavigator = null;
                }
                if (itemsModelWizardNavigator != null) {
                    itemsModelWizardNavigatorBackgroundColor = itemsModelWizardNavigator.getBackgroundColor();
                } else {
                    itemsModelWizardNavigatorBackgroundColor = 0;
                }
            } else {
                itemsModelWizardNavigatorBackgroundColor = 0;
            }
            // Mask 0xd adds the sections bit to 0xc. itemsModel.model is read with getValue() but
            // not observed, so a new table object is picked up only when bit 0x1, 0x4 or 0x8 runs
            // this branch again.
            if ((dirtyFlags & 0xdL) != 0x00L) {
                TableSectionViewModel tableItemsModel;
                if (itemsModel != null) {
                    tableItemsModel = itemsModel.model.getValue();
                } else {
                    tableItemsModel = null;
                }
                LiveData<?> tableItemsModelTable;
                if (tableItemsModel != null) {
                    tableItemsModelTable = tableItemsModel.sections;
                } else {
                    tableItemsModelTable = null;
                }
                // Slot 0 tracks the current table's sections. A null table passes null and drops
                // the previous observer.
                updateLiveDataRegistration(0, tableItemsModelTable);

                itemsModelTableLiveGetValueItemsGetValue =
                        tableItemsModelTable != null ? (List) tableItemsModelTable.getValue() : null;

                // The accent color also needs the table, so it is computed inside this branch but
                // only for 0xc bits. A sections change alone leaves it at 0, and the progress-bar
                // update is gated by 0xc as well.
                if ((dirtyFlags & 0xcL) != 0) {
                    CardStyle tableItemsModelItemStyle;
                    if (tableItemsModel != null) {
                        tableItemsModelItemStyle = tableItemsModel.getStyle();
                    } else {
                        tableItemsModelItemStyle = null;
                    }
                    if (tableItemsModelItemStyle != null) {
                        itemsModelWizardNavigatorAccentColor = tableItemsModelItemStyle.getAccentColor();
                    } else {
                        itemsModelWizardNavigatorAccentColor = 0;
                    }
                } else {
                    itemsModelWizardNavigatorAccentColor = 0;
                }
            } else {
                itemsModelTableLiveGetValueItemsGetValue = null;
                itemsModelWizardNavigatorAccentColor = 0;
            }
            // Mask 0xe covers a loading change, a new model or an invalidation. safeUnbox turns a
            // missing LiveData or a null value into false.
            if ((dirtyFlags & 0xeL) != 0x00L) {
                LiveData<?> itemsLoading;
                if (itemsModel != null) {
                    itemsLoading = itemsModel.loading;
                } else {
                    itemsLoading = null;
                }
                updateLiveDataRegistration(1, itemsLoading);

                itemsModelLoadingGetValue = ViewDataBinding.safeUnbox(
                        itemsLoading != null ? (Boolean) itemsLoading.getValue() : null);
            } else {
                itemsModelLoadingGetValue = false;
            }
        } else {
            itemsModelTableLiveGetValueItemsGetValue = null;
            itemsModelWizardNavigatorAccentColor = 0;
            itemsModelLoadingGetValue = false;
            itemsModelWizardNavigatorBackgroundColor = 0;
        }
        // Background and progress-bar color are pushed only on 0xc, the same bits under which
        // their values were computed.
        if ((dirtyFlags & 0xcL) != 0x00L) {
            rootLayout.setBackground(new ColorDrawable(itemsModelWizardNavigatorBackgroundColor));
            e.d.a.b.c.q.d.O(progressBar, itemsModelWizardNavigatorAccentColor);
        }
        if ((dirtyFlags & 0xeL) != 0x00L) {
            e.d.a.b.c.q.d.P(sectionsPanel, itemsModelLoadingGetValue);
        }
        // setSections receives null when there is no model, table or sections value.
        if ((dirtyFlags & 0xdL) != 0x00L) {
            tableView.setSections(itemsModelTableLiveGetValueItemsGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 0x8 alone falls in masks 0xf, 0xc, 0xd and 0xe, so this one bit rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is sections and slot 1 is loading. Only whole-value changes (fieldId 0) set bit 0x1
     * or 0x2, and a true return schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemsModelTableLive((LiveData<?>) object, fieldId);
            case 1 :
                return onChangeItemsModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemsModelTableLive(LiveData<?> itemsModelTableLive, int fieldId) {
        // 0 means that all properties changed
        if (fieldId == 0) {
            synchronized(this) {
            dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsModelLoading(androidx.lifecycle.MutableLiveData itemsModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 5 is the items model. It is cast to ProfileStep, stored and marked with 0x4, and
     * a rebind is requested; other ids return false. Example: setting a model sets 0x4, which
     * falls in 0xc, 0xd and 0xe, so every view rebinds.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (5 == variableId) {
            itemsModel = (ProfileStep) value;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
