/*
 * Binds a labelled dropdown row to a DropdownItem: the spinner gets its options, selection and
 * item-selected listener, the item's title value and the section's label font go to the label, the
 * divider reflects whether an error is set, and the row background comes from the item's table
 * section config. Three ObservableFields are watched in slots 0 to 2; their callbacks and
 * setVariable only set bits in dirtyFlags, and executeBindings reads what those bits require and
 * updates the matching views. User selections flow back through the nested SpinnerListener into
 * the item's selected index.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.ObservableListAdapter;

import java.util.List;

import app.table.FormSectionConfig;
import app.table.TableItemError;
import app.table.TableSectionViewModel;
import app.ui.table.DropdownItem;
import app.theme.FontSpec;

public class PeopleFinderSpinnerBinding extends SpinnerBinding {

    /**
     * Created on first bind and then reused; each bind points it at the current item.
     */
    public SpinnerListener spinnerListener;

    /**
     * Bits 0 to 2 mark the selected-index, title and status fields in slots 0 to 2 as changed, bit
     * 3 a new item and bit 4 a full invalidation; branch bits 32 to 256 are added only to the
     * local copy in executeBindings.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final View divider;

    public final TextView label;

    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------

    public PeopleFinderSpinnerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private PeopleFinderSpinnerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the count of observed fields, one per slot in onFieldChange; the spinner sits
        // in slot 3 of the four scanned slots.
        super(bindingComponent, view, 3, (Spinner) bindings[3]);

        this.spinner.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // ---------------------------------------------------------------------
    // Field listeners
    // ---------------------------------------------------------------------

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onFieldChangeSelectedIndex((ObservableField) object, fieldId);
            case 1:
                return onFieldChangeSelectedOption((ObservableField) object, fieldId);
            case 2:
                return onFieldChangeErrorState((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    // fieldId 0 means the whole observed value changed
    private boolean onFieldChangeSelectedIndex(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeSelectedOption(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeErrorState(ObservableField object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L << 2;
            }
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------
    // Execute bindings
    // ---------------------------------------------------------------------

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step so no concurrent change is lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DropdownItem dropdownItem = mViewModel;
        String selectedOption;
        SpinnerListener listener;
        List options;
        FontSpec labelFont;
        int selectedIndex;
        int backgroundColor;
        int labelVisibility;
        int dividerVisibility;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // Search for selectedIndex
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField selectedIndexField;
                if (dropdownItem != null) {
                    selectedIndexField = dropdownItem.getSelectedIndexLive();
                } else {
                    selectedIndexField = null;
                }

                updateRegistration(0, selectedIndexField);
                selectedIndex = safeUnbox(selectedIndexField != null ? (Integer) selectedIndexField.get() : null);
            } else {
                selectedIndex = 0;
            }

            // Search for selectedOption
            long optionFlags = dirtyFlags & 0x1aL;
            // The divider starts GONE (8) and turns VISIBLE (0) only when the status field holds a
            // TableItemError; with no status bit it gets 0, but the divider is not updated then
            // because its update uses the same 0x1c mask.
            dividerVisibility = 8;
            if (optionFlags != 0L) {
                ObservableField selectedOptionField;
                if (dropdownItem != null) {
                    selectedOptionField = dropdownItem.titleState;
                } else {
                    selectedOptionField = null;
                }

                updateRegistration(1, selectedOptionField);
                if (selectedOptionField != null) {
                    selectedOption = (String) selectedOptionField.get();
                } else {
                    selectedOption = null;
                }

                // The label is VISIBLE (0) whenever the title field holds a value and GONE (8)
                // while it is null; bit 64 or 32 records which.
                boolean hasSelectedOption = selectedOption != null;
                if (optionFlags != 0L) {
                    dirtyFlags |= hasSelectedOption ? 64L : 32L;
                }
                if (!hasSelectedOption) {
                    labelVisibility = 8;
                } else {
                    labelVisibility = 0;
                }
            } else {
                selectedOption = null;
                labelVisibility = 0;
            }

            // Search for errorState
            long errorFlags = dirtyFlags & 0x1cL;
            if (errorFlags != 0L) {
                ObservableField errorState;
                if (dropdownItem != null) {
                    errorState = dropdownItem.statusState;
                } else {
                    errorState = null;
                }

                updateRegistration(2, errorState);
                boolean hasError = (errorState != null ? (TableItemError) errorState.get() : null) != null;
                if (errorFlags != 0L) {
                    dirtyFlags |= hasError ? 256L : 128L;
                }
                if (hasError) {
                    dividerVisibility = 0;
                }
            } else {
                dividerVisibility = 0;
            }

            // Search for options and section style
            if ((dirtyFlags & 0x18L) != 0L) {
                TableSectionViewModel section;
                if (dropdownItem != null) {
                    listener = spinnerListener;
                    if (listener == null) {
                        listener = new SpinnerListener();
                        spinnerListener = listener;
                    }
                    listener.dropdownItem = dropdownItem;
                    options = dropdownItem.getOptions();
                    section = dropdownItem.table;
                } else {
                    section = null;
                    listener = null;
                    options = null;
                }

                FormSectionConfig config;
                if (section != null) {
                    config = section.getConfig();
                } else {
                    config = null;
                }

                if (config != null) {
                    labelFont = config.getLabelFont();
                    backgroundColor = config.getBackgroundColor();
                } else {
                    labelFont = null;
                    backgroundColor = 0;
                }
            } else {
                labelFont = null;
                listener = null;
                options = null;
                backgroundColor = 0;
            }
        } else {
            labelFont = null;
            listener = null;
            options = null;
            selectedOption = null;
            backgroundColor = 0;
            selectedIndex = 0;
            labelVisibility = 0;
            dividerVisibility = 0;
        }

        // Set data on views
        if ((dirtyFlags & 0x18L) != 0L) {
            // spinner entries
            AbsSpinner absSpinner = this.spinner;
            // Entries are applied before the selection below, so setSelection indexes into the new
            // options; an existing ObservableListAdapter gets the new list instead of being
            // replaced, and null options remove the adapter.
            if (options != null) {
                SpinnerAdapter adapter = absSpinner.getAdapter();
                if (adapter instanceof ObservableListAdapter) {
                    ((ObservableListAdapter) adapter).setList(options);
                } else {
                    absSpinner.setAdapter(new ObservableListAdapter(absSpinner.getContext(), options, android.R.layout.simple_spinner_item,
                            android.R.layout.simple_spinner_dropdown_item, 0));
                }
            } else {
                absSpinner.setAdapter(null);
            }

            AdapterView adapterView = this.spinner;
            // A null item leaves no listener; otherwise it is wrapped with no nothing-selected
            // handler and no inverse-binding listener.
            if (listener == null) {
                adapterView.setOnItemSelectedListener(null);
            } else {
                adapterView.setOnItemSelectedListener(new AdapterViewBindingAdapter.OnItemSelectedComponentListener(listener, null, null));
            }
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.n(this.label, labelFont);
        }

        if ((dirtyFlags & 0x19L) != 0L) {
            AdapterView adapterView = this.spinner;
            // setSelection is skipped when the spinner already shows the index, so rebinding to
            // the current position does not select it again.
            if (adapterView.getSelectedItemPosition() != selectedIndex) {
                adapterView.setSelection(selectedIndex);
            }
        }

        if ((dirtyFlags & 0x1cL) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }

        // Label text and visibility both depend on the title field, so they share the 0x1a mask.
        if ((dirtyFlags & 0x1aL) != 0L) {
            w.b.k.o.o1(this.label, selectedOption);
            this.label.setVisibility(labelVisibility);
        }
    }

    // ---------------------------------------------------------------------
    // Data Binding methods
    // ---------------------------------------------------------------------

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the DropdownItem, and the same id is sent to notifyPropertyChanged; any
        // other id returns false.
        if (1 == variableId) {
            this.mViewModel = (DropdownItem) variable; // NOPMD
            synchronized(this) {
                dirtyFlags |= 1L << 3;
            }

            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning bit 4 alone passes every mask (0x1f, 0x19, 0x1a, 0x1c, 0x18), forcing a
            // full bind.
            dirtyFlags = 1L << 4;
        }
        requestRebind();
    }

    /**
     * Selection callback for the spinner: writes the chosen position into the current DropdownItem
     * and does nothing while dropdownItem is null.
     */
    public static class SpinnerListener implements AdapterViewBindingAdapter.OnItemSelected {

        public DropdownItem dropdownItem;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (dropdownItem != null) {
                dropdownItem.setSelectedIndex(position);
            }
        }
    }
}
