/*
 * Feeds a TableView, which is the whole layout, with the section list held in the metadata view
 * model's items live data and with a background color from its form config. The live data is the
 * one observed field. A new emission only resends the sections, while replacing the view model or
 * invalidating everything also recomputes the background.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

import app.table.TableSection;
import app.table.TableSectionViewModel;
import app.theme.CardStyle;

/**
 * Binds a table view to its sections and background color.
 */
public class TableBinding extends MetadataBinding {

    // views
    public final TableView tableView;
    // bit 0: items data, bit 1: metadata, bit 2: invalidate-all
    public long mDirtyFlags;

    public TableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, id 0 for the items live data; bindings holds only the root, which is
        // the table view itself.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;
        this.tableView = (TableView) bindings[0];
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
        List<TableSection> items = null;
        int backgroundColor = 0;
        final TableSectionViewModel metadata = this.metadata;
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 is the metadata variable plus invalidate-all; the background color is only
            // re-read when the view model is replaced, and stays 0, a transparent ColorDrawable,
            // when there is no form config.
            if ((dirtyFlags & 0x6L) != 0) {
                CardStyle formConfig = null;
                if (metadata != null) {
                    // read metadata.getFormConfig()
                    formConfig = metadata.getFormConfig();
                }
                if (formConfig != null) {
                    // read formConfig.getBackgroundColor()
                    backgroundColor = formConfig.getBackgroundColor();
                }
            }
            LiveData<List<TableSection>> itemsData = null;
            if (metadata != null) {
                // read metadata.getItemsData()
                itemsData = metadata.getItemsData();
            }
            // Re-registers id 0 on the current items live data; null drops the old registration
            // and leaves items null.
            updateLiveDataRegistration(0, itemsData);
            if (itemsData != null) {
                // read metadata.getItemsData().getValue()
                items = itemsData.getValue();
            }
        }
        // Sections are pushed on any bit, so an items emission (0x1) calls setSections but not
        // setBackground, since 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {
            this.tableView.setSections(items);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tableView.setBackground(new ColorDrawable(backgroundColor));
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMetadataItemsData((LiveData<List<TableSection>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMetadataItemsData(LiveData<List<TableSection>> MetadataItemsData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 7 is handled inline rather than through a setter; marking 0x2 makes the next
        // pass refresh both the background and the sections.
        if (7 == variableId) {
            this.metadata = (TableSectionViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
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
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
