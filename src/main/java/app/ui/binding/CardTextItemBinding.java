/*
 * Binds a ChannelIconItem (viewModel) and a ChannelIconThumbItem (detail) onto a card with an icon
 * image, a second image, a divider and a title. viewModel supplies the observed thumbnail
 * LiveData, the icon URL, the description text and the click target. detail supplies corner
 * radius, padding, background colour, divider ratio, shadow, title font and case rules.
 * setVariable and onFieldChange only mark dirty bits and request a rebind; executeBindings clears
 * the bits and updates just the view groups whose masks match.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.channel.cell.ChannelIconItem;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;
import app.ui.channel.thumb.ChannelIconThumbItem;

public class CardTextItemBinding extends CardTextBinding {
    /**
     * Created lazily once and reused across binds; each pass points its item at the current
     * viewModel.
     */
    public ClickListener mHandler;
    // 1: thumbnail LiveData, 2: viewModel, 4: detail, 8: full rebind
    public long dirtyFlags = -1L;

    public final View divider;
    public final ImageView image2;
    public final ConstraintLayout container;

    /**
     * mapBindings collects six tagged views. Card, image and title go to the superclass;
     * container, divider and image2 are kept here.
     */
    public CardTextItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private CardTextItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The observable slot count of 1 matches the thumbnail LiveData registered in slot 0.
        super(component, view, 1, (CardView) bindings[0], (ImageView) bindings[4], (TextView) bindings[5]);
        this.card.setTag(null);
        this.image.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.image2 = (ImageView) bindings[3];
        this.image2.setTag(null);
        this.title.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // A full rebind is requested at once so the first executeBindings fills every view.
        invalidateAll();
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
            // Bit 8 alone suffices because each input mask in executeBindings (15, 11, 10, 14, 12)
            // includes it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the thumbnail LiveData, with property id 0 marks bit 1; anything else is
        // reported as unhandled.
        if (i != 0) {
            return false;
        }
        LiveData liveData = (LiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Id 1 sets viewModel (bit 2) and id 6 sets detail (bit 4); other ids return false.
        if (1 == i) {
            this.viewModel = (ChannelIconItem) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == i) {
            this.detail = (ChannelIconThumbItem) obj;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Flags are snapshotted and cleared under the lock so that changes during binding schedule
        // another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChannelIconItem channelIconItem = this.viewModel;
        ChannelIconThumbItem channelIconThumbItem = this.detail;
        int shadowEnabled = 1;
        ClickListener clickListener;
        String iconUrl;
        boolean hasThumbnail;
        String description;
        boolean hasIcon;
        String thumbnailUrl;
        if ((15 & flags) != 0) {
            if ((flags & 11) != 0) {
                LiveData<String> liveData;
                if (channelIconItem != null) {
                    liveData = channelIconItem.getThumbnail();
                } else {
                    liveData = null;
                }
                // Registration follows the current viewModel's thumbnail LiveData; a null item or
                // LiveData leaves slot 0 unobserved.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    thumbnailUrl = liveData.getValue();
                } else {
                    thumbnailUrl = null;
                }
                if (thumbnailUrl != null) {
                    hasThumbnail = true;
                } else {
                    hasThumbnail = false;
                }
            } else {
                hasThumbnail = false;
                thumbnailUrl = null;
            }
            // The description is re-read for viewModel, detail or full rebinds (mask 14), because
            // it is written together with detail's case flags.
            if ((flags & 14) != 0 && channelIconItem != null) {
                description = channelIconItem.getDescription();
            } else {
                description = null;
            }
            // The icon URL and click listener depend only on viewModel (mask 10).
            if ((flags & 10) != 0) {
                if (channelIconItem != null) {
                    clickListener = this.mHandler;
                    if (clickListener == null) {
                        clickListener = new ClickListener();
                        this.mHandler = clickListener;
                    }
                    clickListener.item = channelIconItem;
                    // The icon URL is read once per bind and not registered, so a later change to
                    // it shows only after viewModel is set again or the binding is invalidated.
                    iconUrl = (String) channelIconItem.iconThumbProvider.getValue();
                } else {
                    iconUrl = null;
                    // With no viewModel, the null listener is what gets passed for the container
                    // in the mask 10 block.
                    clickListener = null;
                }
                hasIcon = iconUrl != null;
            } else {
                hasIcon = false;
                clickListener = null;
                iconUrl = null;
            }
        } else {
            hasThumbnail = false;
            thumbnailUrl = null;
            hasIcon = false;
            clickListener = null;
            iconUrl = null;
            description = null;
        }
        float paddingRight = 0.0f;
        float paddingLeft;
        FontSpec titleFont;
        boolean upperCaseTitle;
        int cornerRadius;
        int backgroundColor;
        boolean showTitle;
        float heightRatio;
        boolean lowerCaseTitle;
        int elevation;
        if ((flags & 14) != 0) {
            if (channelIconThumbItem != null) {
                lowerCaseTitle = channelIconThumbItem.isLowerCaseTitle();
                upperCaseTitle = channelIconThumbItem.isUpperCaseTitle();
            } else {
                lowerCaseTitle = false;
                upperCaseTitle = false;
            }
            long styleFlags = flags & 12;
            if (styleFlags != 0) {
                boolean isShadowEnabled;
                Spacing spacing;
                if (channelIconThumbItem != null) {
                    spacing = channelIconThumbItem.getSpacing();
                    cornerRadius = channelIconThumbItem.getCornerRadius();
                    backgroundColor = channelIconThumbItem.getBackgroundColor();
                    heightRatio = channelIconThumbItem.getHeightRatio();
                    showTitle = channelIconThumbItem.isShowTitle();
                    isShadowEnabled = channelIconThumbItem.isShadowEnabled();
                    titleFont = channelIconThumbItem.getTitleFont();
                } else {
                    heightRatio = 0.0f;
                    spacing = null;
                    isShadowEnabled = false;
                    titleFont = null;
                    cornerRadius = 0;
                    backgroundColor = 0;
                    showTitle = false;
                }
                // Without a Spacing object both paddings stay 0.0; paddingRight relies on its 0.0
                // initialiser for that case.
                if (spacing != null) {
                    paddingLeft = spacing.paddingFor(DimensionKey.CELL_PADDING_LEFT);
                    paddingRight = spacing.paddingFor(DimensionKey.CELL_PADDING_RIGHT);
                } else {
                    paddingLeft = 0.0f;
                }
                // A null detail gives no shadow, because shadowEnabled drops from 1 to 0 unless
                // detail enables it; elevation is then 6 or 0.
                if (!isShadowEnabled) {
                    shadowEnabled = 0;
                }
                if (styleFlags != 0) {
                    flags |= shadowEnabled != 0 ? 32 : 16;
                }
                elevation = shadowEnabled != 0 ? 6 : 0;
            } else {
                heightRatio = 0.0f;
                paddingLeft = 0.0f;
                paddingRight = 0.0f;
                cornerRadius = 0;
                backgroundColor = 0;
                showTitle = false;
                titleFont = null;
                elevation = 0;
            }
        } else {
            heightRatio = 0.0f;
            paddingLeft = 0.0f;
            paddingRight = 0.0f;
            cornerRadius = 0;
            backgroundColor = 0;
            showTitle = false;
            titleFont = null;
            elevation = 0;
            upperCaseTitle = false;
            lowerCaseTitle = false;
        }
        if ((flags & 12) != 0) {
            e.d.a.b.c.q.d.q(this.card, cornerRadius);
            e.d.a.b.c.q.d.K(this.image, paddingLeft);
            e.d.a.b.c.q.d.L(this.image, paddingRight);
            // Colour 0 from a null detail gives a transparent background.
            this.container.setBackground(new ColorDrawable(backgroundColor));
            // The divider is passed detail's height ratio, while image and title are passed the
            // same left and right padding values.
            e.d.a.b.c.q.d.t(this.divider, heightRatio);
            e.d.a.b.c.q.d.K(this.title, paddingLeft);
            e.d.a.b.c.q.d.L(this.title, paddingRight);
            e.d.a.b.c.q.d.P(this.title, showTitle);
            e.d.a.b.c.q.d.n(this.title, titleFont);
            // setElevation exists only from API 21.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.card.setElevation(elevation);
            }
        }
        // Icon visibility flag, URL and click listener are refreshed together whenever viewModel
        // changes or a full rebind runs.
        if ((10 & flags) != 0) {
            e.d.a.b.c.q.d.P(this.image, hasIcon);
            e.d.a.b.c.q.d.y(this.image, iconUrl, null, null, null, null);
            e.d.a.b.c.q.d.H(this.container, clickListener);
        }
        // The second image follows the thumbnail LiveData, so bit 1 alone also refreshes it.
        if ((11 & flags) != 0) {
            e.d.a.b.c.q.d.P(this.image2, hasThumbnail);
            e.d.a.b.c.q.d.y(this.image2, thumbnailUrl, null, null, null, null);
        }
        if ((flags & 14) != 0) {
            // The title text comes from viewModel's description but its case flags come from
            // detail, hence mask 14.
            e.d.a.b.c.q.d.R(this.title, description, upperCaseTitle, lowerCaseTitle);
        }
    }

    /**
     * Forwards clicks to the item assigned during the most recent bind.
     */
    public static class ClickListener implements View.OnClickListener {
        public ChannelIconItem item;

        @Override
        public void onClick(View view) {
            this.item.onClick(view);
        }
    }
}
