/*
 * Binds a date header row: the header item supplies a message date that is formatted into the
 * title, and the footer style supplies the title font and one separator color shared by the
 * divider and spacer. Each setter records its input as a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x1 is the header, 0x2 the footer and 0x4 a full rebind.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;
import app.theme.CardStyle;
import app.theme.FontSpec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateItemBinding
        extends DualSectionBaseBinding {
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;

    public DateItemBinding(androidx.databinding.DataBindingComponent f, View view) {
        this(f, view, ViewDataBinding.mapBindings(f, view, 4, null, null));
    }

    /**
     * The array holds the four mapped views, index 0 being the root container; the other three go
     * to the base class.
     */
    private DateItemBinding(androidx.databinding.DataBindingComponent f, View view, Object[] arrayOfObject) {
        super(f, view, 0, (TextView)arrayOfObject[2], (View)arrayOfObject[1], (View)arrayOfObject[3]);
        this.title.setTag(null);
        this.divider.setTag(null);
        this.container = ((ConstraintLayout)arrayOfObject[0]);
        this.container.setTag(null);
        this.spacer.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing the flags in one locked step means a setter running during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int separatorColor = 0;
        MessageCellItem localMessageCellItem = headerModel;
        CardStyle localCardStyle = footerModel;
        // Mask 0x5 is the header bit plus the full-rebind bit, so invalidateAll's 0x4 also
        // refreshes the title text.
        long headerDirty = 5L & dirty;
        FontSpec localFontSpec = null;
        Date cdate;
        String str;
        if (headerDirty != 0L && localMessageCellItem != null && (cdate = localMessageCellItem.message.getCdate()) != null) {
            // Style 1 is DateFormat.LONG in the default locale; with no item or no date the title
            // gets null.
            str = SimpleDateFormat.getDateInstance(1, Locale.getDefault()).format(cdate);
        } else {
            str = null;
        }
        // Mask 0x6 pairs the footer bit with full rebind; with no style the color stays 0, which a
        // ColorDrawable draws fully transparent, and the font stays null.
        long footerDirty = dirty & 6L;
        if (footerDirty != 0L && localCardStyle != null) {
            separatorColor = localCardStyle.getSeparatorColor();
            localFontSpec = localCardStyle.getDateFont();
        }
        if (headerDirty != 0L) {
            w.b.k.o.o1(title, str);
        }
        if (footerDirty != 0L) {
            e.d.a.b.c.q.d.n(title, localFontSpec);
            divider.setBackground(new ColorDrawable(separatorColor));
            spacer.setBackground(new ColorDrawable(separatorColor));
        }
    }

    @Override
    public void setHeaderModel(MessageCellItem item) {
        headerModel = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setFooterModel(MessageTheme theme) {
        footerModel = theme;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        boolean bool = true;
        // Id 1 is the header and 6 the footer, matching the ids each setter passes to
        // notifyPropertyChanged; any other id returns false.
        if (1 == paramInt) {
            setHeaderModel((MessageCellItem)paramObject);
        } else if (6 == paramInt) {
            setFooterModel((MessageTheme)paramObject);
        } else {
            bool = false;
        }
        return bool;
    }
}
