/*
 * Binds a profile contact row, a clickable container with title and subtitle text, to a
 * ProfileContactInfoItem. Two observable fields on the item supply the title and subtitle texts
 * and are watched through registration slots 0 and 1. A new item or a full invalidation also
 * restyles the row from its table's form config and rebinds the click listener. executeBindings
 * works from a copy of mDirtyFlags, so a change to one text updates only that text view.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.StyleKey;
import app.ui.table.ProfileContactInfoItem;
import app.table.TableSectionViewModel;

public class TitleSubtitleBinding2 extends DetailBinding2 {
    public final ConstraintLayout container;
    /**
     * Cached listener, created once and retargeted to the current item on each styling pass.
     */
    public TitleClickListener mClickListenerOnTapAndroidViewViewOnClickListener1;
    /**
     * Bits: 1 means titleState changed, 2 means subtitleState changed, 4 means an item was set, 8
     * means full invalidation. The mask is -1 until the constructor's invalidateAll sets it to 8.
     */
    public long mDirtyFlags = -1L;

    public TitleSubtitleBinding2(DataBindingComponent component, View view) {
        // Three tagged views: the container at index 0, the title at 1 and the subtitle at 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private TitleSubtitleBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Two observable registration slots. The title and subtitle text views go to the base
        // class, which exposes them as titleView and subtitleView.
        super(component, view, 2, (TextView) bindings[1], (TextView) bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.container = constraintLayout;
        // Clears the binding tags once each view has been captured.
        constraintLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProfileContactInfoItem profileContactInfoItem = this.viewModel;
        String title;
        String subtitle;
        FontSpec textColor;
        FontSpec themeColor;
        TitleClickListener titleClickListener;
        int backgroundColor;
        boolean subtitleVisible;
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd is bits 1, 4 and 8: the title is re-read and re-observed when it changed, the
            // item changed, or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField titleState = profileContactInfoItem != null ? profileContactInfoItem.titleState : null;
                updateRegistration(0, titleState);
                title = titleState != null ? (String) titleState.get() : null;
            } else {
                title = null;
            }
            // 0xe is bits 2, 4 and 8 and applies the same rule to the subtitle; a null subtitle
            // hides its view.
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField subtitleState = profileContactInfoItem != null ? profileContactInfoItem.subtitleState : null;
                subtitleVisible = true;
                updateRegistration(1, subtitleState);
                subtitle = subtitleState != null ? (String) subtitleState.get() : null;
                if (subtitle == null) {
                    subtitleVisible = false;
                }
            } else {
                subtitleVisible = false;
                subtitle = null;
            }
            // 0xc is bits 4 and 8, so styles, background and listener change only with the item.
            if ((dirtyFlags & 0xcL) != 0L) {
                TableSectionViewModel table;
                if (profileContactInfoItem != null) {
                    // A non-null item must have a table with a form config. Both text styles use
                    // the body font: the title gets the text colour and the subtitle gets the
                    // theme colour.
                    textColor = profileContactInfoItem.table.getFormConfig().createTextStyle(StyleKey.BODY_FONT, StyleKey.TEXT_COLOR);
                    themeColor = profileContactInfoItem.table.getFormConfig().createTextStyle(StyleKey.BODY_FONT, StyleKey.THEME_COLOR);
                    table = profileContactInfoItem.table;
                    titleClickListener = this.mClickListenerOnTapAndroidViewViewOnClickListener1;
                    if (titleClickListener == null) {
                        titleClickListener = new TitleClickListener();
                        this.mClickListenerOnTapAndroidViewViewOnClickListener1 = titleClickListener;
                    }
                    titleClickListener.value = profileContactInfoItem;
                } else {
                    textColor = null;
                    themeColor = null;
                    table = null;
                    titleClickListener = null;
                }
                CardStyle cardStyle = table != null ? table.getFormConfig() : null;
                // The background falls back to 0 when there is no item.
                backgroundColor = cardStyle != null ? cardStyle.getBackgroundColor() : 0;
            } else {
                textColor = null;
                themeColor = null;
                backgroundColor = 0;
                titleClickListener = null;
            }
        } else {
            subtitleVisible = false;
            title = null;
            textColor = null;
            themeColor = null;
            backgroundColor = 0;
            titleClickListener = null;
            subtitle = null;
        }
        if ((dirtyFlags & 12) != 0) {
            this.container.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.H(this.container, titleClickListener);
            e.d.a.b.c.q.d.n(this.titleView, textColor);
            e.d.a.b.c.q.d.n(this.subtitleView, themeColor);
        }
        // For example, if only titleState changes, the mask is 1: 1 & 13 updates the title, while
        // 1 & 12 and 1 & 14 are 0, so styles and subtitle stay as they were.
        if ((13 & dirtyFlags) != 0) {
            w.b.k.o.o1(this.titleView, title);
        }
        if ((dirtyFlags & 14) != 0) {
            w.b.k.o.o1(this.subtitleView, subtitle);
            e.d.a.b.c.q.d.P(this.subtitleView, subtitleVisible);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is titleState and sets bit 1; slot 1 is subtitleState and sets bit 2. Only field
        // id 0, the whole value, counts.
        if (localFieldId == 0) {
            ObservableField observable = (ObservableField) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId != 1) {
            return false;
        }
        ObservableField observable2 = (ObservableField) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only variable id 1 is accepted; a new item sets bit 4, which on its own reaches every
        // branch of executeBindings.
        if (1 == variableId) {
            this.viewModel = (ProfileContactInfoItem) variable;
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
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
            // The mask is assigned here rather than ORed, because bit 8 on its own forces every
            // view update.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public static class TitleClickListener implements View.OnClickListener {
        public ProfileContactInfoItem value;

        @Override
        public void onClick(View view) {
            ProfileContactInfoItem item = this.value;
            // The title is read from titleState at click time, so the callback gets the current
            // value even if no rebind has run yet; value is always set before the listener is
            // attached.
            item.onButtonTap.invoke(view, item.titleState.get());
        }
    }
}
