/*
 * Binds a profile header row. A WelcomeBar set as the drawable provides the avatar URL, a display
 * name and a body text, and a WelcomeScreen set as the presenter provides visibility flags, fonts
 * and the fallback avatar. setDrawable and setPresenter store their model and set bits 4 and 8;
 * the observed user and body-text LiveData set bits 1 and 2 through onFieldChange; invalidateAll
 * sets 16. executeBindings takes and clears those bits and updates only the views whose masks
 * match. A click on the root goes through ItemClickRelay to onItemClick, which calls openSettings
 * on the bar item's navigation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.androidcore.android.CircularImageView;

import e.a.a.listeners.ItemClickRelay;
import app.navbar.BarButton;
import app.navbar.WelcomeScreen;
import app.profile.User;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

public class ProfileHeaderBinding2 extends DrawableItemBinding implements ItemClickRelay.ItemClickCallback {
    public final @NonNull CircularImageView avatarView;
    public final @NonNull LinearLayout rootLayout;
    public final @NonNull TextView titleView;
    
    public final @NonNull TextView bodyView;
    /**
     * Guarded by synchronized(this); it is -1 until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1;
    public final View.OnClickListener clickListener;

    public ProfileHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, matching cases 0 and 1 of onFieldChange.
        super(bindingComponent, root, 2);
        Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, (SparseIntArray)null);
        this.rootLayout = (LinearLayout)views[0];
        this.rootLayout.setTag(null);
        this.avatarView = (CircularImageView)views[1];
        this.avatarView.setTag(null);
        this.titleView = (TextView)views[2];
        this.titleView.setTag(null);
        this.bodyView = (TextView)views[3];
        this.bodyView.setTag(null);
        this.setRootTag(root);
        // The relay calls back onItemClick with id 1; it is attached to the root only on a full
        // refresh.
        this.clickListener = (new ItemClickRelay(this, 1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites any pending bits with 16, which every mask in executeBindings
            // contains.
            this.dirtyFlags = 16;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Both ids go through the setters, so each one sets its bit and notifies with the same id.
        if (1 == variableId) {
            this.setDrawable((BarButton.WelcomeBar)variable);
        } else if (6 == variableId) {
            this.setPresenter((WelcomeScreen)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setDrawable(@Nullable BarButton.WelcomeBar drawable) {
        this.drawable = drawable;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable WelcomeScreen presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Slot 0 is the user LiveData and slot 1 the body-text LiveData, as registered in
        // executeBindings; any other slot reports no change.
        switch (localFieldId) {
            case 0: {
                result = onChangeDrawableUser((LiveData<User>)object, (int)fieldId);
                break;
            }
            case 1:
                result = this.onChangePresenterTitleText((LiveData<String>)object, (int)fieldId);
                break;
            default:
                break;
        }

        return result;
    }

    private boolean onChangeDrawableUser(LiveData<User> object, int fieldId) {
        boolean result = true;
        // A fieldId of 0 means the whole value changed, and only then is the bit set.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangePresenterTitleText(LiveData<String> object, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so changes that arrive during the
            // pass schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BarButton.WelcomeBar drawable = this.drawable;
        String userProfileImageUrl = null;
        boolean imagesVisible = false;
        boolean textVisible = false;
        LocalImageResource fallBackDrawable = null;
        FontSpec titleFontSpec = null;
        FontSpec bodyTextFont = null;
        WelcomeScreen present = this.presenter;
        String titleText = null;
        String bodyValue = null;
        if ((dirtyFlags & 31L) != 0L) {
            // Mask 20 (drawable or full refresh): hidden labels give an empty title, otherwise the
            // current state's display name is used; a null drawable leaves the title null.
            if ((dirtyFlags & 20L) != 0L && drawable != null) {
                boolean y = drawable.getViewModel().isLabelsHidden();
                titleText = y ? "" : drawable.getItem().getCurrentState().getDisplayName();
            }
            // Mask 29 includes the presenter bit, so a presenter change re-reads the URL along
            // with the rebuilt fallback. A null drawable, LiveData or user gives a null URL.
            if ((dirtyFlags & 29L) != 0L) {
                LiveData<User> user = drawable != null ? drawable.getItem().getSyncStateLive() : null;
                this.updateLiveDataRegistration(0, user);
                User userValue = (user != null ? (User)user.getValue() : null);
                userProfileImageUrl = userValue != null ? userValue.getProfileImageUrl() : null;
            }
            if ((dirtyFlags & 22L) != 0L) {
                // The value of drawable.title is itself a LiveData<String>, and that inner
                // LiveData is the one slot 1 observes.
                LiveData<String> titleText1 = drawable != null ? (LiveData<String>) drawable.title.getValue() : null;
                this.updateLiveDataRegistration(1, titleText1);
                bodyValue = titleText1 != null ? titleText1.getValue() : null;
            }
        }

        if (((29L & dirtyFlags) != 0L)) {
            // With no presenter, images stay hidden (false) and text stays visible (true). With a
            // presenter that has no SHOW_IMAGE entry, images default to visible.
            if ((dirtyFlags & 24L) != 0L) {
                boolean compact = false;
                if (present != null) {
                    Boolean imagesVisibleValue = present.getBoolean(StyleKey.SHOW_IMAGE);
                    imagesVisible = imagesVisibleValue != null ? imagesVisibleValue : true;
                    compact = present.isLabelsHidden();
                    titleFontSpec = present.getFontSpec(StyleKey.TITLE_FONT, StyleKey.TITLE_TEXT_COLOR);
                    bodyTextFont = present.getFontSpec(StyleKey.BODY_FONT, StyleKey.BODY_TEXT_COLOR);
                }
                textVisible = !compact;
            }

            if (present != null) {
                // This starts from a built-in resource named avatar_fallback. If the presenter's
                // AVATAR_FALL_BACK name is found among its images, the result of that image's copy
                // call replaces it; a null presenter leaves the fallback null.
                LocalImageResource defaultLocalImage = new LocalImageResource("avatar_fallback", null, 2, null);
                String avatarFallbackImage = present.getString(StyleKey.AVATAR_FALL_BACK);
                if (avatarFallbackImage != null) {
                    LocalImageResource presenterAvatarFallBackImage = present.getImages().find(avatarFallbackImage);
                    if (presenterAvatarFallBackImage != null) {
                        defaultLocalImage = presenterAvatarFallBackImage.copy(presenterAvatarFallBackImage.getFilename(), defaultLocalImage);
                    }
                }
                fallBackDrawable = defaultLocalImage;
            }
        }
        if ((16L & dirtyFlags) != 0L) {
            e.d.a.b.c.q.d.H(this.rootLayout, this.clickListener);
        }
        if ((24L & dirtyFlags) != 0L) {
            e.d.a.b.c.q.d.P(this.avatarView, imagesVisible);
            e.d.a.b.c.q.d.n(this.titleView, bodyTextFont);
            e.d.a.b.c.q.d.P(this.titleView, textVisible);
            e.d.a.b.c.q.d.n(this.bodyView, titleFontSpec);
            e.d.a.b.c.q.d.P(this.bodyView, textVisible);
        }

        if ((29L & dirtyFlags) != 0L) {
            // The URL and the fallback are passed together whenever the drawable, the user or the
            // presenter changes.
            e.d.a.b.c.q.d.y(this.avatarView, userProfileImageUrl, fallBackDrawable,
                    null, null, null);
        }

        if ((20L & dirtyFlags) != 0L) {
            w.b.k.o.o1(this.titleView, titleText);
        }

        if ((22L & dirtyFlags) != 0L) {
            w.b.k.o.o1(this.bodyView, bodyValue);
        }
    }

    @Override
    final public void onItemClick(int position, View view) {
        // The drawable bound at click time is used; with none, the click is ignored.
        BarButton.WelcomeBar drawable = this.drawable;
        boolean drawableBoolean = drawable != null;
        if (drawableBoolean) {
            CardStyle style = drawable.getViewModel();
            if (style == null) {
                // A bar with no view model ends the click with a NullPointerException.
                throw null;
            }
            // A missing OPEN_SETTINGS_PANEL entry counts as false.
            Boolean open = style.getBoolean(StyleKey.OPEN_SETTINGS_PANEL);
            Boolean openSettingPanel = false;
            openSettingPanel = open != null ? open: openSettingPanel;
            if (openSettingPanel) {
                drawable.getItem().getNavigation().openSettings(view, null);
            } else {
                drawable.getItem().getNavigation().openSettings(view, null);
            }
        }
    }
}
