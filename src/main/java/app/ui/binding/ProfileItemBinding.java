/*
 * Binds one profile card view from two inputs. A ProfileCellItem (cardModel) supplies the name,
 * title, initial, picture, click target and two observed LiveData values, and a ProfileRow
 * (statsModel) supplies fonts, colours and the avatar fallback. setVariable and the two LiveData
 * change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, recomputes just the values whose masks match, and hands them
 * with the six views to static helper calls. After construction, every change to the dirtyFlags
 * field happens while holding the instance lock.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.article.entity.ContactProfile;
import app.grid.profile.ProfileCellItem;
import app.profiles2.ProfileRow;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.LocalImageResource;

import com.renmetix.androidcore.android.CircularImageView;

@SuppressWarnings("unchecked")
public class ProfileItemBinding extends ProfileCardBaseBinding  {

    // variables
    public ProfileItemClickListener clickListener;
    // dirty flags: 0x1-0x2 live data fields, 0x4 cardModel, 0x8 statsModel, 0x10 everything
    public long dirtyFlags = -1L;

    /**
     * Collects the root and its tagged children into a six-slot array, indexed the way the private
     * constructor casts them.
     */
    public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, matching ids 0 and 1 in onFieldChange and
        // updateLiveDataRegistration. Slot 0, the root ConstraintLayout, becomes actionPanel.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (CircularImageView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tags by which the mapping step located each view, so they carry no leftover
        // value once bound.
        this.heading.setTag(null);
        this.thumbnail.setTag(null);
        this.circularAvatar.setTag(null);
        this.detail.setTag(null);
        this.actionPanel.setTag(null);
        this.footer.setTag(null);
        // Storing the binding on the root lets it be looked up from the view. invalidateAll then
        // schedules the first full bind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x10, which every externally set mask in executeBindings includes, so the next
        // pass recomputes every view.
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even a lone LiveData bit whose pass updates a single
            // view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the checkMark
        // LiveData and 1 is busy. Any other slot reports no change.
        switch(localFieldId) {
            case 0 :
                return onChangeCardModelCheckMark((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCardModelBusy((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardModelCheckMark(LiveData<Boolean> CardModelCheckMark, int fieldId) {
        // Only fieldId 0 marks the card dirty and returns true; any other id returns false and
        // sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x2, which the 0x16 mask in executeBindings picks up so the footer is
     * recomputed.
     */
    private boolean onChangeCardModelBusy(LiveData CardModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 1 stores cardModel with bit 0x4, and id 6 stores statsModel with bit 0x8. Any other
        // id changes nothing and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            this.cardModel = (ProfileCellItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.statsModel = (ProfileRow) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears under the lock, so a change that arrives while views are being
        // updated sets bits in the cleared field and triggers a later pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileCellItem cardModel = this.cardModel;
        ProfileRow statsModel = this.statsModel;
        java.lang.String cardModelTitle;
        ProfileItemClickListener cardModelOnClick;
        java.lang.String cardModelProfileInitial;
        java.lang.String cardModelDetailsText;
        boolean cardModelCheckMarkD;
        boolean statusCardModelShowCheckMark;
        int avatarPadding;
        java.lang.String cardModelProfilePicture;

        // 0x1f covers every externally set bit. When none is set, the else branch gives each
        // derived value its neutral default.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Name, click target, initial and details text depend only on cardModel (0x4) or a
            // full rebind (0x10). A null cardModel leaves them all null, and those nulls are still
            // passed to the views in the 0x14 apply step.
            if ((dirtyFlags & 0x14L) != 0 && cardModel != null) {
                    // read cardModel.title
                    cardModelTitle = cardModel.profile.getFullName();
                    // Reuses the cached listener, so binding a new item swaps its value instead of
                    // allocating.
                    cardModelOnClick = this.clickListener;
                    if (cardModelOnClick == null) {
                        cardModelOnClick = new ProfileItemClickListener();
                        this.clickListener = cardModelOnClick;
                    }
                    cardModelOnClick.value = cardModel;
                    // read cardModel.profile.lastName
                    java.lang.String cardModelProfileLastName = cardModel.profile.getLastName();
                    java.lang.Character cardModelProfileLastNameFirst;
                    java.lang.Character cardModelProfileLastNameFirstUpperCase;
                    // Upper-cases the helper's result for the last name. A missing last name or a
                    // null result leaves the character null before String.valueOf.
                    if (cardModelProfileLastName != null && (cardModelProfileLastNameFirst = a0.v.c.k.x(cardModelProfileLastName)) != null) {
                        cardModelProfileLastNameFirstUpperCase = java.lang.Character.toUpperCase(cardModelProfileLastNameFirst.charValue());
                    } else {
                        cardModelProfileLastNameFirstUpperCase = null;
                    }
                    cardModelProfileInitial = java.lang.String.valueOf(cardModelProfileLastNameFirstUpperCase);
                    cardModelDetailsText = cardModel.getTitle();
            } else {
                    cardModelTitle = null;
                    cardModelOnClick = null;
                    cardModelProfileInitial = null;
                    cardModelDetailsText = null;
            }
            // 0x15 adds the checkMark LiveData bit, so a checkMark change re-reads only this value
            // and re-runs only the thumbnail call in the 0x15 apply step.
            if ((dirtyFlags & 0x15L) != 0) {
                    LiveData<Boolean> cardModelCheckMark;
                    if (cardModel != null) {
                        // read cardModel.checkMark
                        cardModelCheckMark = cardModel.showCheckMark;
                    } else {
                        cardModelCheckMark = null;
                    }
                    // Re-registering on each pass moves the observer to whatever LiveData the
                    // current cardModel holds, or to none when it is null. safeUnbox then turns a
                    // null value into false.
                    updateLiveDataRegistration(0, cardModelCheckMark);
                    cardModelCheckMarkD = ViewDataBinding.safeUnbox(cardModelCheckMark != null ? cardModelCheckMark.getValue() : null);
            } else {
                    cardModelCheckMarkD = false;
            }
            // The picture is needed when either model changes (0x1c) because it goes into one
            // avatar call together with the statsModel fallback.
            if ((dirtyFlags & 0x1cL) != 0) {
                    ContactProfile cardModelProfile;
                    if (cardModel != null) {
                        // read cardModel.profile
                        cardModelProfile = cardModel.profile;
                    } else {
                        cardModelProfile = null;
                    }
                    if (cardModelProfile != null) {
                        // read cardModel.profile.picture
                        cardModelProfilePicture = cardModelProfile.getPicture();
                    } else {
                        cardModelProfilePicture = null;
                    }
            } else {
                    cardModelProfilePicture = null;
            }
            // 0x16 includes the busy bit 0x2, so a busy change also re-reads isCheckMarkShown
            // here. The result chooses which bit goes on the local copy: 0x40 if the check mark is
            // shown, 0x20 otherwise.
            long showCheckMarkDirtyFlags = dirtyFlags & 0x16L;
            if (showCheckMarkDirtyFlags != 0) {
                    if (cardModel != null) {
                        // read cardModel.showCheckMark
                        statusCardModelShowCheckMark = cardModel.isCheckMarkShown();
                    } else {
                        statusCardModelShowCheckMark = false;
                    }
                    if (showCheckMarkDirtyFlags != 0) {
                        if (statusCardModelShowCheckMark) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // Padding is derived only when cardModel or a full rebind is pending. For
                    // example, isCheckMarkShown true gives 48 and false gives 16. A busy-only pass
                    // leaves it 0, but then the 0x14 step that would use it does not run.
                    long cardModelDirtyFlags = dirtyFlags & 0x14L;
                    if (cardModelDirtyFlags != 0) {
                        int showCheckMarkFlag;
                        if (statusCardModelShowCheckMark) {
                            showCheckMarkFlag = 1;
                        } else {
                            showCheckMarkFlag = 0;
                        }
                        if (cardModelDirtyFlags != 0) {
                            dirtyFlags |= showCheckMarkFlag != 0 ? 256L : 128L;
                        }
                        avatarPadding = showCheckMarkFlag != 0 ? 48 : 16;
                    } else {
                        avatarPadding = 0;
                    }
            } else {
                    avatarPadding = 0;
                    statusCardModelShowCheckMark = false;
            }
        } else {
            cardModelTitle = null;
            cardModelOnClick = null;
            cardModelProfileInitial = null;
            cardModelCheckMarkD = false;
            cardModelProfilePicture = null;
            cardModelDetailsText = null;
            avatarPadding = 0;
            statusCardModelShowCheckMark = false;
        }

        // The avatar call needs both models, so 0x1c gates it. Fonts, colours and the check mark
        // icon come from statsModel only when it or a full rebind is pending (0x18).
        long avatarDirtyFlags = 0x1cL & dirtyFlags;
        int statsModelBackgroundColor;
        int statsModelAccentColor;
        IconName checkMarkIcon;
        FontSpec statsModelInitialFont;
        FontSpec statsModelSecondaryFont;
        LocalImageResource statsModelAvatarFallback;
        FontSpec statsModelPrimaryFont;
        if (avatarDirtyFlags != 0) {
            if ((dirtyFlags & 0x18L) != 0 && statsModel != null) {
                statsModelBackgroundColor = statsModel.getBackgroundColor();
                statsModelPrimaryFont = statsModel.getPrimaryFont();
                // The icon is a fixed constant, but it is assigned only here, so it stays null
                // whenever statsModel is null.
                checkMarkIcon = IconName.CHECKMARK_SELECTED;
                statsModelInitialFont = statsModel.getInitialFont();
                statsModelAccentColor = statsModel.getAccentColor();
                statsModelSecondaryFont = statsModel.getSecondaryFont();
            } else {
                statsModelBackgroundColor = 0;
                statsModelPrimaryFont = null;
                checkMarkIcon = null;
                statsModelInitialFont = null;
                statsModelAccentColor = 0;
                statsModelSecondaryFont = null;
            }
            // The fallback is read on every avatar rebind, even a cardModel-only one, because the
            // 0x1c apply step passes picture and fallback together.
            if (statsModel != null) {
                statsModelAvatarFallback = statsModel.getAvatarFallback();
            } else {
                statsModelAvatarFallback = null;
            }
        } else {
            statsModelPrimaryFont = null;
            statsModelBackgroundColor = 0;
            statsModelAvatarFallback = null;
            statsModelAccentColor = 0;
            checkMarkIcon = null;
            statsModelInitialFont = null;
            statsModelSecondaryFont = null;
        }
        boolean cardModelBusyD;
        // Busy is read, and slot 1 registered, only when 0x40 was set above, meaning the check
        // mark is shown. Otherwise it stays false and slot 1 is not re-registered on this pass.
        if ((dirtyFlags & 0x40L) != 0) {
            LiveData cardModelBusy;
            if (cardModel != null) {
                // read cardModel.busy
                cardModelBusy = cardModel.busy;
            } else {
                cardModelBusy = null;
            }
            updateLiveDataRegistration(1, cardModelBusy);
            cardModelBusyD = ViewDataBinding.safeUnbox(cardModelBusy != null ? (java.lang.Boolean) cardModelBusy.getValue() : null);
        } else {
            cardModelBusyD = false;
        }
        // Worked case: busy turns true while the check mark is shown. Bit 0x2 is set and 0x16
        // passes. isCheckMarkShown is true, so 0x40 is set and busy reads true, making
        // footerVisible true. Of the apply steps, only the footer call under 0x16 runs.
        long footerDirtyFlags = 0x16L & dirtyFlags;
        // read (cardModel.showCheckMark) ? (cardModel.busy.getValue()) : (false)
        boolean footerVisible = footerDirtyFlags != 0 && statusCardModelShowCheckMark ? cardModelBusyD : false;

        // Each apply step is gated by the mask of the values it uses, so a LiveData change touches
        // only its own views.
        if ((dirtyFlags & 0x14L) != 0) {
            w.b.k.o.o1(this.heading, cardModelTitle);
            e.d.a.b.c.q.d.C(this.circularAvatar, avatarPadding);
            w.b.k.o.o1(this.detail, cardModelDetailsText);
            e.d.a.b.c.q.d.H(this.actionPanel, cardModelOnClick);
            w.b.k.o.o1(this.footer, cardModelProfileInitial);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            e.d.a.b.c.q.d.n(this.heading, statsModelPrimaryFont);
            e.d.a.b.c.q.d.p(this.thumbnail, checkMarkIcon, statsModelAccentColor);
            e.d.a.b.c.q.d.n(this.detail, statsModelSecondaryFont);
            // A fresh ColorDrawable is built on each statsModel pass; a null statsModel gives
            // colour 0.
            this.actionPanel.setBackground(new ColorDrawable(statsModelBackgroundColor));
            e.d.a.b.c.q.d.n(this.footer, statsModelInitialFont);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            e.d.a.b.c.q.d.P(this.thumbnail, cardModelCheckMarkD);
        }
        if (avatarDirtyFlags != 0) {
            e.d.a.b.c.q.d.y(this.circularAvatar, cardModelProfilePicture, statsModelAvatarFallback, null, null, null);
        }
        if (footerDirtyFlags != 0) {
            e.d.a.b.c.q.d.P(this.footer, footerVisible);
        }
    }
    // Listener Stub Implementations
    public static class ProfileItemClickListener implements View.OnClickListener {
        /**
         * Assigned on every bind with a non-null cardModel, and attached to actionPanel through
         * the 0x14 apply step.
         */
        public ProfileCellItem value;

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to whatever item value holds at click time, not
            // necessarily the one from the bind that attached the listener.
            this.value.onClick(arg0);
        }
    }
}
