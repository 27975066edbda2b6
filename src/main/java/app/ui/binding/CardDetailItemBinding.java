/*
 * Binds an event header insert and its style descriptor to the views of a card layout: a banner, a
 * subtitle, a location label, a caption, two icons and the card with its background, corners and
 * elevation. Callers set the two variables through setVariable, and a change of the thumbnail
 * LiveData arrives through onFieldChange. Each of these records a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and recomputes and
 * applies only the view groups whose mask overlaps them, so a content change leaves styling alone
 * and a style change leaves the banner and subtitle alone.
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

import app.inserts.eventheader.EventHeaderDescriptor;
import app.inserts.eventheader.EventHeaderInsert;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.StyleKey;

public class CardDetailItemBinding extends CardDetailBinding {
    // 1: banner LiveData, 2: content, 4: summary, 8: full rebind; 128 marks a non-empty location
    public long dirtyFlags = -1L;

    /**
     * Footer is the only mapped view not passed to the base constructor, so it is kept here, taken
     * from bindings[3].
     */
    public final ConstraintLayout footer;

    public CardDetailItemBinding(DataBindingComponent component, View view) {
        // Maps the nine views of the inflated layout into an array, and the array index decides
        // which field each view lands in.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, null));
    }

    private CardDetailItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 given to the base constructor is the count of observable slots, and slot 0 is the
        // one executeBindings uses for the thumbnail LiveData.
        super(component, view, 1, (ImageView) bindings[5], (TextView) bindings[6], (CardView) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[7], (ImageView) bindings[1], (TextView) bindings[8], (TextView) bindings[4]);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.card.setTag(null);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.footer = (ConstraintLayout) bindings[3];
        this.footer.setTag(null);
        this.banner.setTag(null);
        this.label.setTag(null);
        this.caption.setTag(null);
        // Tagging the root view with this binding lets it be found again from the view, and
        // invalidateAll then schedules a first pass with every group marked.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // Assigns 8 rather than OR-ing it in, which is enough because bit 8 lies in every
            // group mask used later (11, 10, 14 and 12).
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only observable slot 0, the thumbnail LiveData, with change id 0 marks the banner dirty,
        // and any other slot or id is reported as not handled.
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
        // Variable id 1 carries the content insert (bit 2) and id 6 the style descriptor (bit 4),
        // and any other id returns false and changes nothing.
        if (1 == i) {
            this.content = (EventHeaderInsert) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == i) {
            this.summary = (EventHeaderDescriptor) obj;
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
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EventHeaderInsert eventHeaderInsert = this.content;
        EventHeaderDescriptor eventHeaderDescriptor = this.summary;
        int hasLocation;
        String subtitleText;
        String description;
        String bannerUrl;
        String location;
        boolean hasBanner;
        // Mask 11 covers banner, content or full rebind, 10 covers content or full, and 14 covers
        // content, summary or full. For example, after setVariable(6, ...) flags is 4, so the
        // banner and subtitle are skipped, but the location and description are still read from
        // the content.
        if ((15 & flags) != 0) {
            if ((flags & 11) != 0) {
                LiveData<String> liveData;
                if (eventHeaderInsert != null) {
                    liveData = eventHeaderInsert.getThumbnail();
                } else {
                    liveData = null;
                }
                // Points slot 0 at the current thumbnail LiveData, replacing any earlier one, and
                // passing null when there is no content stops observing.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    bannerUrl = liveData.getValue();
                } else {
                    bannerUrl = null;
                }
                // The banner flag is true only when the LiveData currently holds a non-null value.
                hasBanner = bannerUrl != null;
            } else {
                hasBanner = false;
                bannerUrl = null;
            }
            subtitleText = (flags & 10) != 0 && eventHeaderInsert != null ? eventHeaderInsert.getSubtitle() : null;
            long locationFlags = flags & 14;
            if (locationFlags != 0) {
                if (eventHeaderInsert != null) {
                    description = eventHeaderInsert.getDescription();
                    location = eventHeaderInsert.getLocation();
                } else {
                    location = null;
                    description = null;
                }
                // A null or empty location counts as absent. For example, "Hall" has length 4 and
                // sets bit 128, and only then is the descriptor's show-location setting read
                // below.
                if ((location != null ? location.length() : 0) > 0) {
                    hasLocation = 1;
                } else {
                    hasLocation = 0;
                }
                if (locationFlags != 0) {
                    if (hasLocation != 0) {
                        flags |= 128;
                    } else {
                        flags |= 64;
                    }
                }
            } else {
                hasLocation = 0;
                location = null;
                description = null;
            }
        } else {
            hasBanner = false;
            hasLocation = 0;
            location = null;
            subtitleText = null;
            bannerUrl = null;
            description = null;
        }
        float heightRatio = 0.0f;
        int cornerRadius;
        IconName avatarIcon;
        boolean showTitle;
        int elevation;
        boolean upperCaseMeta;
        boolean lowerCaseMeta;
        boolean upperCaseTitle;
        FontSpec titleFont;
        FontSpec dateFont;
        IconName dateIcon;
        int iconColor;
        FontSpec metaFont;
        boolean lowerCaseTitle;
        int backgroundColor;
        if ((flags & 14) != 0) {
            // Mask 12 (summary or full rebind) recomputes the styling values, and with a
            // content-only change (flags 2) they stay at defaults and are not applied either.
            long styleFlags = flags & 12;
            if (styleFlags != 0) {
                int shadowEnabled;
                boolean isShadowEnabled;
                if (eventHeaderDescriptor != null) {
                    iconColor = eventHeaderDescriptor.getColor(StyleKey.ICON_COLOR);
                    cornerRadius = eventHeaderDescriptor.getCornerRadius();
                    showTitle = eventHeaderDescriptor.isShowTitle();
                    isShadowEnabled = eventHeaderDescriptor.isShadowEnabled();
                    titleFont = eventHeaderDescriptor.getTitleFont();
                    avatarIcon = eventHeaderDescriptor.locationIcon;
                    dateIcon = eventHeaderDescriptor.dateIcon;
                    backgroundColor = eventHeaderDescriptor.getBackgroundColor();
                    metaFont = eventHeaderDescriptor.getMetaFont();
                    Float ratio = eventHeaderDescriptor.getFloat(StyleKey.HEADER_HEIGHT_RATIO);
                    // A missing height ratio falls back to 0.56 when a descriptor exists, and with
                    // no descriptor the ratio stays 0.
                    heightRatio = ratio != null ? ratio.floatValue() : 0.56f;
                    dateFont = eventHeaderDescriptor.getDateFont();
                    shadowEnabled = 1;
                } else {
                    showTitle = false;
                    dateFont = null;
                    shadowEnabled = 1;
                    isShadowEnabled = false;
                    backgroundColor = 0;
                    iconColor = 0;
                    cornerRadius = 0;
                    avatarIcon = null;
                    metaFont = null;
                    dateIcon = null;
                    titleFont = null;
                }
                // Elevation becomes 6 when the descriptor enables a shadow and 0 otherwise,
                // including when no descriptor is set.
                if (!isShadowEnabled) {
                    shadowEnabled = 0;
                }
                if (styleFlags != 0) {
                    flags |= shadowEnabled != 0 ? 32 : 16;
                }
                elevation = shadowEnabled != 0 ? 6 : 0;
            } else {
                showTitle = false;
                dateFont = null;
                elevation = 0;
                backgroundColor = 0;
                iconColor = 0;
                cornerRadius = 0;
                avatarIcon = null;
                metaFont = null;
                dateIcon = null;
                titleFont = null;
            }
            // Case settings are read under mask 14 rather than 12 because they shape the caption
            // and label text, which is also rebound on content changes.
            if (eventHeaderDescriptor != null) {
                lowerCaseTitle = eventHeaderDescriptor.isLowerCaseTitle();
                upperCaseTitle = eventHeaderDescriptor.isUpperCaseTitle();
                upperCaseMeta = eventHeaderDescriptor.isUpperCaseMeta();
                lowerCaseMeta = eventHeaderDescriptor.isLowerCaseMeta();
            } else {
                upperCaseTitle = false;
                upperCaseMeta = false;
                lowerCaseMeta = false;
                lowerCaseTitle = false;
            }
        } else {
            heightRatio = 0.0f;
            showTitle = false;
            dateIcon = null;
            titleFont = null;
            dateFont = null;
            metaFont = null;
            cornerRadius = 0;
            avatarIcon = null;
            lowerCaseTitle = false;
            iconColor = 0;
            upperCaseTitle = false;
            upperCaseMeta = false;
            lowerCaseMeta = false;
            elevation = 0;
            backgroundColor = 0;
        }
        // The label flag is true only when the location is non-empty and the descriptor asks to
        // show it, and without a descriptor it is false.
        boolean showLocation = (128 & flags) != 0 && eventHeaderDescriptor != null ? eventHeaderDescriptor.isShowLocation() : false;
        long textFlags = flags & 14;
        boolean locationVisible = textFlags != 0 ? hasLocation != 0 ? showLocation : false : false;
        // Styling is applied only when the summary changed or a full rebind is pending, and the
        // same background color fills both the container and the footer.
        if ((flags & 12) != 0) {
            e.d.a.b.c.q.d.p(this.icon, dateIcon, iconColor);
            e.d.a.b.c.q.d.n(this.subtitle, dateFont);
            e.d.a.b.c.q.d.q(this.card, cornerRadius);
            this.container.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.p(this.avatar, avatarIcon, iconColor);
            this.footer.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.t(this.banner, heightRatio);
            e.d.a.b.c.q.d.n(this.label, metaFont);
            e.d.a.b.c.q.d.P(this.caption, showTitle);
            e.d.a.b.c.q.d.n(this.caption, titleFont);
            // setElevation exists only from API 21, so on older devices the card's elevation is
            // left as it was.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.card.setElevation(elevation);
            }
        }
        if ((10 & flags) != 0) {
            w.b.k.o.o1(this.subtitle, subtitleText);
        }
        // The banner flag and URL are passed on when the thumbnail value changes as well as when
        // new content arrives.
        if ((flags & 11) != 0) {
            e.d.a.b.c.q.d.P(this.banner, hasBanner);
            e.d.a.b.c.q.d.y(this.banner, bannerUrl, null, null, null, null);
        }
        // Label and caption values follow mask 14, so either a new insert or a new descriptor
        // refreshes them together with their case settings.
        if (textFlags != 0) {
            e.d.a.b.c.q.d.P(this.label, locationVisible);
            e.d.a.b.c.q.d.R(this.label, location, upperCaseMeta, lowerCaseMeta);
            e.d.a.b.c.q.d.R(this.caption, description, upperCaseTitle, lowerCaseTitle);
        }
    }
}
