/*
 * Binds a four-view panel (container, title, subtitle, action button) to a TextInsertCellItem view
 * model and a CardStyle data model through the data binding library. setVariable stores either
 * variable, ORs one bit into mDirtyFlags and requests a rebind: 0x1 for the view model, 0x2 for
 * the data model. invalidateAll sets 0x4, a full refresh, and the constructor calls it.
 * executeBindings takes and clears the bits under a lock and pushes only the values whose inputs
 * changed. onItemClick is the callback given to the ItemClickRelay, and it passes a click to the
 * view model's onClick when one is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import e.a.a.listeners.ItemClickRelay;
import app.inserts.TextInsertCellItem;
import app.theme.CardStyle;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;

public class ActionPanelBinding extends ContentBinding implements ItemClickRelay.ItemClickCallback {
    // one bit per variable whose binding still has to run
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button actionButton;
    /**
     * Built once in the constructor and set on actionButton only in a pass that carries the 0x4
     * bit, so it stays attached across ordinary rebinds.
     */
    public final View.OnClickListener clickListener;

    public ActionPanelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills four slots, 0 to 3, which the private
        // constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        // The tags were needed only for mapBindings to find the views, so each one is cleared once
        // its reference is held.
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        // Storing this binding under the library's dataBinding id lets the library find the
        // binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The relay gets this binding as its callback and source id 1; onItemClick does not read
        // the id.
        this.clickListener = new ItemClickRelay(this, 1);
        // Sets 0x4 and requests the first rebind, so the first executeBindings runs every block,
        // including the listener attachment.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock that setVariable uses means a bit set
        // during a pass is not lost; it waits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass uses one pair even if setVariable
        // replaces them meanwhile.
        TextInsertCellItem viewModel = mViewModel;
        CardStyle dataModel = mDataModel;
        String viewModelTitle = null;
        String viewModelDescription = null;
        boolean dataModelUpperCaseTitle = false;
        boolean dataModelLowerCaseTitle = false;
        boolean dataModelUpperCaseBody = false;
        boolean dataModelLowerCaseBody = false;
        boolean viewModelTitleShown = false;
        boolean viewModelDescriptionShown = false;
        boolean viewModelInsertHasAction = false;
        String localizedActionKey = null;
        float paddingLeft = 0;
        float paddingTop = 0;
        float paddingRight = 0;
        float paddingBottom = 0;
        Spacing dataModelSpacing = null;
        FontSpec dataModelBodyFont = null;
        FontSpec dataModelTitleFont = null;
        // 0x7 is the union of all three bits, and the nested checks narrow the work. Example:
        // setVariable with id 1 gives 0x1, so the 0x5 block runs, the 0x6 block is skipped, and
        // padding and fonts keep their last values.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelDescription = viewModel.getDescription();
                viewModelTitle = viewModel.getTitle();
            }
            if (dataModel != null) {
                dataModelLowerCaseTitle = dataModel.isLowerCaseTitle();
                dataModelLowerCaseBody = dataModel.isLowerCaseBody();
                dataModelUpperCaseBody = dataModel.isUpperCaseBody();
                dataModelUpperCaseTitle = dataModel.isUpperCaseTitle();
            }

            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                viewModelTitleShown = viewModel.isTitleShown();
                viewModelDescriptionShown = viewModel.isDescriptionShown();
                // Button visibility depends on whether the insert has an action, while the button
                // text comes from the localized action key; a null key leaves the text value null.
                viewModelInsertHasAction = viewModel.getInsert().getAction() != null;
                String viewModelInsertActionKey = viewModel.getInsert().getActionKey();
                if (viewModelInsertActionKey != null) {
                    localizedActionKey = viewModel.getLocalizer().localize(viewModelInsertActionKey);
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (dataModel != null) {
                    dataModelSpacing = dataModel.getSpacing();
                    dataModelBodyFont = dataModel.getBodyFont();
                    dataModelTitleFont = dataModel.getTitleFont();
                }
                // With no data model or no spacing, all four paddings stay 0.
                if (dataModelSpacing != null) {
                    paddingBottom = dataModelSpacing.paddingFor(DimensionKey.CELL_PADDING_BOTTOM);
                    paddingLeft = dataModelSpacing.paddingFor(DimensionKey.CELL_PADDING_LEFT);
                    paddingTop = dataModelSpacing.paddingFor(DimensionKey.CELL_PADDING_TOP);
                    paddingRight = dataModelSpacing.paddingFor(DimensionKey.CELL_PADDING_RIGHT);
                }
            }
        }

        // Only a data-model change (0x2) or a full refresh (0x4) touches padding and fonts.
        if ((dirtyFlags & 0x6L) != 0) {
            e.d.a.b.c.q.d.N(this.container, paddingLeft, paddingTop, paddingRight, paddingBottom);
            e.d.a.b.c.q.d.n(this.titleView, dataModelTitleFont);
            e.d.a.b.c.q.d.n(this.subtitleView, dataModelBodyFont);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            e.d.a.b.c.q.d.P(this.titleView, viewModelTitleShown);
            e.d.a.b.c.q.d.P(this.subtitleView, viewModelDescriptionShown);
            w.b.k.o.o1(this.actionButton, localizedActionKey);
            e.d.a.b.c.q.d.P(this.actionButton, viewModelInsertHasAction);
        }
        // Text and case flags come from both variables, hence 0x7: a new view model brings new
        // text, and a new style brings new casing.
        if ((dirtyFlags & 0x7L) != 0) {
            e.d.a.b.c.q.d.R(this.titleView, viewModelTitle, dataModelUpperCaseTitle, dataModelLowerCaseTitle);
            e.d.a.b.c.q.d.R(this.subtitleView, viewModelDescription, dataModelUpperCaseBody, dataModelLowerCaseBody);
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and after
        // each full invalidation, never on a plain variable change.
        if ((dirtyFlags & 0x4L) != 0) {
            e.d.a.b.c.q.d.H(this.actionButton, this.clickListener);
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
        // Ids this layout does not use return false, so the caller can tell the variable was
        // ignored.
        boolean variableSet = true;
        // variable ids from the generated BR class
        if (1 == variableId) {
            this.mViewModel = (TextInsertCellItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells observers of this binding that the variable changed before the rebind is
            // scheduled.
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.mDataModel = (CardStyle) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. Every mask
            // tested in executeBindings includes 0x4, so all blocks still run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, so there is no change to react to.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        TextInsertCellItem viewModel = mViewModel;
        // A click can arrive before setVariable has supplied a view model, so the call is skipped
        // while it is null.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(view);
        }
    }
}
