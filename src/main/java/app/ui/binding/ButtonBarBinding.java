/*
 * Binds a ButtonTableItem to a framed button. Background color, elevation and text color come from
 * the item's table form config, the enabled state and text come from two observables on the item,
 * and clicks go to the item's onClick. setVariable, invalidateAll and onFieldChange record changes
 * as bits in dirtyFlags, and requestRebind later leads to executeBindings, which reads and clears
 * the bits and updates only the views whose bits are set. Bit 1 is the enabled observable, bit 2
 * the subtitle observable, bit 4 the model and bit 8 a full invalidation.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.theme.StyleKey;
import app.ui.table.ButtonTableItem;

public class ButtonBarBinding extends ItemBinding2 {
    public ButtonClickListener clickListener;
    public final Button button;
    public final FrameLayout container;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to the
     * full-rebind bit 8.
     */
    public long dirtyFlags = -1L;

    public static class ButtonClickListener implements View.OnClickListener {
        /**
         * Reassigned on each rebind that touches the model, so one listener instance serves
         * whichever item is currently bound.
         */
        public ButtonTableItem model;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ButtonTableItem link = this.model;
            // A null view never reaches the item's onClick handler.
            if (view == null) {
                a0.v.c.h.g("view");
                throw null;
            }
            link.onClick.invoke(view);
        }
    }

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two observables tracked under local field ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Two slots: index 0 is the root FrameLayout and index 1 the button. The tags mapBindings
        // used to find them are cleared afterwards.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside every mask used in executeBindings, so the next pass rebinds all
            // views.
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
        // Returning true asks the library for a rebind; an unknown id returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeModelEnabledState((androidx.databinding.ObservableBoolean) obj, fieldId);
            case 1:
                return onChangeModelSubtitleState((androidx.databinding.ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelEnabledState(androidx.databinding.ObservableBoolean EnabledState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeModelSubtitleState(androidx.databinding.ObservableField SubtitleState, int fieldId) {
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
        // Only variable id 1, the model, is accepted; any other id returns false so the caller
        // knows it was not used.
        if (1 == variableId) {
            this.model = (ButtonTableItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ButtonTableItem buttonItem = this.model;
        int bgColor = 0;
        int textColor = 0;
        int backgroundElevation = 0;
        boolean enabled = false;
        String subtitle = null;
        ButtonClickListener listener = null;
        // Mask 15 covers all four bits, and the inner masks choose what to recompute. Mask 12
        // (model or full rebind) covers colors, elevation and the listener; 13 adds the enabled
        // bit; 14 adds the subtitle bit. Example: toggling only the enabled observable sets the
        // flags to 1, so only the setEnabled step runs.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 12L) != 0L) {
                TableSectionViewModel table;
                // With no item, the colors stay 0 and the listener stays null, so the views get
                // these empty values instead of keeping the previous item's values.
                if (buttonItem != null) {
                    bgColor = buttonItem.table.getFormConfig().getColor(StyleKey.TEXT_BACKGROUND_COLOR);
                    backgroundElevation = buttonItem.table.getFormConfig().getCardElevation();
                    table = buttonItem.table;
                    listener = this.clickListener;
                    if (listener == null) {
                        listener = new ButtonClickListener();
                        this.clickListener = listener;
                    }
                    listener.model = buttonItem;
                } else {
                    table = null;
                }
                CardStyle formConfig;
                if (table != null) {
                    formConfig = table.getFormConfig();
                } else {
                    formConfig = null;
                }
                textColor = formConfig != null ? formConfig.getAccentColor() : 0;
            }
            if ((dirtyFlags & 13L) != 0L) {
                androidx.databinding.ObservableBoolean enabledState = buttonItem != null ? buttonItem.enabledState : null;
                // Registering under id 0 moves observation to the current item's observable, so a
                // later change arrives in onFieldChange as localFieldId 0.
                updateRegistration(0, enabledState);
                if (enabledState != null) {
                    enabled = enabledState.get();
                }
            }
            if ((dirtyFlags & 14L) != 0L) {
                androidx.databinding.ObservableField subtitleState = buttonItem != null ? buttonItem.subtitleState : null;
                updateRegistration(1, subtitleState);
                if (subtitleState != null) {
                    subtitle = (String) subtitleState.get();
                }
            }
        }
        // Views are written only after all values are computed, each group under the same mask
        // that produced its values.
        if ((dirtyFlags & 12L) != 0L) {
            this.container.setBackground(new ColorDrawable(bgColor));
            e.d.a.b.c.q.d.H(this.button, listener);
            this.button.setTextColor(textColor);
            // View.setElevation exists only from API 21, so older builds skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.container.setElevation(backgroundElevation);
            }
        }
        if ((dirtyFlags & 13L) != 0L) {
            this.button.setEnabled(enabled);
        }
        if ((dirtyFlags & 14L) != 0L) {
            w.b.k.o.o1(this.button, subtitle);
        }
    }
}
