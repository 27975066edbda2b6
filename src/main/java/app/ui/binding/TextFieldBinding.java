/*
 * Binds an editable form row: a label, a text input, an error divider and a background container,
 * all driven by an EditKeyValueItem whose labelState, inputState and errorState are observable
 * fields. The section's form config supplies fonts and the background color, and the item's
 * subtitle becomes the input hint. Changes in the three fields come through onFieldChange as bits
 * 0x1, 0x2 and 0x4; setting the model sets 0x8 and invalidateAll sets 0x10. Typed text flows the
 * other way through textWatcher into inputState, which marks the input bit again.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.table.FormSectionConfig;
import app.table.TableItem;
import app.table.TableItemError;
import app.table.TableSectionViewModel;
import app.theme.FontSpec;
import app.ui.table.EditKeyValueItem;

public class TextFieldBinding
        extends ViewModelBaseBinding {
    // Writes the edited text back into the view model's input state.
    public androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        // Reads the input's current text and stores it in inputState; with no model or no field
        // the text is dropped. Setting the field notifies slot 1, so the next pass writes the
        // value back into the input.
        @Override
        public void onChange() {
            String str = TextFieldBinding.this.input.getText().toString();
            EditKeyValueItem localTableItem = TextFieldBinding.this.viewModel;
            if (localTableItem != null) {
                androidx.databinding.ObservableField<String> inputState = localTableItem.inputState;
                if (inputState != null) {
                    inputState.set(str);
                }
            }
        }
    };
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;
    public final View divider;
    public final TextView label;
    public final EditText input;

    public TextFieldBinding(androidx.databinding.DataBindingComponent paramf, View paramView) {
        this(paramf, paramView, ViewDataBinding.mapBindings(paramf, paramView, 4, null, null));
    }

    /**
     * mapBindings fills four entries: 0 the root container, 1 the divider, 2 the label and 3 the
     * input. The root view is then tagged with this binding so it can be found from the view.
     */
    private TextFieldBinding(androidx.databinding.DataBindingComponent f, View view, Object[] objects) {
        super(f, view, 3);
        this.container = (ConstraintLayout)objects[0];
        this.container.setTag(null);
        this.divider = (View)objects[1];
        this.divider.setTag(null);
        this.label = (TextView)objects[2];
        this.label.setTag(null);
        this.input = (EditText)objects[3];
        this.input.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Dirty bits: 0x1 label state, 0x2 input state, 0x4 error state, 0x8 view model, 0x10 rebind all.
    @Override
    public void executeBindings() {
        // Flags are taken and cleared in one locked step so field changes during the pass are kept
        // for the next one.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EditKeyValueItem item = viewModel;
        String hint;
        FontSpec inputFont;
        String labelText;
        int labelVisibility;
        String inputText;
        FontSpec labelFont;
        int backgroundColor;
        int errorVisibility;
        if ((0x1fL & dirty) != 0L) {
            // Mask 0x18 is model plus full rebind. Only then are the hint and config styles read,
            // following item to its table to the table's form config; any null link leaves the
            // rest null and the color 0.
            if ((dirty & 0x18L) != 0L) {
                TableSectionViewModel section;
                if (item != null) {
                    hint = item.getSubtitle();
                    section = item.table;
                } else {
                    hint = null;
                    section = null;
                }
                FormSectionConfig config;
                if (section != null) {
                    config = section.getFormConfig();
                } else {
                    config = null;
                }
                if (config != null) {
                    labelFont = config.getTitleStyle();
                    backgroundColor = config.getBackgroundColor();
                    inputFont = config.getBodyStyle();
                } else {
                    backgroundColor = 0;
                    inputFont = null;
                    labelFont = null;
                }
            } else {
                hint = null;
                backgroundColor = 0;
                inputFont = null;
                labelFont = null;
            }
            // Mask 0x19 adds the label field. Registering slot 0 each pass moves the observer to
            // the current item's labelState, so later sets arrive as onFieldChange id 0.
            long labelDirty = dirty & 0x19L;
            if (labelDirty != 0L) {
                androidx.databinding.ObservableField labelState;
                if (item != null) {
                    labelState = item.labelState;
                } else {
                    labelState = null;
                }
                updateRegistration(0, labelState);
                if (labelState != null) {
                    labelText = (String) labelState.get();
                } else {
                    labelText = null;
                }
                boolean hasLabel = labelText != null;
                if (labelDirty != 0L) {
                    dirty |= hasLabel ? 64L : 32L;
                }
                // The label shows (VISIBLE, 0) only when its text is non-null, otherwise it is
                // GONE (8).
                labelVisibility = hasLabel ? 0 : 8;
            } else {
                labelVisibility = 0;
                labelText = null;
            }
            if ((dirty & 0x1aL) != 0L) {
                androidx.databinding.ObservableField inputState;
                if (item != null) {
                    inputState = item.inputState;
                } else {
                    inputState = null;
                }
                updateRegistration(1, inputState);
                if (inputState != null) {
                    inputText = (String) inputState.get();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
            long errorDirty = dirty & 0x1cL;
            if (errorDirty != 0L) {
                androidx.databinding.ObservableField errorState;
                if (item != null) {
                    errorState = item.errorState;
                } else {
                    errorState = null;
                }
                updateRegistration(2, errorState);
                boolean hasError = (errorState != null ? (TableItemError) errorState.get() : null) != null;
                if (errorDirty != 0L) {
                    dirty |= hasError ? 256L : 128L;
                }
                // Only whether the error is null matters: any TableItemError makes the divider
                // VISIBLE, none makes it GONE.
                errorVisibility = hasError ? 0 : 8;
            } else {
                errorVisibility = 0;
            }
        } else {
            errorVisibility = 0;
            hint = null;
            inputText = null;
            inputFont = null;
            labelText = null;
            labelVisibility = 0;
            labelFont = null;
            backgroundColor = 0;
        }
        // View updates reuse the same masks, so a change in inputState alone (bit 0x2, mask 0x1a)
        // rewrites only the input text and leaves label, styles and divider as they are.
        if ((0x18L & dirty) != 0L) {
            container.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.n(label, labelFont);
            input.setHint(hint);
            e.d.a.b.c.q.d.n(input, inputFont);
        }
        if ((0x1cL & dirty) != 0L) {
            divider.setVisibility(errorVisibility);
        }
        if ((0x19L & dirty) != 0L) {
            w.b.k.o.o1(label, labelText);
            label.setVisibility(labelVisibility);
        }
        if ((0x1aL & dirty) != 0L) {
            w.b.k.o.o1(input, inputText);
        }
        // The inverse listener is attached only on a full rebind, once after each invalidateAll,
        // not on every model change.
        if ((dirty & 0x10L) != 0L) {
            w.b.k.o.p1(input, null, null, null, textWatcher);
        }
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // Slots 0, 1 and 2 are labelState, inputState and errorState; only property id 0
        // notifications set a bit, and any other id returns false.
        switch (paramInt1) {
            case 0:
                if (paramInt2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (paramInt2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (paramInt2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        boolean bool = true;
        // Id 1 is the only variable; the model is stored directly and bit 0x8 set, with no
        // separate setter.
        if (1 == paramInt) {
            viewModel = (EditKeyValueItem)paramObject;
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 lies in every mask, so a full rebind refreshes every view and attaches the
            // text listener.
            dirtyFlags = 16L;
        }
        requestRebind();
    }
}
