/*
 * Binds a channel title card. The title item (viewModel) supplies the label text and click
 * handling, and the thumb item (cardViewModel) supplies corner radius, background color, padding,
 * text visibility, font, text case and shadow. setVariable records which variable changed as bit
 * 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings takes and clears those bits, then
 * updates only the views whose mask they hit. No observed fields are registered, so the screen
 * changes only through setVariable or invalidateAll.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import common.binding.BindingAdapters;
import app.channel.cell.ChannelTitleItem;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;
import app.ui.channel.thumb.ChannelTitleThumbItem;
import com.renmetix.albertschweitzer.R;

public class CardBinding3 extends CardBinding2 {

    /**
     * Created on the first bind of a non-null title item and kept; its value is replaced on each
     * such bind.
     */
    public CardClickListener clickListener;
    /**
     * Bits: 0x1 title item, 0x2 thumb item, 0x4 all; 0x8 and 0x10 record shadow off or on, on the
     * local copy during a pass only.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout layout;
    public final TextView label;

    /**
     * Collects the three views, card, layout and label, into slots 0 to 2; no view-id map is
     * passed.
     */
    public CardBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    /**
     * Passes 0 observed fields to the superclass, which matches onFieldChange never marking
     * anything dirty.
     */
    private CardBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[0]);
        this.cardView.setTag(null);
        this.layout = (ConstraintLayout) bindings[1];
        this.layout.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Starts with 0x4, which every mask includes, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Takes and zeroes the flags inside the lock, then groups the work by mask: 0x7 any change,
     * 0x5 title item or all, 0x6 thumb item or all. For example, setting only the thumb item
     * leaves 0x2, so the styling and the label text with its case are updated, while the click
     * listener is left as it is because its 0x5 guard is off.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChannelTitleItem viewModel = this.viewModel;
        ChannelTitleThumbItem cardViewModel = this.cardViewModel;
        float cardViewModelPaddingTop;
        float cardViewModelPaddingRight;
        float cardViewModelPaddingLeft;
        int cardElevation;
        boolean cardViewModelTextLowercase;
        boolean cardViewModelTextUppercase;
        int cardViewModelGetCornerRadius;
        int cardViewModelGetBackgroundColor;
        float cardViewModelPaddingBottom;
        String viewModelTitle;
        CardClickListener viewModelOnClick;
        FontSpec cardViewModelTextFont;
        boolean cardViewModelTextVisible;
        if ((dirtyFlags & 0x7L) != 0L) {
            // The title and the case flags are both read on any change, because the label text
            // needs both of them.
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelTitle = null;
            }
            if (cardViewModel != null) {
                cardViewModelTextLowercase = cardViewModel.isTextLowercase();
                cardViewModelTextUppercase = cardViewModel.isTextUppercase();
            } else {
                cardViewModelTextLowercase = false;
                cardViewModelTextUppercase = false;
            }
            // The listener is built only for a non-null title; otherwise null is passed to the
            // layout under 0x5.
            if ((dirtyFlags & 0x5L) != 0L && viewModel != null) {
                // the listener instance is reused between bindings
                viewModelOnClick = clickListener;
                if (viewModelOnClick == null) {
                    viewModelOnClick = new CardClickListener();
                    clickListener = viewModelOnClick;
                }
                viewModelOnClick.value = viewModel;
            } else {
                viewModelOnClick = null;
            }
            long cardFlags = dirtyFlags & 0x6L;
            if (cardFlags != 0L) {
                boolean cardViewModelShadowEnabled;
                Spacing cardViewModelPadding;
                if (cardViewModel != null) {
                    // With a null thumb item, the radius, color and visibility become 0 or false,
                    // the font is null and the padding falls back to zero below.
                    cardViewModelPadding = cardViewModel.getPadding();
                    cardViewModelGetCornerRadius = cardViewModel.getCornerRadius();
                    cardViewModelTextVisible = cardViewModel.isTextVisible();
                    cardViewModelGetBackgroundColor = cardViewModel.getBackgroundColor();
                    cardViewModelShadowEnabled = cardViewModel.hasShadow();
                    cardViewModelTextFont = cardViewModel.getTextFont();
                } else {
                    cardViewModelShadowEnabled = false;
                    cardViewModelGetCornerRadius = 0;
                    cardViewModelTextVisible = false;
                    cardViewModelGetBackgroundColor = 0;
                    cardViewModelPadding = null;
                    cardViewModelTextFont = null;
                }
                // Each side comes from the Spacing lookup by its DimensionKey; a null padding
                // gives 0 on all four sides.
                if (cardViewModelPadding != null) {
                    cardViewModelPaddingBottom = cardViewModelPadding.get(DimensionKey.CELL_PADDING_BOTTOM);
                    cardViewModelPaddingLeft = cardViewModelPadding.get(DimensionKey.CELL_PADDING_LEFT);
                    cardViewModelPaddingTop = cardViewModelPadding.get(DimensionKey.CELL_PADDING_TOP);
                    cardViewModelPaddingRight = cardViewModelPadding.get(DimensionKey.CELL_PADDING_RIGHT);
                } else {
                    cardViewModelPaddingRight = 0.0F;
                    cardViewModelPaddingLeft = 0.0F;
                    cardViewModelPaddingTop = 0.0F;
                    cardViewModelPaddingBottom = 0.0F;
                }
                if (cardFlags != 0L) {
                    // The shadow outcome bit lives on the local copy only and never carries into
                    // the next pass.
                    dirtyFlags |= cardViewModelShadowEnabled ? 0x10L : 0x8L;
                }
                // A shadow maps to an elevation of 6 pixels, applied on API 21 and later.
                cardElevation = cardViewModelShadowEnabled ? 6 : 0;
            } else {
                cardElevation = 0;
                cardViewModelGetCornerRadius = 0;
                cardViewModelGetBackgroundColor = 0;
                cardViewModelPaddingRight = 0.0F;
                cardViewModelPaddingBottom = 0.0F;
                cardViewModelPaddingTop = 0.0F;
                cardViewModelPaddingLeft = 0.0F;
                cardViewModelTextVisible = false;
                cardViewModelTextFont = null;
            }
        } else {
            cardElevation = 0;
            cardViewModelGetCornerRadius = 0;
            cardViewModelTextVisible = false;
            cardViewModelGetBackgroundColor = 0;
            cardViewModelTextUppercase = false;
            cardViewModelTextLowercase = false;
            cardViewModelPaddingRight = 0.0F;
            cardViewModelPaddingBottom = 0.0F;
            cardViewModelPaddingTop = 0.0F;
            cardViewModelTextFont = null;
            cardViewModelPaddingLeft = 0.0F;
            viewModelTitle = null;
            viewModelOnClick = null;
        }
        // Styling is applied when the thumb item or all changed; a background color of 0 makes the
        // layout transparent.
        if ((dirtyFlags & 0x6L) != 0L) {
            BindingAdapters.setCornerRadius(this.cardView, cardViewModelGetCornerRadius);
            this.layout.setBackground(new ColorDrawable(cardViewModelGetBackgroundColor));
            BindingAdapters.setPadding(this.layout, cardViewModelPaddingLeft, cardViewModelPaddingTop, cardViewModelPaddingRight, cardViewModelPaddingBottom);
            BindingAdapters.setVisible(this.label, cardViewModelTextVisible);
            BindingAdapters.setFont(this.label, cardViewModelTextFont);
            // setElevation exists only from API 21, so older devices show no shadow.
            if (getBuildSdkInt() >= 21) {
                this.cardView.setElevation(cardElevation);
            }
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            BindingAdapters.setOnClick(this.layout, viewModelOnClick);
        }
        // The label text combines the title with the thumb's case flags, so it is reapplied on any
        // of the three bits.
        if ((dirtyFlags & 0x7L) != 0L) {
            BindingAdapters.setTextWithCase(this.label, viewModelTitle, cardViewModelTextUppercase, cardViewModelTextLowercase);
        }
    }

    /**
     * Id 1 sets the title item (0x1) and id 6 the thumb item (0x2); each notifies listeners on
     * this binding and schedules a rebind. Any other id returns false, and a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.viewModel = (ChannelTitleItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            this.cardViewModel = (ChannelTitleThumbItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any bit still set, including the initial 0x4, means executeBindings has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns 0x4 instead of ORing it in, since that bit alone selects every section.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so no change can mark the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards layout clicks to the title item's onClick; value is set in executeBindings before
     * the listener is attached.
     */
    public static class CardClickListener implements View.OnClickListener {
        public ChannelTitleItem value;

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }
    }
}
