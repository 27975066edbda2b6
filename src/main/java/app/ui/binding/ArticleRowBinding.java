/*
 * Binds one table row, made of a root LinearLayout, a status indicator view and two TextViews, to
 * a table item through Android data binding. The item's titleState, subtitleState and statusState
 * ObservableFields are registered as local fields 0, 1 and 2. A change in one of them, a new item
 * from setVariable, or invalidateAll sets bits in dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose bits are set.
 * It takes the styles and the background colour from the form config of the item's table.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.table.FormSectionConfig;
import app.table.TableItem;
import app.table.TableItemError;
import app.table.TableSectionViewModel;
import app.theme.FontSpec;
import app.ui.table.KeyValueItem;
import e.d.a.b.c.q.d;
import w.b.k.o;

public class ArticleRowBinding extends SectionBinding {
    // Dirty bits: 1, 2, 4 for the observed fields, 8 for the item, 16 for a full rebind.
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final View statusIndicator;
    public final TextView labelView;
    public final TextView valueView;

    public ArticleRowBinding(DataBindingComponent bindingComponent, View view) {
        // The array from mapBindings must hold four views, because the private constructor reads
        // indices 0 to 3 as root, indicator, label and value.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ArticleRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The count 3 is the number of observable local fields, matching ids 0 to 2 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, view, 3);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIndicator = (View) bindings[1];
        this.statusIndicator.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[3];
        this.valueView.setTag(null);
        // Stores this binding on the root view under the data binding id so that the library can
        // find it from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 16 alone. Every mask in executeBindings (0x19, 0x1a,
            // 0x18, 0x1c) contains 16, so this one bit makes every view update; for example, 16 &
            // 0x19 = 16.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    /**
     * Maps local field id 0, 1 or 2 to dirty bit 1, 2 or 4 when fieldId is 0. Any other local id,
     * or a non-zero fieldId, returns false and leaves the flags untouched, so no rebind is
     * scheduled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                ObservableField statusField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            ObservableField valueField = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableField subtitleField = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reads and clears the flags under the lock, so a change that arrives while binding sets
        // fresh bits for the next pass and is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TableItem tableItem = this.item;
        TableItemError noStatus = null;
        boolean hasValue;
        int statusVisibility;
        String subtitle;
        String value;
        FontSpec bodyStyle;
        FontSpec titleStyle;
        int backgroundColor;
        // 0x1f covers all five input bits. With none of them set, every value keeps its default
        // and no view is touched below.
        if ((0x1fL & flags) != 0L) {
            // Bits 1, 8 and 16 make the label read titleState again. For example, a new item gives
            // flags 8, and 8 & 0x19 = 8, so the field is read and registered again on the new
            // item.
            if ((flags & 0x19L) != 0L) {
                ObservableField subtitleField;
                if (tableItem != null) {
                    subtitleField = tableItem.titleState;
                } else {
                    subtitleField = null;
                }
                // Moves the listener for local field 0 onto the current item's field. With no
                // item, null is passed and no field is observed.
                this.updateRegistration(0, subtitleField);
                if (subtitleField != null) {
                    subtitle = (String) subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((flags & 0x1aL) != 0L) {
                ObservableField valueField;
                if (tableItem != null) {
                    valueField = tableItem.subtitleState;
                } else {
                    valueField = null;
                }
                this.updateRegistration(1, valueField);
                if (valueField != null) {
                    value = (String) valueField.get();
                } else {
                    value = null;
                }
                // hasValue is true for any non-null string, including an empty one, and goes with
                // the value view to d.P below.
                hasValue = value != null;
            } else {
                value = null;
                hasValue = false;
            }
            // Styles and background depend only on the item bit or the full bit because they are
            // not observed. A missing item, table or config leaves both styles null and the colour
            // 0.
            if ((flags & 0x18L) != 0L) {
                TableSectionViewModel table;
                if (tableItem != null) {
                    table = tableItem.table;
                } else {
                    table = null;
                }
                FormSectionConfig formConfig;
                if (table != null) {
                    formConfig = table.getFormConfig();
                } else {
                    formConfig = null;
                }
                if (formConfig != null) {
                    titleStyle = formConfig.getTitleStyle();
                    backgroundColor = formConfig.getBackgroundColor();
                    bodyStyle = formConfig.getBodyStyle();
                } else {
                    bodyStyle = null;
                    titleStyle = null;
                    backgroundColor = 0;
                }
            } else {
                bodyStyle = null;
                titleStyle = null;
                backgroundColor = 0;
            }
            // Bits 4, 8 and 16 make the code read statusState again. The indicator gets visibility
            // 0 (View.VISIBLE) when a TableItemError is present and 8 (View.GONE) when it is null.
            long statusFlags = flags & 0x1cL;
            if (statusFlags != 0L) {
                ObservableField statusField;
                if (tableItem != null) {
                    statusField = tableItem.statusState;
                } else {
                    statusField = null;
                }
                this.updateRegistration(2, statusField);
                boolean hasStatus = (statusField != null ? (TableItemError) statusField.get() : noStatus) != null;
                if (statusFlags != 0L) {
                    flags |= hasStatus ? 64L : 32L;
                }
                statusVisibility = hasStatus ? 0 : 8;
            } else {
                statusVisibility = 0;
            }
        } else {
            titleStyle = null;
            bodyStyle = null;
            subtitle = null;
            value = null;
            statusVisibility = 0;
            hasValue = false;
            backgroundColor = 0;
        }
        // A new ColorDrawable is built on each pass that has bit 8 or 16, so even colour 0, which
        // is transparent, replaces the root's background.
        if ((0x18L & flags) != 0L) {
            ColorDrawable colorDrawable0 = new ColorDrawable(backgroundColor);
            this.rootLayout.setBackground(colorDrawable0);
            d.n(this.labelView, titleStyle);
            d.n(this.valueView, bodyStyle);
        }
        if ((flags & 0x1cL) != 0L) {
            this.statusIndicator.setVisibility(statusVisibility);
        }
        // Each text update runs only when its own bit, the item bit or the full bit is set. A
        // titleState change alone (flags 1) passes only this check, since 1 & 0x18, 1 & 0x1c and 1
        // & 0x1a are all 0.
        if ((0x19L & flags) != 0L) {
            o.o1(this.labelView, subtitle);
        }
        if ((flags & 0x1aL) != 0L) {
            o.o1(this.valueView, value);
            d.P(this.valueView, hasValue);
        }
    }

    /**
     * Any bit not yet applied counts as pending, including the 16 set by the constructor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    /**
     * Only variable id 1 is accepted. It replaces the item, sets bit 8 and requests a rebind, so
     * all three field registrations move to the new item on the next pass. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled = true;
        if (1 == variableId) {
            this.item = (KeyValueItem) object;
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            this.notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }
}
