/*
 * Binds one survey cell, made of a label with the item's description and a button with localized
 * text. Both are styled from a CardStyle that supplies colours, font and padding. Two plain
 * variables, cellItem (id 1) and cardStyle (id 6), each set a dirty bit and request a rebind, and
 * no LiveData is observed. executeBindings recomputes only what the dirty bits cover. Button
 * clicks come back through ItemClickRelay to onItemClick, which forwards them to the cell item.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.i18n.StringKey;
import app.insert.poll.SurveyCellItem;
import e.a.a.listeners.ItemClickRelay;
import app.theme.CardStyle;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;
import app.theme.StyleKey;

public class SurveyButtonBinding extends SettingsItemBinding implements ItemClickRelay.ItemClickCallback {
    public long dirtyFlags = -1L;
    /**
     * Created once with relay id 1 and attached to the button only on a full rebind (bit 0x4).
     */
    public final View.OnClickListener clickListener;

    public SurveyButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private SurveyButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no LiveData slots, so onFieldChange has nothing to handle and returns false.
        // Index 2 is the button, 0 the root layout and 1 the label.
        super(bindingComponent, root, 0, (Button)bindings[2], (ConstraintLayout)bindings[0], (TextView)bindings[1]);
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener = new ItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean set = true;
        if (1 == variableId) {
            this.cellItem = (SurveyCellItem)value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            this.cardStyle = (CardStyle)value;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            set = false;
        }
        return set;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a variable set mid-pass is handled on
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SurveyCellItem cellItem = this.cellItem;
        CardStyle cardStyle = this.cardStyle;
        // dirty bits: 0x1 cellItem, 0x2 cardStyle, 0x4 full rebind
        long anyDirty = dirtyFlags & 0x7L;
        String cellItemTitle = null;
        boolean cellItemUpperCase = false;
        boolean cellItemLowerCase = false;
        boolean cellItemTitleVisible = false;
        String cellItemButtonText = null;
        int cardStyleLightTextColor = 0;
        int cardStyleThemeColor = 0;
        Spacing cardStyleSpacing = null;
        FontSpec cardStyleFont = null;
        float cardStylePaddingBottom = 0.0F;
        float cardStylePaddingLeft = 0.0F;
        float cardStylePaddingTop = 0.0F;
        float cardStylePaddingRight = 0.0F;

        if (anyDirty != 0) {
            // read cellItem.insert3.description
            cellItemTitle = cellItem != null ? cellItem.getDescription() : null;

            if (cardStyle != null) {
                cellItemLowerCase = cardStyle.isLowerCaseTitle();
                cellItemUpperCase = cardStyle.isUpperCaseTitle();
            }

            // Example: a new cellItem alone (0x1) runs this block and the button and label writes
            // below, but leaves colours and padding untouched. A new cardStyle alone (0x2) does
            // the reverse.
            if ((dirtyFlags & 0x5L) != 0 && cellItem != null) {
                cellItemTitleVisible = cellItem.isTitleVisible();
                cellItemButtonText = cellItem.getContext().getLocalizer().getString(StringKey.SURVEY_SHOW_BUTTON);
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (cardStyle != null) {
                    cardStyleSpacing = cardStyle.getSpacing();
                    cardStyleLightTextColor = cardStyle.getColor(StyleKey.LIGHT_TEXT_COLOR);
                    cardStyleThemeColor = cardStyle.getThemeColor();
                    cardStyleFont = cardStyle.getFont();
                }

                // A missing style or spacing leaves all four paddings at 0.0F and the colours at
                // 0.
                if (cardStyleSpacing != null) {
                    cardStylePaddingBottom = cardStyleSpacing.paddingFor(DimensionKey.CELL_PADDING_BOTTOM);
                    cardStylePaddingLeft = cardStyleSpacing.paddingFor(DimensionKey.CELL_PADDING_LEFT);
                    cardStylePaddingTop = cardStyleSpacing.paddingFor(DimensionKey.CELL_PADDING_TOP);
                    cardStylePaddingRight = cardStyleSpacing.paddingFor(DimensionKey.CELL_PADDING_RIGHT);
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // setBackgroundTintList exists on View only from API 21, so older devices keep the
            // button's default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(ColorStateList.valueOf(cardStyleThemeColor));
            }
            this.button.setTextColor(cardStyleLightTextColor);
            e.d.a.b.c.q.d.N(this.rootLayout, cardStylePaddingLeft, cardStylePaddingTop, cardStylePaddingRight, cardStylePaddingBottom);
            e.d.a.b.c.q.d.n(this.label, cardStyleFont);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            e.d.a.b.c.q.d.H(this.button, this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            w.b.k.o.o1(this.button, cellItemButtonText);
            e.d.a.b.c.q.d.P(this.label, cellItemTitleVisible);
        }
        if (anyDirty != 0) {
            // Title and both case flags are always passed together. With no card style, both flags
            // are false.
            e.d.a.b.c.q.d.R(this.label, cellItemTitle, cellItemUpperCase, cellItemLowerCase);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
	public final void onItemClick(int position, View view) {
		// cellItem
		SurveyCellItem cellItem = this.cellItem;
		// cellItem != null
		boolean cellItemJavaLangObjectNull = false;



		cellItemJavaLangObjectNull = (cellItem) != (null);
		if (cellItemJavaLangObjectNull) {




			cellItem.onClick(view);
		}
	}
}
