/*
 * Binds a section table to an EditGroupConversationPropertiesViewModel. The model's savingState
 * LiveData shows or hides the section container, and the editor's section list is fed into the
 * TableView. Setting the model, or a change in either observed LiveData, ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings then clears the flags under the lock and updates only the
 * views whose inputs are dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

import app.conversation.group.edit.EditGroupConversationPropertiesViewModel;
import app.table.TableSectionViewModel;

public class SectionTableBinding extends GroupPropertiesBinding2 {
    /**
     * Starts with all bits set, but the constructor's invalidateAll narrows it to 0x8 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout sectionTable;
    public final FrameLayout sectionContainer;

    public SectionTableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private SectionTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves LiveData slots 0 (savingState) and 1 (editor items). Index 1 of the
        // mapped array is the table.
        super(bindingComponent, root, 2, (TableView)bindings[1]);
        this.sectionTable = (ConstraintLayout)bindings[0];
        this.sectionTable.setTag(null);
        this.sectionContainer = (FrameLayout)bindings[2];
        this.sectionContainer.setTag(null);
        this.table.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean set = true;
        if (2 == variableId) {
            setModel((EditGroupConversationPropertiesViewModel)value);
        } else {
            set = false;
        }
        return set;
    }

    @Override
    public void setModel(EditGroupConversationPropertiesViewModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSavingState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelEditorItems((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSavingState(LiveData<Boolean> modelSavingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEditorItems(LiveData modelEditorItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditGroupConversationPropertiesViewModel model = this.model;
        int sectionContainerVisibility = 0;
        List modelEditorItemsValue = null;

        // dirty bits: 0x1 savingState, 0x2 editor items, 0x4 model, 0x8 full rebind
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers savingState, model and full rebind, so a change in the editor items alone
            // skips this block.
            long savingStateDirty = dirtyFlags & 0xdL;
            if (savingStateDirty != 0) {
                LiveData<Boolean> modelSavingState = null;
                if (model != null) {
                    // read model.savingState
                    modelSavingState = model.savingState;
                }
                updateLiveDataRegistration(0, modelSavingState);

                // Example: savingState true leaves visibility at 0 (View.VISIBLE). False, or a
                // null LiveData or value (which safeUnbox turns into false), gives View.GONE.
                boolean modelSavingStateValue = ViewDataBinding.safeUnbox(modelSavingState != null ? modelSavingState.getValue() : null);
                if (savingStateDirty != 0) {
                    if (modelSavingStateValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                if (!modelSavingStateValue) {
                    sectionContainerVisibility = View.GONE;
                }
            }

            // A null model or editor registers null in slot 1, which drops the previous observer,
            // and the table then receives null sections.
            if ((dirtyFlags & 0xeL) != 0) {
                TableSectionViewModel modelEditor = null;
                if (model != null) {
                    // read model.editor
                    modelEditor = model.getEditor();
                }

                LiveData modelEditorItems = null;
                if (modelEditor != null) {
                    // read model.editor.items
                    modelEditorItems = modelEditor.getSections();
                }
                updateLiveDataRegistration(1, modelEditorItems);

                if (modelEditorItems != null) {
                    modelEditorItemsValue = (List) modelEditorItems.getValue();
                }
            }
        }

        // Container visibility and table sections are written independently, each only when its
        // own inputs are dirty.
        if ((dirtyFlags & 0xdL) != 0) {
            this.sectionContainer.setVisibility(sectionContainerVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.table.setSections(modelEditorItemsValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
