/*
 * Binds one table item to a card with an icon, a badge and a themed background, watching the
 * item's image source and image URL observable fields. Setting the item, a change in either field,
 * or invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the flags and reapplies only the views whose mask hits a set bit. Icon and
 * badge visibility are exclusive: the icon shows when the item has a text source or an image URL,
 * and otherwise the badge shows.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import app.ui.table.ArticleImageItem;

public class ImageCardBinding extends ItemSummaryBinding {

    /**
     * Created on the first rebind that has an item, then reused. Each such rebind points its
     * section at the current item, so the container keeps the same listener object.
     */
    public ClickHandler       clickHandler;
    public final ImageView badge;
    public final ConstraintLayout container;
    public final ImageView icon;
    /**
     * Bit 1 marks an image source change, 2 an image URL change, 4 a new item and 8 a full rebind.
     * Bits from 16 up are only set inside executeBindings. The constructor's invalidateAll
     * replaces the initial -1 with 8.
     */
    public long               mDirtyFlags             = -1L;

    public ImageCardBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        final Object[] bindings = mapBindings(component, root, 3, null, null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        icon = (ImageView) bindings[1];
        icon.setTag(null);
        badge = (ImageView) bindings[2];
        badge.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a change that arrives while binding
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ArticleImageItem presenter = this.item;
        // Mask 15 includes all four base bits, so the image source is reread on every rebind,
        // whatever changed.
        final long itemFlags = dirtyFlags & 15L;
        boolean iconShown = true;
        ObservableField imageUrlField = null;
        boolean hasText;
        int foregroundColor;
        LocalImageResource imageResource;
        ClickHandler onClick;
        int backgroundColor;
        String text;
        Uri imageUrl;

        if (itemFlags != 0L) {
            final ObservableField textField = presenter != null ? presenter.imageSource : null;
            // Registering slot 0 with the current field routes its later changes to onFieldChange.
            // Passing null drops the previous registration.
            updateRegistration(0, textField);

            text = textField != null ? (String) textField.get() : null;

            hasText = text != null;
            if (itemFlags != 0L) {
                // Bit 512 marks that a text source exists and 256 that it does not. Only 256 is
                // tested later, to decide whether the URL must be read for visibility.
                if (hasText) {
                    dirtyFlags |= 512L;
                }
                else {
                    dirtyFlags |= 256L;
                }
            }

            // Mask 12 (new item or full rebind): the colors, badge image and click handler depend
            // only on the item, so a change in either field alone skips them. Without an item or
            // form config, the colors fall back to 0 and the handler to null.
            if ((dirtyFlags & 12L) != 0L) {
                TableSectionViewModel sectionModel;
                if (presenter != null) {
                    foregroundColor = presenter.tableViewModel.getFormConfig().getColor(StyleKey.THEME_COLOR);
                    imageResource = presenter.imageResource;
                    sectionModel = presenter.tableViewModel;
                    onClick = clickHandler;
                    if (onClick == null) {
                        onClick = new ClickHandler();
                        clickHandler = onClick;
                    }
                    onClick.section = presenter;
                } else {
                    imageResource = null;
                    sectionModel = null;
                    onClick = null;
                    foregroundColor = 0;
                }

                final CardStyle sectionModelFormConfig = sectionModel != null ? sectionModel.getFormConfig() : null;
                backgroundColor = sectionModelFormConfig != null ? sectionModelFormConfig.getBackgroundColor() : 0;
            } else {
                imageResource = null;
                onClick = null;
                foregroundColor = 0;
                backgroundColor = 0;
            }

            // Mask 14 adds the URL bit. With flags 1 (source change only), 1 & 14 is 0, so
            // imageUrl stays null here and the icon image is not reapplied.
            if ((dirtyFlags & 14L) != 0L) {
                imageUrlField = presenter != null ? presenter.imageUrl : null;
                updateRegistration(1, imageUrlField);
                imageUrl = imageUrlField != null ? (Uri) imageUrlField.get() : null;
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = null;
            imageResource = null;
            onClick = null;
            text = null;
            foregroundColor = 0;
            backgroundColor = 0;
            hasText = false;
        }

        // Without a text source the icon is only shown when an image URL is present.
        boolean hasImageUrl;
        // This reads the URL for the visibility decision even when mask 14 missed. For example,
        // flags 1 with a null source also set 256, so the current URL is still fetched.
        if ((dirtyFlags & 256L) != 0L) {
            if (presenter != null) {
                imageUrlField = presenter.imageUrl;
            }
            updateRegistration(1, imageUrlField);
            if (imageUrlField != null) {
                imageUrl = (Uri) imageUrlField.get();
            }
            hasImageUrl = imageUrl != null;
        } else {
            hasImageUrl = false;
        }

        final long visibilityFlags = dirtyFlags & 15L;
        int iconVisibility;
        int badgeVisibility;
        // Trace: with a text source, iconShown stays true, so the icon is VISIBLE and the badge
        // GONE. With no text and a null URL, iconShown is false and the pair flips.
        if (visibilityFlags != 0L) {
            if (!hasText) {
                iconShown = hasImageUrl;
            }
            if (visibilityFlags != 0L) {
                if (iconShown) {
                    dirtyFlags |= 32L | 128L;
                }
                else {
                    dirtyFlags |= 16L | 64L;
                }
            }
            iconVisibility = iconShown ? View.VISIBLE : View.GONE;
            badgeVisibility = iconShown ? View.GONE : View.VISIBLE;
        } else {
            iconVisibility = 0;
            badgeVisibility = 0;
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.container.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.H(this.container, onClick);
            e.d.a.b.c.q.d.x(this.badge, imageResource, foregroundColor);
        }
        if ((dirtyFlags & 14L) != 0L) {
            e.d.a.b.c.q.d.A(this.icon, imageUrl);
        }
        if ((dirtyFlags & 15L) != 0L) {
            this.icon.setVisibility(iconVisibility);
            this.badge.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 13L) != 0L) {
            e.d.a.b.c.q.d.y(this.icon, text, null, null, null, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemImageSource((ObservableField) object, fieldId);
            case 1:
                return onChangeItemImageUrl((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemImageSource(ObservableField imageSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemImageUrl(ObservableField imageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls within every mask used (15, 14, 13, 12), so a full invalidation
            // reapplies every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean theme = true;
        if (1 == variableId) {
            this.item = (ArticleImageItem) variable;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            theme = false;
        }

        return theme;
    }

    /** Forwards clicks on the card to its item. */
    public static class ClickHandler implements View.OnClickListener {
        public ArticleImageItem section;

        @Override
        public void onClick(View arg0) {
            section.onClick(arg0);
        }
    }

}
