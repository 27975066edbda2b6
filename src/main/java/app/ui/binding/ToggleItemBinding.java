/*
 * Binds one consent toggle row. A ConsentManager supplies the label text (its vendor id) and the
 * switch state, and a CardStyle supplies the row background and the label font. Dirty bits are 1
 * for the view model, 2 for the style and 4 for invalidateAll; no LiveData is observed, so only
 * the setters mark changes. Switch changes go to mCallback0, a CheckedChangeListener built around
 * this binding as its ToggleItemHandler.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.article.ConsentManager;
import app.theme.CardStyle;
import app.theme.FontSpec;
import e.a.a.listeners.CheckedChangeListener;

public class ToggleItemBinding extends SwitchBinding implements CheckedChangeListener.ToggleItemHandler {
    /**
     * The style that executeBindings reads for the background and font.
     */
    public CardStyle style;

    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final CompoundButton.OnCheckedChangeListener mCallback0;

    public ToggleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Maps the views once and hands them to the constructor that binds them.
    private ToggleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (SwitchCompat) bindings[1], (TextView) bindings[2]);
        this.switchView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mCallback0 = new CheckedChangeListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 falls into both masks 5 and 6, so one pass sets the text, switch, background
            // and font, and also attaches the listener.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object var) {
        boolean variableSet = true;
        // Id 2 takes the ConsentManager and 6 the CardStyle; any other id returns false.
        if (2 == variableId) {
            this.setViewModel((ConsentManager)var);
        } else if (6 == variableId) {
            this.setStyle((CardStyle)var);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(final ConsentManager viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setStyle(final CardStyle style) {
        this.style = style;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ConsentManager viewModel = this.viewModel;
        CardStyle style = this.style;
        boolean booleanViewModelConsent = false;
        String stringValue0 = null;
        int backgroundColor = 0;
        FontSpec bodyFont = null;
        // Without a view model the label gets null and the switch is turned off.
        if ((dirtyFlags & 5L) != 0L && viewModel != null) {
            stringValue0 = viewModel.getVendorId();
            booleanViewModelConsent = viewModel.hasConsent();
        }

        // Without a style the background becomes color 0 and the font null.
        if ((dirtyFlags & 6L) != 0L && style != null) {
            bodyFont = style.getBodyFont();
            backgroundColor = style.getBackgroundColor();
        }

        if ((dirtyFlags & 5L) != 0L) {
            // Writing only on a difference skips a redundant setChecked. On the first pass the
            // listener is not attached yet, because it is set below, so the initial state never
            // reaches mCallback0; on later passes a state flip made here does reach it.
            if (this.switchView.isChecked() != booleanViewModelConsent) {
                this.switchView.setChecked(booleanViewModelConsent);
            }

            w.b.k.o.o1(this.labelView, stringValue0);
        }

        if ((4L & dirtyFlags) != 0L) {
            this.switchView.setOnCheckedChangeListener(this.mCallback0);
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.mboundView0.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.n(this.labelView, bodyFont);
        }
    }
}
