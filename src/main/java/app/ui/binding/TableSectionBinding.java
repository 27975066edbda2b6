/*
 * Fills one table section layout from a TableSection: title and footer texts with their fonts from
 * the section's card style, the item list handed to the section view, and four Space views whose
 * flags come from whether the title, footer and items are present. Nothing is observed, so a
 * rebind only follows setItem or invalidateAll, and each pass recomputes and applies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.engine.table.TableSectionView;

import java.util.List;

import app.table.TableItem;
import app.table.TableSection;
import app.theme.CardStyle;
import app.theme.FontSpec;

/**
 * Binds one table section: title, footer, the items and the spacers between them.
 */
public class TableSectionBinding extends ItemBinding4 {

    // views
    public final LinearLayout rootLayout;
    public final Space spaceAboveTitle;
    public final TableSectionView sectionView;
    public final Space spaceBelowSection;
    public final Space spaceAboveSubtitle;
    public final Space spaceBelowSubtitle;
    public final TextView subtitleText;
    public final TextView titleText;
    // bit 0: item, bit 1: invalidate-all, higher bits: branch markers
    public long mDirtyFlags;

    public TableSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private TableSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: no live value is watched, so onFieldChange always returns false and
        // only setItem or invalidateAll cause a rebind.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spaceAboveTitle = (Space) bindings[1];
        this.spaceAboveTitle.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.spaceAboveSubtitle = (Space) bindings[3];
        this.spaceAboveSubtitle.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.spaceBelowSubtitle = (Space) bindings[5];
        this.spaceBelowSubtitle.setTag(null);
        this.sectionView = (TableSectionView) bindings[6];
        this.sectionView.setTag(null);
        this.spaceBelowSection = (Space) bindings[7];
        this.spaceBelowSection.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleLabel = null;
        String footerLabel = null;
        boolean subtitleVisible = false;
        boolean showMidSpacer = false;
        List<TableItem> sectionItems = null;
        boolean titleVisible = false;
        FontSpec subtitleTextStyle = null;
        boolean itemsNotEmpty = false;
        boolean spaceAboveTitleVisible = false;
        FontSpec titleTextStyle = null;
        boolean spaceAboveSubtitleVisible = false;
        final TableSection section = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            CardStyle sectionCardStyle = null;
            // With no section every flag stays false and the labels and items stay null, which by
            // the rules below still sets spaceBelowSection's flag to true.
            if (section != null) {
                // read section.row
                sectionCardStyle = section.row;
                // read section.hasTitle
                titleVisible = section.hasTitle;
                // read section.title
                titleLabel = section.title;
                // read section.items
                sectionItems = section.items;
                // read section.footer
                footerLabel = section.footer;
                // read section.hasFooter
                subtitleVisible = section.hasFooter;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x80 are set only on the local copy, never on mDirtyFlags, and
                // record which side of each condition was taken; of these, only 0x10 is tested
                // below.
                if (titleVisible) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }
            if (sectionCardStyle != null) {
                // read cardStyle.getSubtitleFont()
                subtitleTextStyle = sectionCardStyle.getSubtitleFont();
                // read cardStyle.getTitleFont()
                titleTextStyle = sectionCardStyle.getTitleFont();
            }
        }
        // The title spacer flag is true with a title or a footer, the flag above the footer only
        // with both; spaceBelowSubtitle later reuses the first value.
        if ((dirtyFlags & 0x3L) != 0) {
            // read titleVisible ? subtitleVisible : false
            spaceAboveSubtitleVisible = titleVisible ? subtitleVisible : false;
            // read titleVisible ? true : subtitleVisible
            spaceAboveTitleVisible = titleVisible ? true : subtitleVisible;
            if ((dirtyFlags & 0x3L) != 0) {
                if (spaceAboveTitleVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Examples: no title, no footer and an empty list give spaceAboveTitleVisible false and
        // itemsNotEmpty false, so showMidSpacer is false; the same with a null list gives true; a
        // title alone makes showMidSpacer true without checking the items.
        if ((dirtyFlags & 0x3L) != 0) {
            // The emptiness check only runs when 0x10 marks spaceAboveTitleVisible as false, where
            // its value matters; a null list counts as not empty, since !(false) is true.
            if ((dirtyFlags & 0x10L) != 0) {
                // read !items.isEmpty()
                itemsNotEmpty = !(sectionItems != null ? sectionItems.isEmpty() : false);
            }
            // read spaceAboveTitleVisible ? true : itemsNotEmpty
            showMidSpacer = spaceAboveTitleVisible ? true : itemsNotEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            e.d.a.b.c.q.d.P(this.spaceAboveTitle, spaceAboveTitleVisible);
            w.b.k.o.o1(this.titleText, titleLabel);
            e.d.a.b.c.q.d.P(this.titleText, titleVisible);
            e.d.a.b.c.q.d.n(this.titleText, titleTextStyle);
            e.d.a.b.c.q.d.P(this.spaceAboveSubtitle, spaceAboveSubtitleVisible);
            w.b.k.o.o1(this.subtitleText, footerLabel);
            e.d.a.b.c.q.d.P(this.subtitleText, subtitleVisible);
            e.d.a.b.c.q.d.n(this.subtitleText, subtitleTextStyle);
            e.d.a.b.c.q.d.P(this.spaceBelowSubtitle, spaceAboveTitleVisible);
            this.sectionView.setItems(sectionItems);
            e.d.a.b.c.q.d.P(this.spaceBelowSection, showMidSpacer);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItem(TableSection Item) {
        // Variable id 4 routes here; bit 0x1 makes the next pass re-read every field of the new
        // section.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the same 0x3 masks as a new item, so every view is re-applied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((TableSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
