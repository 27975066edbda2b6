/*
 * Concrete data binding for a contact row: it fills a card with the profile's name, job title,
 * style fonts and background colour, and chooses between a default avatar and a cover image. Two
 * observable image sources on the ProfilePictureItem report through onFieldChange, while
 * setVariable and invalidateAll mark wider changes. Each of these only sets dirty bits and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * recomputes just the values, and touches just the views, whose inputs changed.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.ui.table.ProfilePictureItem;

import com.renmetix.androidcore.android.CircularImageView;

public class ContactItemBinding extends PanelBinding{
    /**
     * Cached across passes: executeBindings repoints its viewModel rather than allocating a new
     * listener each time the model changes.
     */
    public ContactItemBinding.ClickListener clickListener;
    /**
     * Pending-change bits: 1 means the imageUrl field changed, 2 the imageLive field changed, 4
     * the view model was replaced, and 8 everything was invalidated. Higher bits are set only on
     * executeBindings' local copy to record which branch ran. The -1 start is replaced by 8 when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootView;
    public final ConstraintLayout cardLayout;
    public final CircularImageView avatarImage;
    public final CircularImageView coverImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects six views from root into an array, and the private constructor
        // unpacks them by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: slot 0 observes imageUrl and slot 1 observes imageLive, both
        // registered inside executeBindings.
        super(bindingComponent, root, 2
        );
        this.rootView = ((LinearLayout) bindings[0]);
        // Each view's tag is cleared once it has been located, so it no longer carries a binding
        // tag.
        this.rootView.setTag(null);
        this.cardLayout = ((ConstraintLayout) bindings[1]);
        this.cardLayout.setTag(null);
        this.avatarImage = ((CircularImageView) bindings[2]);
        this.avatarImage.setTag(null);
        this.coverImage = ((CircularImageView) bindings[3]);
        this.coverImage.setTag(null);
        this.titleText = ((TextView) bindings[4]);
        this.titleText.setTag(null);
        this.subtitleText = ((TextView) bindings[5]);
        this.subtitleText.setTag(null);
        // Storing this binding under the dataBinding id lets DataBindingUtil.getBinding find it
        // again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfilePictureItem viewModel = this.viewModel;
        // Mask 0xf covers all four external bits, so the whole value-reading block is skipped when
        // nothing is pending.
        long allDirty = dirtyFlags & 0xfL;
        boolean hasImageUrl;
        boolean imageClickable;
        String jobTitle;
        String name;
        int foreground;
        int backgroundColor;
        boolean hasJobTitle;
        LocalImageResource defaultImage;
        FontSpec titleFont;
        FontSpec bodyFont;
        androidx.databinding.ObservableField imageUriField;
        String imageUrl;
        Uri imageUri;
        if (allDirty != 0L) {
            androidx.databinding.ObservableField imageUrlField;
            if (viewModel != null) {
                imageUrlField = viewModel.imageUrl;
            } else {
                imageUrlField = null;
            }
            // Registering slot 0 even with null keeps observation in step with the current model,
            // so a replaced model's old imageUrl field stops reaching onFieldChange.
            updateRegistration(0, imageUrlField);
            if (imageUrlField != null) {
                imageUrl = (String) imageUrlField.get();
            } else {
                imageUrl = null;
            }
            hasImageUrl = imageUrl != null;
            // Records the branch taken: 128 when a URL exists and 64 when it does not. Bit 64
            // later decides whether imageLive must be checked to pick visibility.
            if (allDirty != 0L) {
                if (hasImageUrl) {
                    dirtyFlags = dirtyFlags | 128L;
                } else {
                    dirtyFlags = dirtyFlags | 64L;
                }
            }
            // Mask 0xc means the model was replaced or everything was invalidated. Only then are
            // the plain, non-observable model fields and the style reread.
            long styleDirty = dirtyFlags & 0xcL;
            if (styleDirty != 0L) {
                CardStyle style;
                if (viewModel != null) {
                    imageClickable = viewModel.clickable;
                    style = viewModel.style;
                    jobTitle = viewModel.jobTitle;
                    name = viewModel.name;
                } else {
                    imageClickable = false;
                    jobTitle = null;
                    name = null;
                    style = null;
                }
                if (styleDirty != 0L) {
                    // Bit 32 marks a clickable model and later permits building the click
                    // listener; bit 16 marks the opposite.
                    if (imageClickable) {
                        dirtyFlags = dirtyFlags | 32L;
                        dirtyFlags = dirtyFlags | 2048L;
                    } else {
                        dirtyFlags = dirtyFlags | 16L;
                        dirtyFlags = dirtyFlags | 1024L;
                    }
                }
                // A non-clickable model leaves the foreground at 0.
                foreground = imageClickable ? android.R.attr.selectableItemBackground : 0;
                // Only a null check, so any non-null job title counts as present.
                hasJobTitle = (jobTitle != null) ? true : false;
                if (style != null) {
                    titleFont = style.getTitleFont();
                    bodyFont = style.getBodyFont();
                    backgroundColor = style.getBackgroundColor();
                } else {
                    backgroundColor = 0;
                    titleFont = null;
                    bodyFont = null;
                }
            } else {
                imageClickable = false;
                foreground = 0;
                jobTitle = null;
                name = null;
                hasJobTitle = false;
                backgroundColor = 0;
                titleFont = null;
                bodyFont = null;
            }
            // Mask 0xe means imageLive changed, the model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    imageUriField = viewModel.imageLive;
                } else {
                    imageUriField = null;
                }
                updateRegistration(1, imageUriField);
                if (imageUriField != null) {
                    imageUri = (Uri) imageUriField.get();
                } else {
                    imageUri = null;
                }
            } else {
                imageUriField = null;
                imageUri = null;
            }
            // Mask 0xd means imageUrl changed, the model was replaced, or all was invalidated.
            // When only imageLive changed, defaultImage stays null here, but the writes that use
            // it run only under 0xc or 0xd, so that pass never applies it.
            defaultImage = (dirtyFlags & 0xdL) != 0L && viewModel != null ? viewModel.defaultImage : null;
        } else {
            titleFont = null;
            imageUrl = null;
            defaultImage = null;
            imageClickable = false;
            foreground = 0;
            jobTitle = null;
            name = null;
            backgroundColor = 0;
            hasJobTitle = false;
            bodyFont = null;
            hasImageUrl = false;
            imageUri = null;
            imageUriField = null;
        }

        boolean hasImage;
        // Bit 64 is set only when imageUrl is null, so the cover then depends on imageLive.
        // Example: imageUrl null and imageLive holding a Uri gives hasImage true; both null gives
        // false.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (viewModel != null) {
                imageUriField = viewModel.imageLive;
            }
            updateRegistration(1, imageUriField);
            if (imageUriField != null) {
                imageUri = (Uri) imageUriField.get();
            }
            hasImage = imageUri != null;
        } else {
            hasImage = false;
        }

        ContactItemBinding.ClickListener listener;
        // A listener is produced only when the clickable branch ran and a model exists.
        if ((dirtyFlags & 0x20L) != 0L && viewModel != null) {
            listener = clickListener;
            if (listener == null) {
                listener = new ContactItemBinding.ClickListener();
                clickListener = listener;
            }
            listener.viewModel = viewModel;
        } else {
            listener = null;
        }
        // The listener is also dropped unless the model or a full invalidation is pending, since
        // the card's listener is only reapplied in that case.
        if ((dirtyFlags & 0xcL) == 0L || !imageClickable) {
            listener = null;
        }

        long visibilityDirty = dirtyFlags & 0xfL;
        int avatarVisibility;
        int coverVisibility;
        if (visibilityDirty != 0L) {
            // the cover image replaces the default avatar once a URL or URI is known
            if (hasImageUrl) {
                hasImage = true;
            }
            if (visibilityDirty != 0L) {
                if (hasImage) {
                    dirtyFlags = dirtyFlags | 512L;
                    dirtyFlags = dirtyFlags | 8192L;
                } else {
                    dirtyFlags = dirtyFlags | 256L;
                    dirtyFlags = dirtyFlags | 4096L;
                }
            }
            // Example: any URL, or a null URL with a Uri, shows the cover and hides the avatar;
            // with neither source set, the avatar shows and the cover is gone.
            coverVisibility = (hasImage) ? View.VISIBLE : View.GONE;
            avatarVisibility = (hasImage) ? View.GONE : View.VISIBLE;
        } else {
            // These zeros are never applied, because visibility is written only under the same 0xf
            // mask that computed the real values.
            coverVisibility = 0;
            avatarVisibility = 0;
        }

        // Every value in this block comes from non-observable model fields or the style, which
        // change only with the model, so the block runs only when the model is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.rootView.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.H(this.cardLayout, listener);
            e.d.a.b.c.q.d.x(this.avatarImage, defaultImage, null);
            w.b.k.o.o1(this.titleText, name);
            e.d.a.b.c.q.d.n(this.titleText, titleFont);
            w.b.k.o.o1(this.subtitleText, jobTitle);
            e.d.a.b.c.q.d.P(this.subtitleText, hasJobTitle);
            e.d.a.b.c.q.d.n(this.subtitleText, bodyFont);
            // View.setForeground exists only from API 23, so older devices skip it.
            if (ViewDataBinding.SDK_INT >= 23) {
                this.avatarImage.setForeground(new ColorDrawable(foreground));
            }
        }

        if ((dirtyFlags & 0xfL) != 0L) {
            this.avatarImage.setVisibility(avatarVisibility);
            this.coverImage.setVisibility(coverVisibility);
        }

        // The URI write runs when imageLive or the model changes, and the URL write below runs
        // when imageUrl or the model changes. When both are dirty, both run in this order.
        if ((dirtyFlags & 0xeL) != 0L) {
            e.d.a.b.c.q.d.A(this.coverImage, imageUri);
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            e.d.a.b.c.q.d.y(this.coverImage, imageUrl, defaultImage, null, null, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.databinding.ObservableField imageUriField = (androidx.databinding.ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        androidx.databinding.ObservableField imageUrlField = (androidx.databinding.ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int index, Object someObject) {
        boolean variableSet = true;
        if (1 == index) {
            this.viewModel = (ProfilePictureItem) someObject;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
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
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Forwards clicks to the model it was last pointed at; executeBindings assigns viewModel
     * before the listener is handed to the card.
     */
    public static class ClickListener implements View.OnClickListener {
        public ProfilePictureItem viewModel;

        @Override
        public void onClick(View v) {
            this.viewModel.onClick(v);
        }
    }
}
