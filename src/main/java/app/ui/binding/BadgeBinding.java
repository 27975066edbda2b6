/*
 * Binds a TabBadge to a badge TextView inside a ConstraintLayout, using the badge's CardStyle for
 * a title font and badge color and observing the badge's text LiveData. setViewModel,
 * onFieldChange and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, then updates only the view properties whose inputs
 * the bits cover.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.renmetix.albertschweitzer.R;

import app.badge.TabBadge;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.StyleKey;

public class BadgeBinding extends ListItemBinding {
    /**
     * Maps the dummyView id to binding slot 2 so mapBindings finds that view by id rather than by
     * tag.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 is the badge text LiveData, bit 2 a newly set TabBadge and bit 4 a full rebind; any
     * set bit makes hasPendingBindings return true.
     */
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        boolean notEmpty = false;
        FontSpec fontSpec;
        int badgeColor;
        long flags;
        LiveData<String> liveDataBadgeText;
        // Copying and clearing in one locked step means a change flagged during the rest of this
        // method sets a bit again and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TabBadge tabBadge = this.badge;
        // Example: flags 1 (text changed only) gives changed 1 but fails the mask 6 test below, so
        // the style is not recomputed.
        long changed = flags & 7L;
        String badgeValue = null;
        if (changed != 0L) {
            // Style depends only on the TabBadge, so it is recomputed for bit 2 or 4, not for a
            // text change alone.
            if ((flags & 6L) != 0L) {
                CardStyle cardStyle;
                if (tabBadge != null) {
                    cardStyle = tabBadge.badgeTarget;
                } else {
                    cardStyle = null;
                }
                if (cardStyle != null) {
                    kotlin.Pair fontPair = cardStyle.getFontPair(StyleKey.TITLE_FONT);
                    Typeface typeface = (Typeface) fontPair.getFirst();
                    float size = ((Number) fontPair.getSecond()).floatValue();
                    // The pair's first item is the Typeface and its second the size; -1 goes in as
                    // FontSpec's middle argument unchanged.
                    fontSpec = new FontSpec(typeface, -1, size);
                    badgeColor = cardStyle.getColor(StyleKey.BADGE_COLOR);
                } else {
                    fontSpec = null;
                    badgeColor = 0;
                }
            } else {
                fontSpec = null;
                badgeColor = 0;
            }
            if (tabBadge != null) {
                liveDataBadgeText = tabBadge.badgeText;
            } else {
                liveDataBadgeText = null;
            }
            // Registers the badge text under local field 0, so a later value change reaches
            // onFieldChange(0, ...) and sets bit 1.
            updateLiveDataRegistration(0, liveDataBadgeText);
            if (liveDataBadgeText != null) {
                badgeValue = liveDataBadgeText.getValue();
            }
            // Only a null text gives notEmpty false; an empty string still counts as present.
            if (badgeValue != null) {
                notEmpty = true;
            }
        } else {
            fontSpec = null;
            badgeColor = 0;
        }
        if ((flags & 6L) != 0L) {
            // setBackgroundTintList exists only from API 21, so older builds skip the tint.
            if (getBuildSdkInt() >= 21) {
                this.badgeText.setBackgroundTintList(ColorStateList.valueOf(badgeColor));
            }
            e.d.a.b.c.q.d.n(this.badgeText, fontSpec);
        }
        if (changed != 0L) {
            // Text and notEmpty go out on any set bit, since both depend on the LiveData value.
            w.b.k.o.o1(this.badgeText, badgeValue);
            e.d.a.b.c.q.d.P(this.badgeText, notEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 4, which masks 6 and 7 both cover, so the next pass
            // redoes every property.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        changed = false;
        // Only the badge text registration exists; fieldId 0 marks a whole-value change, and other
        // ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((TabBadge) variable);
        return true;
    }

    @Override
    public void setViewModel(TabBadge tabBadge) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // TabBadge.
        this.badge = tabBadge;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public BadgeBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 the root ConstraintLayout, 1 the badge TextView, 2 the dummy view found
        // through viewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, viewsWithIds));
    }

    private BadgeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (TextView) bindings[1], (View) bindings[2], (ConstraintLayout) bindings[0]);
        // The -1 is replaced at once by invalidateAll, which sets bit 4 and asks for the first
        // bind.
        this.dirtyFlags = -1L;
        this.badgeText.setTag(null);
        this.badgeLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dummyView, 2);
    }
}
