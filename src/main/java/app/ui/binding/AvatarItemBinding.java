/*
 * Binds one profile-picture row of a WizardProfilePictureItem to its views: a placeholder image, a
 * picture image, a title, a label and a clickable body. Setting the item, or a change in any of
 * its three observable fields (image url, image uri, label), sets a bit in dirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under a lock and refreshes only the
 * views they affect. The picture view shows when an url or an uri is present, otherwise the
 * placeholder shows, and taps reach the item through a reused ClickListener.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.ui.table.WizardProfilePictureItem;

import com.renmetix.androidcore.android.CircularImageView;

public class AvatarItemBinding extends AvatarBaseBinding {

    public final LinearLayout container;
    public final ConstraintLayout bodyLayout;
    public final CircularImageView avatar2;
    public final TextView nameView;

    /**
     * Created on the first bind where the item is clickable and kept afterwards; each later bind
     * only changes which item it forwards to.
     */
    public AvatarItemBinding.ClickListener clickListener;
    /**
     * Bits 1, 2 and 4 mark changes of the image url, image uri and label fields (observer slots 0,
     * 1 and 2), bit 8 marks a new item and bit 16 a full refresh; higher bits are set inside
     * executeBindings to record which branch a value took. Every access is synchronized on this.
     */
    public long dirtyFlags;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the six tagged views of the layout into an array: indices 1 and 3 go to the base
        // class as label and placeholder, and 0, 2, 4 and 5 are kept here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // 3 is the number of observable slots this binding registers: image url, image uri and
        // label.
        super(bindingComponent, root, 3, (CircularImageView) objs[3], (TextView) objs[1]);
        this.dirtyFlags = -1L;
        // The tags were only needed to find the views, so they are cleared on each mapped view.
        this.avatar.setTag(null);
        this.container = ((LinearLayout) objs[0]);
        this.container.setTag(null);
        this.bodyLayout = ((ConstraintLayout) objs[2]);
        this.bodyLayout.setTag(null);
        this.avatar2 = ((CircularImageView) objs[4]);
        this.avatar2.setTag(null);
        this.nameView = ((TextView) objs[5]);
        this.nameView.setTag(null);
        this.nameLabel.setTag(null);
        // Links the root view to this binding so the data binding library can find the binding
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets dirtyFlags to 16 and schedules a bind; 16 lies inside every mask checked in
        // executeBindings, so the first pass takes every branch.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WizardProfilePictureItem viewModel = this.viewModel;
        boolean hasImageUrl;
        boolean clickable;
        FontSpec titleFont;
        String title;
        int selectableItemBackground;
        int backgroundColor;
        ObservableField imageUriField;
        Uri imageUri;
        String label;
        LocalImageResource fallbackImage;
        String imageUrl;
        FontSpec textFont;
        // 0x1f covers all five input bits; if none is set, every value keeps the null, false or 0
        // default from the final else branch.
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x1b = url (1) + uri (2) + item (8) + refresh (16): the url is needed whenever the
            // visibility of the two image views could change.
            long imageUrlFlags = dirtyFlags & 0x1bL;
            if (imageUrlFlags != 0L) {
                ObservableField imageUrlField;
                if (viewModel != null) {
                    imageUrlField = viewModel.imageUrl;
                } else {
                    imageUrlField = null;
                }
                // Moves slot 0 to the current field, so a later set on it calls onFieldChange with
                // index 0, and a field from a replaced item stops feeding this slot.
                this.updateRegistration(0, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = (String) imageUrlField.get();
                } else {
                    imageUrl = null;
                }
                hasImageUrl = imageUrl != null;
                if (imageUrlFlags != 0L) {
                    // 0x100 marks that an url exists; 0x80 marks its absence and makes the step
                    // after this block read the image uri to decide visibility.
                    if (hasImageUrl) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                hasImageUrl = false;
                imageUrl = null;
            }

            // 0x18 = new item or full refresh; clickable, style, title and title font are plain
            // properties of the item, so only a new item can change them.
            long styleFlags = dirtyFlags & 0x18L;
            if (styleFlags != 0L) {
                CardStyle style;
                if (viewModel != null) {
                    clickable = viewModel.clickable;
                    style = viewModel.style;
                    titleFont = viewModel.titleFont;
                    title = viewModel.title;
                } else {
                    titleFont = null;
                    title = null;
                    clickable = false;
                    style = null;
                }

                if (styleFlags != 0L) {
                    if (clickable) {
                        // 0x40 lets the click handler below be wired up; 0x20 records the
                        // non-clickable case.
                        dirtyFlags = dirtyFlags | 0x40L | 4096L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20L | 2048L;
                    }
                }

                if (clickable) {
                    selectableItemBackground = android.R.attr.selectableItemBackground;
                } else {
                    selectableItemBackground = 0;
                }

                // Without a style the label font stays null and the container background color is
                // 0.
                if (style != null) {
                    textFont = style.getTextFont();
                    backgroundColor = style.getBackgroundColor();
                } else {
                    backgroundColor = 0;
                    textFont = null;
                }
            } else {
                selectableItemBackground = 0;
                titleFont = null;
                title = null;
                clickable = false;
                backgroundColor = 0;
                textFont = null;
            }

            // 0x1a = uri (2) + item (8) + refresh (16).
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewModel != null) {
                    imageUriField = viewModel.imageLive;
                } else {
                    imageUriField = null;
                }
                this.updateRegistration(1, imageUriField);
                if (imageUriField != null) {
                    imageUri = (Uri) imageUriField.get();
                } else {
                    imageUri = null;
                }
            } else {
                imageUriField = null;
                imageUri = null;
            }

            // 0x1c = label (4) + item (8) + refresh (16).
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField labelField;
                if (viewModel != null) {
                    labelField = viewModel.label;
                } else {
                    labelField = null;
                }
                this.updateRegistration(2, labelField);
                if (labelField != null) {
                    label = (String) labelField.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }

            // 0x19 = url (1) + item + refresh; the fallback is used by the placeholder (0x18 step)
            // and by the url load (0x19 step), and 0x19 covers both.
            if ((dirtyFlags & 0x19L) != 0L && viewModel != null) {
                fallbackImage = viewModel.fallbackImage;
            } else {
                fallbackImage = null;
            }
        } else {
            selectableItemBackground = 0;
            imageUriField = null;
            imageUri = null;
            titleFont = null;
            title = null;
            label = null;
            clickable = false;
            backgroundColor = 0;
            textFont = null;
            fallbackImage = null;
            hasImageUrl = false;
            imageUrl = null;
        }

        // Without an image url, the image uri decides whether the picture is shown
        boolean hasImageUri;
        if ((dirtyFlags & 0x80L) != 0L) {
            // imageUriField is still null here when bit 2 was not set, so it is fetched from the
            // item again before slot 1 is re-registered.
            if (viewModel != null) {
                imageUriField = viewModel.imageLive;
            }
            this.updateRegistration(1, imageUriField);
            if (imageUriField != null) {
                imageUri = (Uri) imageUriField.get();
            }
            hasImageUri = imageUri != null;
        } else {
            hasImageUri = false;
        }

        AvatarItemBinding.ClickListener clickHandler;
        // The listener object is reused across binds; only its item reference changes.
        if ((dirtyFlags & 0x40L) != 0L && viewModel != null) {
            clickHandler = this.clickListener;
            if (clickHandler == null) {
                clickHandler = new AvatarItemBinding.ClickListener();
                this.clickListener = clickHandler;
            }
            clickHandler.viewModel = viewModel;
        } else {
            clickHandler = null;
        }
        // For an item that is not clickable the body and name view receive a null handler at the
        // 0x18 step.
        if ((dirtyFlags & 0x18L) == 0L || !clickable) {
            clickHandler = null;
        }

        long visibilityFlags = dirtyFlags & 0x1bL;
        int imageVisibility;
        int placeholderVisibility;
        if (visibilityFlags != 0L) {
            // showImage is true when an url is present, otherwise it follows the uri. Example: url
            // null and uri set give showImage true, so the picture view gets 0 (VISIBLE) and the
            // placeholder 8 (GONE).
            boolean showImage = true;
            if (!hasImageUrl) {
                showImage = hasImageUri;
            }
            if (visibilityFlags != 0L) {
                if (showImage) {
                    dirtyFlags = dirtyFlags | 0x400L | 16384L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 8192L;
                }
            }
            imageVisibility = showImage ? 0 : 8;
            if (showImage) {
                placeholderVisibility = 8;
            } else {
                placeholderVisibility = 0;
            }
        } else {
            imageVisibility = 0;
            placeholderVisibility = 0;
        }

        // These properties are applied only when the item changed or on a full refresh, since none
        // of them is observable.
        if ((dirtyFlags & 0x18L) != 0L) {
            // View.setForeground exists only from API 23, so older devices skip the foreground.
            if (getBuildSdkInt() >= 23) {
                this.avatar.setForeground(new ColorDrawable(selectableItemBackground));
            }
            e.d.a.b.c.q.d.x(this.avatar, fallbackImage, null);
            this.container.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.H(this.bodyLayout, clickHandler);
            w.b.k.o.o1(this.nameView, title);
            e.d.a.b.c.q.d.n(this.nameView, titleFont);
            e.d.a.b.c.q.d.H(this.nameView, clickHandler);
            e.d.a.b.c.q.d.n(this.nameLabel, textFont);
        }
        // Uses the same 0x1b mask under which showImage was computed, so both visibilities are
        // current here.
        if ((0x1bL & dirtyFlags) != 0L) {
            this.avatar.setVisibility(placeholderVisibility);
            this.avatar2.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            e.d.a.b.c.q.d.A(this.avatar2, imageUri);
        }
        // Example: with dirtyFlags 1 (only the url changed) this step and the visibility step run,
        // while the title, uri and label steps are skipped.
        if ((0x19L & dirtyFlags) != 0L) {
            e.d.a.b.c.q.d.y(this.avatar2, imageUrl, fallbackImage, null, null, null);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            w.b.k.o.o1(this.nameLabel, label);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 lies inside every mask in executeBindings, so the next pass refreshes every view.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings takes the bits, including bits set by setVariable
            // or field changes since the last pass.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the item, is accepted; any other id returns false so the caller
        // knows it was not set here.
        if (1 == variableId) {
            this.viewModel = (WizardProfilePictureItem) variable;

            synchronized (this) {
                // Bit 8 makes the next pass re-read every value of the new item and re-register
                // all three observer slots.
                this.dirtyFlags |= 8L;
            }

            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // index is the slot given to updateRegistration (0 url, 1 uri, 2 label); each case sets
        // the matching low bit so the next pass touches only the views that depend on it.
        switch (index) {
            case 0: {
                boolean changed = false;
                // Only field id 0 counts as a change; any other id returns false and leaves the
                // bits untouched.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    /**
     * Shared click target of the body and the name view; it forwards each click to the item stored
     * during the last bind.
     */
    public static class ClickListener implements View.OnClickListener {
        public WizardProfilePictureItem viewModel;

        @Override
        public void onClick(View view0) {
            this.viewModel.onClick(view0);
        }
    }
}
