/*
 * Binds one checkable table row: a checked text view, a status indicator and the root layout are
 * filled from a CheckBoxItem view model and its four observable fields. Each observable change,
 * view model assignment or full invalidation sets a bit in dirtyFlags. executeBindings takes and
 * clears those bits under the lock, recomputes only the values whose mask matches, then pushes
 * them to the views. Observables are registered under ids 0 to 3 during executeBindings, and their
 * changes come back through onFieldChange to the matching onChange method. One click listener
 * object is kept and reused across rebinds.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import common.binding.BindingAdapters;
import app.table.TableItem;
import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.ui.table.CheckBoxItem;

public class CheckableItemBinding extends CheckedItemBinding {
    /**
     * Created the first time a non-null item is bound, then reused; later rebinds only swap its
     * item.
     */
    public ItemClickListener clickHandler;
    /**
     * Pending-change bits: 1 subtitleState, 2 statusState, 4 enabledState, 8 visibleState, 16 view
     * model set, 32 full invalidation. Every read and write of the field happens under
     * synchronized(this).
     */
    public long dirtyFlags;

    public final View indicator;

    public final ConstraintLayout rootLayout;

    public static class ItemClickListener implements View.OnClickListener {
        /**
         * Set by executeBindings to the item currently bound, so one listener instance follows the
         * row as its item changes.
         */
        public CheckBoxItem item;

        @Override
        public void onClick(View view) {
            // Passes the click on to the table the item belongs to, together with the clicked view
            // and false.
            TableItem tableItem = this.item;
            tableItem.table.bindItemView(tableItem, view, false);
        }
    }

    public CheckableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the three bound views into an array by index: 0 root layout, 1
        // indicator, 2 checked text view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private CheckableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observable slots this binding can register, matching ids 0 to 3 used
        // in executeBindings.
        super(bindingComponent, view, 4, (CheckedTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.checkedView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator = (View) bindings[1];
        this.indicator.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll replaces the -1 set above with 32 and schedules the first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during the rebind sets a
            // fresh bit and leads to another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CheckBoxItem checkBoxItem = this.viewModel;
        FontSpec bodyFont = null;
        int themeColor = 0;
        int backgroundColor = 0;
        int indicatorVisibility = 0;
        boolean enabled = false;
        boolean checked = false;
        String text = null;
        ItemClickListener itemClickListener = null;
        float alpha = 0.0f;
        // Each mask combines a field's own bit with 16 and 32, so a new view model or invalidation
        // recomputes everything. For example, a lone enabledState change (dirty 4) matches only 52
        // and 63, so only alpha and enabled are updated.
        if ((63 & dirty) != 0) {
            if ((dirty & 49) != 0) {
                androidx.databinding.ObservableField subtitleState = checkBoxItem != null ? checkBoxItem.subtitleState : null;
                // Registering under id 0 moves the listener to the current subtitleState; with a
                // null item, null is registered.
                updateRegistration(0, subtitleState);
                text = subtitleState != null ? (String) subtitleState.get() : null;
            }
            if ((dirty & 48) != 0) {
                TableSectionViewModel tableSectionViewModel;
                if (checkBoxItem != null) {
                    itemClickListener = this.clickHandler;
                    if (itemClickListener == null) {
                        itemClickListener = new ItemClickListener();
                        this.clickHandler = itemClickListener;
                    }
                    itemClickListener.item = checkBoxItem;
                    tableSectionViewModel = checkBoxItem.table;
                } else {
                    tableSectionViewModel = null;
                }
                // When the item, its table or the edit style is null, the font stays null and both
                // colors stay 0, so the background becomes a transparent ColorDrawable.
                CardStyle editStyle = tableSectionViewModel != null ? tableSectionViewModel.getEditStyle() : null;
                if (editStyle != null) {
                    bodyFont = editStyle.getBodyFont();
                    themeColor = editStyle.getThemeColor();
                    backgroundColor = editStyle.getTextBackgroundColor();
                }
            }
            if ((dirty & 50) != 0) {
                androidx.databinding.ObservableField statusState = checkBoxItem != null ? checkBoxItem.statusState : null;
                updateRegistration(1, statusState);
                // Only whether the status is non-null matters here; its value is not shown.
                boolean hasStatus = (statusState != null ? statusState.get() : null) != null;
                if ((dirty & 50) != 0) {
                    dirty |= hasStatus ? 512 : 256;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the indicator shows only while a status
                // is present.
                indicatorVisibility = hasStatus ? 0 : 8;
            }
            if ((dirty & 52) != 0) {
                androidx.databinding.ObservableBoolean enabledState = checkBoxItem != null ? checkBoxItem.enabledState : null;
                updateRegistration(2, enabledState);
                // A missing item or enabledState counts as disabled.
                enabled = enabledState != null ? enabledState.get() : false;
                if ((dirty & 52) != 0) {
                    dirty |= enabled ? 128L : 64L;
                }
                // Disabled rows are dimmed to 35% opacity rather than hidden.
                alpha = enabled ? 1.0f : 0.35f;
            }
            if ((dirty & 56) != 0) {
                androidx.databinding.ObservableBoolean visibleState = checkBoxItem != null ? checkBoxItem.visibleState : null;
                updateRegistration(3, visibleState);
                // The check mark follows visibleState; a null item or field reads as unchecked.
                checked = visibleState != null ? visibleState.get() : false;
            }
        }
        if ((52 & dirty) != 0) {
            // setAlpha and setCheckMarkTintList are only called on API levels that provide them,
            // 11 and 21.
            if (ViewDataBinding.SDK_INT >= 11) {
                this.checkedView.setAlpha(alpha);
            }
            this.checkedView.setEnabled(enabled);
        }
        if ((dirty & 48) != 0) {
            if (ViewDataBinding.SDK_INT >= 21) {
                this.checkedView.setCheckMarkTintList(ColorStateList.valueOf(themeColor));
            }
            BindingAdapters.setOnClick(this.checkedView, itemClickListener);
            BindingAdapters.setFont(this.checkedView, bodyFont);
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((56 & dirty) != 0) {
            this.checkedView.setChecked(checked);
        }
        if ((dirty & 49) != 0) {
            w.b.k.o.o1(this.checkedView, text);
        }
        if ((dirty & 50) != 0) {
            this.indicator.setVisibility(indicatorVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 32 alone matches every mask in executeBindings.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the registration id from executeBindings: 0 subtitleState, 1 statusState, 2
        // enabledState, 3 visibleState.
        switch (i) {
            case 0:
                return onChangeViewModelSubtitleState((androidx.databinding.ObservableField) obj, i2);
            case 1:
                return onChangeViewModelStatusState((androidx.databinding.ObservableField) obj, i2);
            case 2:
                return onChangeViewModelEnabledState((androidx.databinding.ObservableBoolean) obj, i2);
            case 3:
                return onChangeViewModelVisibleState((androidx.databinding.ObservableBoolean) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSubtitleState(androidx.databinding.ObservableField subtitleState, int i) {
        // Only field id 0, a change of the whole observable, is acted on. Other ids return false
        // and request no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelStatusState(androidx.databinding.ObservableField statusState, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelEnabledState(androidx.databinding.ObservableBoolean enabledState, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelVisibleState(androidx.databinding.ObservableBoolean visibleState, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        // The cast throws ClassCastException for anything that is not a CheckBoxItem.
        this.viewModel = (CheckBoxItem) obj;
        synchronized (this) {
            // Bit 16 is part of every mask, so a new item rebinds all views and re-registers all
            // four observables.
            this.dirtyFlags |= 16;
        }
        // Notifies observers of property id 1, then schedules the rebind instead of running it
        // now.
        notifyPropertyChanged(1);
        super.requestRebind();
        return true;
    }
}
