/*
 * Binds one carousel cell. The CarouselItem supplies image url, title and subtitle text and their
 * visibility, and the CarouselWidget state supplies alignment, fonts and the case flags for both
 * texts. setVariable stores either variable, sets its dirty bit and requests a rebind;
 * executeBindings takes the bits and updates only the views they affect. No observables are
 * registered, so only new variables or invalidateAll lead to a refresh. Taps on the root go
 * through an ItemClickRelay back to onItemClick, which calls the item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.grid.CellItem;
import app.inserts.carousel.CarouselItem;
import app.inserts.carousel.CarouselWidget;
import e.a.a.listeners.ItemClickRelay;
import app.theme.FontSpec;
import app.theme.TextAlign;

public class ItemBinding extends HeaderBinding implements ItemClickRelay.ItemClickCallback {

    public final ImageView icon;
    public final Space spacer;
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final TextView title;
    public final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new model, 2 a new state and 4 a full refresh; 8 and 16 record whether the
     * subtitle is visible. invalidateAll sets the value to 4 before the first bind.
     */
    public long dirtyFlags = -1;

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        // Local field count 0: no observables are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Five tagged views are mapped, in order root, icon, title, spacer, subtitle.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.spacer = (Space) bindings[3];
        this.spacer.setTag(null);
        this.subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The relay is created once with this binding as callback and id 1; it is attached to the
        // root only on a full refresh.
        this.clickListener = new ItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 1 holds the item and id 6 the widget state; any other id returns false.
        if (1 == variableId) {
            this.model = (CarouselItem) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            this.state = (CarouselWidget) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int arg1, View v) {
        // A click before any item is set is ignored.
        CellItem model = this.model;
        if (model != null) {
            model.onClick(v);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits set while this pass runs stay in place for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CarouselItem model = this.model;
        CarouselWidget state = this.state;
        TextAlign titleAlignment = null;
        String titleText;
        FontSpec subtitleFont;
        String subtitleText;
        boolean boldTitle;
        boolean boldSubtitle;
        boolean uppercaseTitle;
        boolean uppercaseSubtitle;
        boolean visibleTitle;
        boolean visibleSubtitle;
        String imageUrl;
        FontSpec titleFont;
        // 7 = model, state or refresh. The texts depend on both the item and the state's case
        // flags, so both are read whenever either changed.
        if ((dirtyFlags & 7L) != 0L) {
            if (model != null) {
                titleText = model.getTitle();
                subtitleText = model.getSubtitle();
            } else {
                titleText = null;
                subtitleText = null;
            }
            if (state != null) {
                // isLowerCaseBody and isLowerCaseTitle feed the last argument of the text calls
                // for the subtitle and the title.
                boldSubtitle = state.isLowerCaseBody();
                boldTitle = state.isLowerCaseTitle();
                uppercaseTitle = state.isTitleUpperCase();
                uppercaseSubtitle = state.isSubtitleUpperCase();
            } else {
                boldSubtitle = false;
                boldTitle = false;
                uppercaseTitle = false;
                uppercaseSubtitle = false;
            }
            // 5 = model or refresh: visibility and image url come only from the item.
            long modelFlags = dirtyFlags & 5L;
            if (modelFlags != 0L) {
                if (model != null) {
                    visibleTitle = model.isTitleVisible();
                    visibleSubtitle = model.isSubtitleVisible();
                    imageUrl = model.getImageUrl();
                } else {
                    imageUrl = null;
                    visibleTitle = false;
                    visibleSubtitle = false;
                }
                if (modelFlags != 0L) {
                    dirtyFlags |= visibleSubtitle ? 16L : 8L;
                }
            } else {
                imageUrl = null;
                visibleTitle = false;
                visibleSubtitle = false;
            }
            // 6 = state or refresh: alignment and fonts come only from the widget state.
            if ((dirtyFlags & 6L) != 0L && state != null) {
                titleAlignment = state.getTextAlignment();
                titleFont = state.getTitleFont();
                subtitleFont = state.getSubtitleFont();
            } else {
                subtitleFont = null;
                titleFont = null;
            }
        } else {
            titleFont = null;
            subtitleFont = null;
            titleText = null;
            subtitleText = null;
            imageUrl = null;
            visibleTitle = false;
            visibleSubtitle = false;
            boldSubtitle = false;
            boldTitle = false;
            uppercaseTitle = false;
            uppercaseSubtitle = false;
        }
        long visibilityFlags = 5L & dirtyFlags;
        // the spacer is only shown between a visible title and a visible subtitle
        boolean spacerVisible = visibilityFlags != 0L ? visibleSubtitle ? visibleTitle : false : false;
        // Bit 4 is set only by invalidateAll, so the click listener is attached on a full bind and
        // not on every item change.
        if ((dirtyFlags & 4L) != 0L) {
            e.d.a.b.c.q.d.H(this.root, this.clickListener);
        }
        if (visibilityFlags != 0L) {
            // Example: after setVariable(1, item) dirtyFlags is 1, so this block (mask 5) and the
            // text block (mask 7) run, while fonts and alignment (mask 6) keep what the last state
            // bind applied.
            e.d.a.b.c.q.d.y(this.icon, imageUrl, null, null, null, null);
            e.d.a.b.c.q.d.P(this.title, visibleTitle);
            e.d.a.b.c.q.d.P(this.spacer, spacerVisible);
            e.d.a.b.c.q.d.P(this.subtitle, visibleSubtitle);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // The title alignment is applied to both the title and the subtitle.
            e.d.a.b.c.q.d.S(this.title, titleAlignment);
            e.d.a.b.c.q.d.n(this.title, titleFont);
            e.d.a.b.c.q.d.S(this.subtitle, titleAlignment);
            e.d.a.b.c.q.d.n(this.subtitle, subtitleFont);
        }
        if ((dirtyFlags & 7L) != 0L) {
            e.d.a.b.c.q.d.R(this.title, titleText, uppercaseTitle, boldTitle);
            e.d.a.b.c.q.d.R(this.subtitle, subtitleText, uppercaseSubtitle, boldSubtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies inside masks 7, 5 and 6 and is the click-listener bit, so the next pass
            // redoes every view.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object fieldId, int fieldValue) {
        return false;
    }
}
