/*
 * Binds one carousel card. A CarouselItem supplies the image URL, title, subtitle and their
 * visibility, and a CarouselWidget supplies background color, fonts, alignment and case options.
 * setVariable stores either model, sets its dirty bit and requests a rebind. executeBindings then
 * takes and clears the collected bits and applies only the view updates those bits cover. Bit 1
 * marks the item, bit 2 the widget and bit 4 a full refresh; the full refresh covers every group
 * and is the only case that attaches the click listener, whose clicks come back through
 * onItemClick to the current item.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inserts.carousel.CarouselItem;
import app.inserts.carousel.CarouselWidget;
import e.a.a.listeners.ItemClickRelay;
import app.theme.FontSpec;
import app.theme.TextAlign;

public class MessageBubbleBinding2 extends ShareItemBinding implements ItemClickRelay.ItemClickCallback {

    public final @NonNull ImageView imageView;

    public final @NonNull LinearLayout contentLayout;
    public final @NonNull ConstraintLayout rootLayout;
    public final @NonNull TextView titleView;
    public final @NonNull Space spacerView;
    public final @NonNull TextView subtitleView;
    /**
     * Guarded by synchronized(this); it is -1 until the constructor's invalidateAll replaces it
     * with 4.
     */
    public long dirtyFlags = -1;
    public final View.OnClickListener clickListener;

    public MessageBubbleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six views are located in the inflated tree, with no included layouts and no id-only
        // views; indices 0 to 5 are assigned to the fields below in that order.
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, (SparseIntArray)null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView)views[1];
        this.imageView.setTag(null);
        this.contentLayout = (LinearLayout)views[2];
        this.contentLayout.setTag(null);
        this.titleView = (TextView)views[3];
        this.titleView.setTag(null);
        this.spacerView = (Space)views[4];
        this.spacerView.setTag(null);
        this.subtitleView = (TextView)views[5];
        this.subtitleView.setTag(null);

        this.setRootTag(root);
        // The relay calls back onItemClick on this binding with id 1.
        this.clickListener = (new ItemClickRelay(this, 1));
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any pending bits are replaced by the full-refresh bit,
            // which every mask in executeBindings contains.
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 holds the CarouselItem, kept in the inherited textView field, and id 6 holds the
        // CarouselWidget; any other id returns false so the caller knows it was not taken.
        if (1 == variableId) {
            this.textView = (CarouselItem) variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            mPresenter = (CarouselWidget) variable;
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = (long)0;
        }

        CarouselItem carouselItem = this.textView;
        String carouselItemSubtitle = null;
        String carouselItemTitle= null;
        boolean presenterIsShowDate = false;
        boolean presenterIsSubTitleShowDate = false;
        boolean presenterIsCapitalizedSubTitle = false;
        boolean presenterIsCapitalizedTitle = false;
        boolean carouselItemIsShowSubTitle = false;
        boolean carouselItemIsShowTitle = false;
        String carouselItemImageUrl = null;
        CarouselWidget present = mPresenter;
        int presenterColor = 0;
        FontSpec presenterTitleFont = null;
        FontSpec presenterBodyFont = null;
        TextAlign textAlignment = null;
        boolean imageViewEnabled = false;
        // Mask 7 matches the item, the widget or a full refresh. Setting only the item (bit 1)
        // matches masks 7 and 5 but not 6, so widget values are still read for the title and
        // subtitle text while background, alignment and fonts are left as they are.
        if ((7L & dirtyFlags) != 0L) {
            if (carouselItem != null) {
                carouselItemSubtitle = carouselItem.getSubtitle();
                carouselItemTitle = carouselItem.getTitle();
            }
            if (present != null) {
                presenterIsShowDate = present.isLowerCaseTitle();
                presenterIsSubTitleShowDate = present.isLowerCaseBody();
                presenterIsCapitalizedSubTitle = present.isSubtitleCapitalized();
                presenterIsCapitalizedTitle = present.isTitleCapitalized();
            }
            // Visibility flags and the image URL are read only when the item changed or on a full
            // refresh; with a null item they stay false and null.
            if (((dirtyFlags & (long)5) != 0L)) {
                if (carouselItem != null) {
                    carouselItemIsShowSubTitle = carouselItem.isSubtitleVisible();
                    carouselItemIsShowTitle = carouselItem.isTitleVisible();
                    carouselItemImageUrl = carouselItem.getImageUrl();
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= carouselItemIsShowTitle ? 16L : 8L;
                }
            }
            if ((6L & dirtyFlags) != 0L) {
                if (present != null) {
                    textAlignment = present.getTextAlignment();
                    presenterBodyFont = present.getBodyFont();
                    presenterTitleFont = present.getTitleFont();
                    presenterColor = present.getBackgroundColor();
                }
            }
        }

        if (((5L & dirtyFlags) != 0L)) {
            // The value given for spacerView is true only when title and subtitle are both
            // visible; showTitle true with showSubtitle false gives false.
            if (carouselItemIsShowTitle) {
                imageViewEnabled = carouselItemIsShowSubTitle;
            }
        }

        if ((4L & dirtyFlags) != 0L) {
            // The listener is attached only on a full refresh, which the constructor triggers, and
            // not on each model change.
            e.d.a.b.c.q.d.H(this.rootLayout, this.clickListener);
        }
        if ((5L & dirtyFlags) != 0L) {
            e.d.a.b.c.q.d.y(this.imageView, carouselItemImageUrl,
                    null, null, null, null);
            e.d.a.b.c.q.d.P(this.titleView, carouselItemIsShowTitle);
            e.d.a.b.c.q.d.P(this.spacerView, imageViewEnabled);
            e.d.a.b.c.q.d.P(this.subtitleView, carouselItemIsShowSubTitle);
        }

        // With a null widget presenterColor stays 0, so the background becomes a ColorDrawable of
        // color 0.
        if ((6L & dirtyFlags) != 0L) {
            contentLayout.setBackground(new ColorDrawable(presenterColor));
            e.d.a.b.c.q.d.S(this.titleView, textAlignment);
            e.d.a.b.c.q.d.n(this.titleView, presenterTitleFont);
            e.d.a.b.c.q.d.S(this.subtitleView, textAlignment);
            e.d.a.b.c.q.d.n(this.subtitleView, presenterBodyFont);
        }
        // Text is applied on any change because each call pairs an item string with the widget's
        // case settings.
        if ((7 & dirtyFlags) != 0L) {
            e.d.a.b.c.q.d.R(this.titleView,
                    carouselItemTitle, presenterIsCapitalizedTitle, presenterIsShowDate);
            e.d.a.b.c.q.d.R(this.subtitleView,
                    carouselItemSubtitle, presenterIsCapitalizedSubTitle, presenterIsSubTitleShowDate);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The click goes to whichever item is bound when it happens; with no item it is dropped.
        CarouselItem carouselItem = this.textView;
        boolean b = carouselItem != null;
        if (b) {
            carouselItem.onClick(view);
        }
    }
}
