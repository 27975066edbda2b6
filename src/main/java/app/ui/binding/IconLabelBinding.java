/*
 * Binds a menu row made of an icon, a title and a subtitle to a MenuItem2 view model, using a bit
 * mask of pending changes. setVariable and invalidateAll set bits and request a rebind, and the
 * item's observable subtitleState reports its changes through onFieldChange. executeBindings then
 * takes and clears the mask under the lock and updates only the views whose inputs changed.
 * Styling, the icon, the subtitle text and click handling come from the item and its table's form
 * config, while the title text follows the observable.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.table.FormSectionConfig;
import app.table.TableItem;
import app.table.TableSectionViewModel;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.ui.table.MenuItem2;

public class IconLabelBinding extends ItemBinding3 {
    public final LinearLayout container;
    public final ImageView icon;
    /**
     * Cached click listener, created on the first bind that has a non-null item and reused
     * afterwards; only its target item is replaced on each bind.
     */
    public IconClickListener mClickListenerOnTapAndroidViewViewOnClickListener;
    /**
     * Bits: 1 means the observed subtitleState changed, 2 means a new view model was set, 4 means
     * full invalidation. The mask starts with every bit set, and the constructor's invalidateAll
     * then replaces it with 4.
     */
    public long mDirtyFlags = -1L;
    public final TextView subtitle;
    public final TextView title;

    public IconLabelBinding(DataBindingComponent component, View view) {
        // mapBindings finds the four tagged views of the layout; the array indexes match the casts
        // in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private IconLabelBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 gives the base class one observable registration slot, which is used for the
        // item's subtitleState.
        super(component, view, 1);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.container = linearLayout;
        // Clears the binding tag that was used to locate each view once the view has been
        // captured.
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.icon = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.title = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[3];
        this.subtitle = textView2;
        textView2.setTag(null);
        // Stores this binding on the root view under the data-binding id, so the library can look
        // the binding up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is copied and reset under the lock, so changes flagged while binding runs are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MenuItem2 menuItem2 = this.viewModel;
        // Any bit counts here, so the observable is re-read on every pass. For example, a field
        // change alone gives mask 1, so textFlags is 1, but 1 & 6 is 0, and only the title text is
        // refreshed below.
        long textFlags = 7L & dirtyFlags;
        int backgroundColor = 0;
        boolean subtitleVisible;
        IconClickListener iconClickListener;
        FontSpec subtitleStyle;
        LocalImageResource localImageResource;
        String subtitleText;
        FontSpec bodyStyle;
        String titleText;
        int iconColor;
        if (textFlags != 0L) {
            ObservableField subtitleState = menuItem2 != null ? menuItem2.subtitleState : null;
            // Points slot 0 at the current observable, replacing any earlier one, so later changes
            // to it arrive through onFieldChange.
            updateRegistration(0, subtitleState);
            // The observable's value goes to the title view, not to the subtitle.
            titleText = subtitleState != null ? (String) subtitleState.get() : null;
            // Styling inputs are gathered only when the item was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 6L) != 0L) {
                TableSectionViewModel table;
                if (menuItem2 != null) {
                    subtitleText = menuItem2.title;
                    localImageResource = menuItem2.iconStyle;
                    table = menuItem2.table;
                    iconClickListener = this.mClickListenerOnTapAndroidViewViewOnClickListener;
                    if (iconClickListener == null) {
                        iconClickListener = new IconClickListener();
                        this.mClickListenerOnTapAndroidViewViewOnClickListener = iconClickListener;
                    }
                    // The listener is retargeted to the current item on each pass, so clicks act
                    // on the latest item.
                    iconClickListener.value = menuItem2;
                } else {
                    subtitleText = null;
                    localImageResource = null;
                    table = null;
                    iconClickListener = null;
                }
                // The subtitle view is shown only when the item's title is non-null; with no item
                // it is hidden.
                subtitleVisible = subtitleText != null;
                FormSectionConfig formConfig = table != null ? table.getFormConfig() : null;
                if (formConfig != null) {
                    iconColor = formConfig.getIconColor();
                    backgroundColor = formConfig.getBackgroundColor();
                    bodyStyle = formConfig.getBodyStyle();
                    subtitleStyle = formConfig.getSubtitleStyle();
                } else {
                    subtitleStyle = null;
                    iconColor = 0;
                    bodyStyle = null;
                }
            } else {
                subtitleVisible = false;
                iconClickListener = null;
                bodyStyle = null;
                subtitleText = null;
                localImageResource = null;
                subtitleStyle = null;
                iconColor = 0;
            }
        } else {
            subtitleVisible = false;
            iconColor = 0;
            iconClickListener = null;
            bodyStyle = null;
            subtitleText = null;
            localImageResource = null;
            subtitleStyle = null;
            titleText = null;
        }
        // View updates follow the flag tests above: style, listener, icon and subtitle change only
        // for bit 2 or bit 4.
        if ((dirtyFlags & 6) != 0) {
            this.container.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.H(this.container, iconClickListener);
            e.d.a.b.c.q.d.x(this.icon, localImageResource, null);
            e.d.a.b.c.q.d.n(this.title, bodyStyle);
            w.b.k.o.o1(this.subtitle, subtitleText);
            e.d.a.b.c.q.d.P(this.subtitle, subtitleVisible);
            e.d.a.b.c.q.d.n(this.subtitle, subtitleStyle);
            // setImageTintList exists only from API 21, so older devices keep the icon untinted.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.icon.setImageTintList(ColorStateList.valueOf(iconColor));
            }
        }
        if (textFlags != 0) {
            w.b.k.o.o1(this.title, titleText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (subtitleState) is registered, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        ObservableField observable = (ObservableField) object;
        // Field id 0 is the notification for the observable as a whole; other ids are not tracked.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Sets bit 1; returning true tells the base class that the change matters and a rebind
            // is needed.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller can tell it was not bound.
        if (1 == variableId) {
            this.viewModel = (MenuItem2) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            // Notifies observers of this binding that the variable changed, then requestRebind
            // schedules executeBindings.
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned here rather than ORed, because bit 4 on its own already forces
            // every view update in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public static class IconClickListener implements View.OnClickListener {
        public MenuItem2 value;

        @Override
        public void onClick(View view) {
            TableItem item = this.value;
            // Needs a non-null value that has a table; executeBindings attaches this listener only
            // when an item is present.
            item.table.bindItemView(item, view, false);
        }
    }
}
