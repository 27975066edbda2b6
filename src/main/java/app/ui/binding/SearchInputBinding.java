/*
 * Binds an EditKeyValueItem to a form row made of a container, a title label, an input field and a
 * divider, and writes typed text back into the model. Model changes and ObservableField callbacks
 * only set bits in dirtyFlags. executeBindings takes those bits under the lock, re-registers the
 * three observed fields and updates only the views whose masks match. Bits 0x1, 0x2 and 0x4 mark
 * labelState, textState and errorState, 0x8 a new state model and 0x10 a full invalidation.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.table.FormSectionConfig;
import app.table.TableItemError;
import app.table.TableSectionViewModel;
import app.theme.FontSpec;
import app.ui.table.EditKeyValueItem;

public class SearchInputBinding extends ItemStateBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10, and
     * invalidateAll is the only code here that sets that bit.
     */
    public long dirtyFlags = -1L;
    public final EditText input;
    public final View divider;
    public final TextView title;
    public final ConstraintLayout container;

    public SearchInputBinding(
            DataBindingComponent bindingComponent,
            View view
    ) {
        // mapBindings collects four views, with no includes and no id table. The private
        // constructor reads them by slot: 0 container, 1 divider, 2 title, 3 input.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private SearchInputBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings
    ) {
        // Three observer slots: 0 labelState, 1 textState, 2 errorState. The views are assigned to
        // this class's own fields rather than passed to the base constructor.
        super(bindingComponent, view, 3);

        container = (ConstraintLayout) bindings[0];
        container.setTag(null);

        divider = (View) bindings[1];
        divider.setTag(null);

        title = (TextView) bindings[2];
        title.setTag(null);

        input = (EditText) bindings[3];
        input.setTag(null);

        // Registers this binding on the root view. invalidateAll then sets 0x10, so the first pass
        // binds everything and attaches the text listener.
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

        final EditKeyValueItem stateModel = this.stateModel;

        String stateModelValue;
        FontSpec tableStateModelTableFormConfigLabelFont;
        FontSpec tableStateModelTableFormConfigInputFont;
        int tableStateModelTableFormConfigInputBackground;
        String titleFieldF;
        int titleFieldFVISIBLE;
        String inputFieldF;
        int dividerFVISIBLE;

        // 0x1f covers all five change bits. With none set, every value falls back to null or 0,
        // and the view updates below are skipped because their masks cannot match.
        if ((dirtyFlags & 0x1fL) != 0x00L) {
            // Style and hint are read only on a new model or a full invalidation. table and its
            // style are plain reads, not observed, so later style changes appear only after one of
            // those.
            if ((dirtyFlags & 0x18L) != 0x00L) {
                TableSectionViewModel tableFormConfig;
                // The hint comes from getSubtitle(), not from the textState shown in the field.
                if (stateModel != null) {
                    // read (stateModel.value)
                    stateModelValue = stateModel.getSubtitle();
                    // read (stateModel.table)
                    tableFormConfig = stateModel.table;
                } else {
                    stateModelValue = null;
                    tableFormConfig = null;
                }
                FormSectionConfig tableFormConfig2;
                if (tableFormConfig != null) {
                    tableFormConfig2 = tableFormConfig.getStyle();
                } else {
                    tableFormConfig2 = null;
                }
                if (tableFormConfig2 != null) {
                    tableStateModelTableFormConfigLabelFont = tableFormConfig2.getLabelFont();
                    tableStateModelTableFormConfigInputBackground = tableFormConfig2.getInputBackgroundColor();
                    tableStateModelTableFormConfigInputFont = tableFormConfig2.getInputFont();
                } else {
                    // Without a style the color is 0, so the container gets a fully transparent
                    // ColorDrawable and both fonts are null.
                    tableStateModelTableFormConfigInputBackground = 0;
                    tableStateModelTableFormConfigInputFont = null;
                    tableStateModelTableFormConfigLabelFont = null;
                }
            } else {
                stateModelValue = null;
                tableStateModelTableFormConfigInputBackground = 0;
                tableStateModelTableFormConfigInputFont = null;
                tableStateModelTableFormConfigLabelFont = null;
            }

            if ((dirtyFlags & 0x19L) != 0x00L) {
                ObservableField<String> modelTitleState;
                if (stateModel != null) {
                    // read (stateModel.titleState)
                    modelTitleState = stateModel.labelState;
                } else {
                    modelTitleState = null;
                }
                // Moves slot 0 to the current model's labelState; null drops the previous
                // observer.
                updateRegistration(0, modelTitleState);

                if (modelTitleState != null) {
                    titleFieldF = modelTitleState.get();
                } else {
                    titleFieldF = null;
                }
                boolean stateModelTitleStateNotNull = titleFieldF != null;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (stateModelTitleStateNotNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // A null label hides the title with View.GONE. Any non-null string, even an empty
                // one, keeps it visible.
                if (stateModelTitleStateNotNull) {
                    titleFieldFVISIBLE = View.VISIBLE;
                } else {
                    titleFieldFVISIBLE = View.GONE;
                }
            } else {
                titleFieldFVISIBLE = 0;
                titleFieldF = null;
            }

            if ((dirtyFlags & 0x1aL) != 0x00L) {
                ObservableField<String> modelTextState;
                if (stateModel != null) {
                    // read (stateModel.textState)
                    modelTextState = stateModel.textState;
                } else {
                    modelTextState = null;
                }
                // Slot 1 observes textState, so text set in code reaches the input. textListener
                // writes user edits back into the same field.
                updateRegistration(1, modelTextState);

                if (modelTextState != null) {
                    inputFieldF = modelTextState.get();
                } else {
                    inputFieldF = null;
                }
            } else {
                inputFieldF = null;
            }

            if ((dirtyFlags & 0x1cL) != 0x00L) {
                ObservableField<TableItemError> modelErrorState;
                if (stateModel != null) {
                    // read (stateModel.errorState)
                    modelErrorState = stateModel.errorState;
                } else {
                    modelErrorState = null;
                }
                updateRegistration(2, modelErrorState);

                // Only whether errorState holds an object matters; the TableItemError itself is
                // not read. Example: an error object makes the divider VISIBLE, and null makes it
                // GONE.
                boolean stateModelErrorStateNotNull =
                        (modelErrorState != null ? modelErrorState.get() : null) != null;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (stateModelErrorStateNotNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (stateModelErrorStateNotNull) {
                    dividerFVISIBLE = View.VISIBLE;
                } else {
                    dividerFVISIBLE = View.GONE;
                }
            } else {
                dividerFVISIBLE = 0;
            }
        } else {
            stateModelValue = null;
            tableStateModelTableFormConfigInputBackground = 0;
            tableStateModelTableFormConfigInputFont = null;
            tableStateModelTableFormConfigLabelFont = null;
            titleFieldF = null;
            inputFieldF = null;
            dividerFVISIBLE = 0;
            titleFieldFVISIBLE = 0;
        }
        if ((dirtyFlags & 0x18L) != 0x00L) {
            // A new ColorDrawable is built on every such pass, even when the color is unchanged.
            container.setBackground(new ColorDrawable(tableStateModelTableFormConfigInputBackground));
            e.d.a.b.c.q.d.n(title, tableStateModelTableFormConfigLabelFont);
            input.setHint(stateModelValue);
            e.d.a.b.c.q.d.n(input, tableStateModelTableFormConfigInputFont);
        }
        if ((dirtyFlags & 0x1cL) != 0x00L) {
            divider.setVisibility(dividerFVISIBLE);
        }
        // Title text and visibility come from the same label value in the same pass, so they
        // always match.
        if ((dirtyFlags & 0x19L) != 0x00L) {
            w.b.k.o.o1(title, titleFieldF);
            title.setVisibility(titleFieldFVISIBLE);
        }
        // The input text is rewritten only on a textState change, a new model or an invalidation.
        if ((dirtyFlags & 0x1aL) != 0x00L) {
            w.b.k.o.o1(input, inputFieldF);
        }
        // textListener is handed over only on a full invalidation (0x10), not when a new model is
        // set. It reads stateModel each time it runs, so it follows model swaps without being
        // attached again.
        if ((dirtyFlags & 0x10L) != 0x00L) {
            w.b.k.o.p1(input, null, null, null, textListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Variable id 1 is the state model. It is assigned directly to the inherited stateModel field
     * and marked with 0x8, and a rebind is requested. Other ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            stateModel = (EditKeyValueItem) value;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot numbers match the updateRegistration calls. Only whole-value changes (fieldId 0) set a
     * bit, and a true return schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateModelTitleState((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeStateModelTextState((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeStateModelErrorState((ObservableField<TableItemError>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateModelTitleState(ObservableField<String> stateModelTitleState, int fieldId) {
        // 0 means that all properties changed
        if (fieldId == 0) {
            synchronized(this) {
            dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateModelTextState(ObservableField<String> stateModelTextState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateModelErrorState(ObservableField<TableItemError> stateModelErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            dirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    /**
     * Overwrites with 0x10, which falls in every mask used in executeBindings (0x1f, 0x18, 0x19,
     * 0x1a, 0x1c and 0x10), so this one bit triggers a full bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * When run, copies the input's current text into stateModel.textState, and drops it if there
     * is no model or no textState. Setting that field fires slot 1, so a later pass sets 0x2 and
     * writes the text back to the input.
     */
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = input.getText().toString();
            EditKeyValueItem stateModel = SearchInputBinding.this.stateModel;
            if (stateModel != null) {
                ObservableField<String> stateModelTextState = stateModel.textState;
                if (stateModelTextState != null) {
                    stateModelTextState.set(callbackArg_0);
                }
            }
        }
    };
}
