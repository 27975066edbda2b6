/*
 * Binds one conversation row from two inputs. A ConversationItem (profileModel) supplies four
 * observed LiveData strings, the last message time and the click target, and a ConversationStyle
 * (listModel) supplies fonts, colours, bold and italic flags, elevation and an avatar fallback.
 * setVariable and the four LiveData callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, recomputes the values whose masks match, and
 * passes them with seven views to static helper calls. A value combining both models, such as
 * styled text or the avatar, is gated by a mask holding bits from each, so a change on either side
 * redraws it.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.conversation.ConversationItem;
import app.conversation.ConversationStyle;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CircularImageView;

@SuppressWarnings("unchecked")
public class SeparatedItemBinding extends ProfileBaseBinding  {

    /**
     * Views with an id but no binding tag are listed here so the mapping step can still place
     * them. The separator lands in slot 7 and has no binding expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.separator, 7);
    }
    // variables
    public SeparatedItemClickListener clickListener;
    // dirty flags: 0x1-0x8 live data fields, 0x10 profileModel, 0x20 listModel, 0x40 everything
    public long dirtyFlags = -1L;

    public SeparatedItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: seven tagged views plus the separator from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private SeparatedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            , (CircularImageView) bindings[1]
            , (View) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.name.setTag(null);
        // Unlike the other views, the root keeps a string tag instead of being cleared.
        this.layoutRoot.setTag("swipeDisabled");
        this.subtitle.setTag(null);
        this.photo.setTag(null);
        this.circularPhoto.setTag(null);
        this.role.setTag(null);
        this.bio.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask tested in executeBindings, so this one bit forces a
                // full recompute.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registration calls in executeBindings: 0 subtitleLive, 1
        // unreadCountLive, 2 titleLive, 3 latestMessageLive. Each handler sets its own bit (0x1,
        // 0x2, 0x4, 0x8), and only for fieldId 0; other ids return false.
        switch(localFieldId) {
            case 0 :
                return onChangeProfileModelSubtitleLive((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeProfileModelUnreadCountLive((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeProfileModelTitleLive((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeProfileModelLatestMessageLive((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileModelSubtitleLive(LiveData<String> ProfileModelSubtitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileModelUnreadCountLive(LiveData<String> ProfileModelUnreadCountLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileModelTitleLive(LiveData<String> ProfileModelTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileModelLatestMessageLive(LiveData<String> ProfileModelLatestMessageLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 stores profileModel with bit 0x10, and id 6 stores listModel with bit 0x20. Any
        // other id changes nothing and returns false.
        if (1 == variableId) {
            this.profileModel = (ConversationItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.listModel = (ConversationStyle) variable;
            synchronized(this) {
                dirtyFlags |= 0x20L;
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
        // Snapshots and clears under the lock, so changes arriving during this pass set bits in
        // the cleared field and lead to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationItem profileModel = this.profileModel;
        ConversationStyle listModel = this.listModel;
        java.lang.String profileModelLatestMessageLiveD;
        boolean profileModelUnreadCountLiveDBooleanTrue;
        SeparatedItemClickListener profileModelOnClick;
        boolean latestMessageWithinClause;
        java.lang.String profileModelTitleLiveD;
        java.lang.String profileModelUnreadCountLiveD;
        java.lang.String profileModelSubtitleLiveD;
        boolean profileModelLastMessageTimeBooleanFalseBooleanTrue;
        java.lang.String profileModelLastMessageTime;
        boolean profileModelTitleLiveDBooleanTrue;

        // 0x7f is every externally set bit. Each LiveData below is read under a mask of its own
        // bit plus 0x10 and 0x40, and also 0x20 when a style value is combined with it.
        if ((dirtyFlags & 0x7fL) != 0) {
                // Subtitle includes 0x20 because it shares one circularPhoto call with the style's
                // avatarFallback, so a style change must re-read it.
                if ((dirtyFlags & 0x71L) != 0) {
                        LiveData<String> profileModelSubtitleLive;
                        if (profileModel != null) {
                            // read profileModel.subtitleLive
                            profileModelSubtitleLive = profileModel.subtitleLive;
                        } else {
                            profileModelSubtitleLive = null;
                        }
                        // Registration follows the current profileModel; a null model clears slot
                        // 0.
                        updateLiveDataRegistration(0, profileModelSubtitleLive);
                        if (profileModelSubtitleLive != null) {
                            // read profileModel.subtitleLive.getValue()
                            profileModelSubtitleLiveD = profileModelSubtitleLive.getValue();
                        } else {
                            profileModelSubtitleLiveD = null;
                        }
                } else {
                        profileModelSubtitleLiveD = null;
                }
                // Unread count depends on the item alone (no 0x20). Its presence flag is just
                // value != null, so an empty string still counts as present.
                if ((dirtyFlags & 0x52L) != 0) {
                        LiveData<String> profileModelUnreadCountLive;
                        if (profileModel != null) {
                            // read profileModel.unreadCountLive
                            profileModelUnreadCountLive = profileModel.unreadCountLive;
                        } else {
                            profileModelUnreadCountLive = null;
                        }
                        updateLiveDataRegistration(1, profileModelUnreadCountLive);
                        if (profileModelUnreadCountLive != null) {
                            // read profileModel.unreadCountLive.getValue()
                            profileModelUnreadCountLiveD = profileModelUnreadCountLive.getValue();
                        } else {
                            profileModelUnreadCountLiveD = null;
                        }
                        // read profileModel.unreadCountLive.getValue() != null
                        profileModelUnreadCountLiveDBooleanTrue = (profileModelUnreadCountLiveD) != (null);
                } else {
                        profileModelUnreadCountLiveD = null;
                        profileModelUnreadCountLiveDBooleanTrue = false;
                }
                // A null profileModel yields a null listener and a null time, and the time's
                // presence flag is then false.
                if ((dirtyFlags & 0x50L) != 0) {
                        if (profileModel != null) {
                            profileModelOnClick = this.clickListener;
                            if (profileModelOnClick == null) {
                                profileModelOnClick = new SeparatedItemClickListener();
                                this.clickListener = profileModelOnClick;
                            }
                            profileModelOnClick.value = profileModel;
                            // read profileModel.lastMessageTime
                            profileModelLastMessageTime = profileModel.lastMessageTime;
                        } else {
                            profileModelOnClick = null;
                            profileModelLastMessageTime = null;
                        }
                        // read profileModel.lastMessageTime != null
                        profileModelLastMessageTimeBooleanFalseBooleanTrue = (profileModelLastMessageTime) != (null);
                } else {
                        profileModelOnClick = null;
                        profileModelLastMessageTime = null;
                        profileModelLastMessageTimeBooleanFalseBooleanTrue = false;
                }
                // Title is re-read on a style change (0x20) because it shares one call on role
                // with the title bold and italic flags. Its presence flag, used by a separate
                // call, is computed only under 0x54, which lacks 0x20.
                if ((dirtyFlags & 0x74L) != 0) {
                        LiveData<String> profileModelTitleLive;
                        if (profileModel != null) {
                            // read profileModel.titleLive
                            profileModelTitleLive = profileModel.titleLive;
                        } else {
                            profileModelTitleLive = null;
                        }
                        updateLiveDataRegistration(2, profileModelTitleLive);
                        if (profileModelTitleLive != null) {
                            // read profileModel.titleLive.getValue()
                            profileModelTitleLiveD = profileModelTitleLive.getValue();
                        } else {
                            profileModelTitleLiveD = null;
                        }
                        // read profileModel.titleLive.getValue() != null
                        profileModelTitleLiveDBooleanTrue = (dirtyFlags & 0x54L) != 0 && (profileModelTitleLiveD) != (null);
                } else {
                        profileModelTitleLiveD = null;
                        profileModelTitleLiveDBooleanTrue = false;
                }
                // Latest message joins the message bold and italic flags on name under 0x78. Its
                // presence flag, passed alone to a separate call on name, needs only 0x58.
                if ((dirtyFlags & 0x78L) != 0) {
                        LiveData<String> profileModelLatestMessageLive;
                        if (profileModel != null) {
                            // read profileModel.latestMessageLive
                            profileModelLatestMessageLive = profileModel.latestMessageLive;
                        } else {
                            profileModelLatestMessageLive = null;
                        }
                        updateLiveDataRegistration(3, profileModelLatestMessageLive);
                        if (profileModelLatestMessageLive != null) {
                            // read profileModel.latestMessageLive.getValue()
                            profileModelLatestMessageLiveD = profileModelLatestMessageLive.getValue();
                        } else {
                            profileModelLatestMessageLiveD = null;
                        }
                        // Example: a style-only pass (0x20) re-reads the message for the styled
                        // call, but leaves this flag false, and the 0x58 step that would use it
                        // does not run.
                        if ((dirtyFlags & 0x58L) != 0) {
                            // read profileModel.latestMessageLive.getValue() != null
                            latestMessageWithinClause = (profileModelLatestMessageLiveD) != (null);
                        } else {
                            latestMessageWithinClause = false;
                        }
                } else {
                        profileModelLatestMessageLiveD = null;
                        latestMessageWithinClause = false;
                }
        } else {
            profileModelLatestMessageLiveD = null;
            profileModelUnreadCountLiveD = null;
            profileModelOnClick = null;
            profileModelSubtitleLiveD = null;
            profileModelLastMessageTimeBooleanFalseBooleanTrue = false;
            latestMessageWithinClause = false;
            profileModelLastMessageTime = null;
            profileModelTitleLiveDBooleanTrue = false;
            profileModelTitleLiveD = null;
            profileModelUnreadCountLiveDBooleanTrue = false;
        }

        int listModelAccentColor;
        boolean listModelTitleItalic;
        int elevation;
        boolean listModelTitleBold;
        boolean listModelMessageItalic;
        boolean listModelMessageBold;
        int listModelBackgroundColor;
        FontSpec listModelBadgeFont;
        LocalImageResource avatarFallback;
        FontSpec listModelTimestampFont;
        FontSpec listModelPrimaryFont;
        IconName arrowIcon;
        FontSpec listModelSecondaryFont;
        // 0x7d is every bit except the unread count's 0x2, which no style value depends on. Worked
        // case: only unreadCountLive changes, so dirtyFlags is 0x2. 0x52 passes in the item stage
        // and this block is skipped, leaving the style locals at defaults that go unused. Of the
        // apply steps, only the bio step under 0x52 runs.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x74L) != 0 && listModel != null) {
                listModelTitleItalic = listModel.isTitleItalic();
                listModelTitleBold = listModel.isTitleBold();
            } else {
                listModelTitleItalic = false;
                listModelTitleBold = false;
            }
            if ((dirtyFlags & 0x78L) != 0 && listModel != null) {
                listModelMessageItalic = listModel.isMessageItalic();
                listModelMessageBold = listModel.isMessageBold();
            } else {
                listModelMessageItalic = false;
                listModelMessageBold = false;
            }
            // These values feed only the 0x60 apply step. A null listModel gives zero colours and
            // null fonts and icon there.
            long listModelDirtyFlags = dirtyFlags & 0x60L;
            if (listModelDirtyFlags != 0) {
                boolean listModelElevated;
                if (listModel != null) {
                    listModelBackgroundColor = listModel.getBackgroundColor();
                    listModelTimestampFont = listModel.getTimestampFont();
                    listModelPrimaryFont = listModel.getPrimaryFont();
                    listModelBadgeFont = listModel.getBadgeFont();
                    arrowIcon = IconName.DROP_RIGHT_ARROW;
                    listModelElevated = listModel.isElevated();
                    listModelAccentColor = listModel.getAccentColor();
                    listModelSecondaryFont = listModel.getSecondaryFont();
                } else {
                    listModelBackgroundColor = 0;
                    listModelTimestampFont = null;
                    listModelPrimaryFont = null;
                    listModelBadgeFont = null;
                    arrowIcon = null;
                    listModelElevated = false;
                    listModelAccentColor = 0;
                    listModelSecondaryFont = null;
                }
                if (listModelDirtyFlags != 0) {
                    dirtyFlags |= listModelElevated ? 256L : 128L;
                }
                // Elevated styles give 6 and others 0. The value is applied only on API 21 and
                // later below.
                elevation = listModelElevated ? 6 : 0;
            } else {
                elevation = 0;
                listModelBackgroundColor = 0;
                listModelTimestampFont = null;
                listModelPrimaryFont = null;
                listModelBadgeFont = null;
                arrowIcon = null;
                listModelAccentColor = 0;
                listModelSecondaryFont = null;
            }
            // Starts from a default fallback. If the style names one under AVATAR_FALL_BACK and
            // that name is found in its images, the result becomes a copy of the found image built
            // from its own filename and the default. A missing name or failed lookup keeps the
            // default, and a null listModel gives null.
            if ((dirtyFlags & 0x71L) != 0 && listModel != null) {
                // the style's own avatar image, falling back to the built-in one
                avatarFallback = new LocalImageResource("avatar_fallback", null, 2, null);
                java.lang.String avatarFallbackName = listModel.getString(StyleKey.AVATAR_FALL_BACK);
                if (avatarFallbackName != null) {
                    LocalImageResource styledAvatar = listModel.getImages().find(avatarFallbackName);
                    if (styledAvatar != null) {
                        avatarFallback = styledAvatar.copy(styledAvatar.getFilename(), avatarFallback);
                    }
                }
            } else {
                avatarFallback = null;
            }
        } else {
            listModelBackgroundColor = 0;
            elevation = 0;
            listModelMessageBold = false;
            listModelPrimaryFont = null;
            listModelMessageItalic = false;
            arrowIcon = null;
            listModelSecondaryFont = null;
            listModelTimestampFont = null;
            listModelBadgeFont = null;
            avatarFallback = null;
            listModelAccentColor = 0;
            listModelTitleBold = false;
            listModelTitleItalic = false;
        }

        // Each apply step uses the same mask as the computation of its inputs above, so views
        // whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x58L) != 0) {
            e.d.a.b.c.q.d.P(this.name, latestMessageWithinClause);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            e.d.a.b.c.q.d.n(this.name, listModelPrimaryFont);
            this.layoutRoot.setBackground(new ColorDrawable(listModelBackgroundColor));
            e.d.a.b.c.q.d.n(this.subtitle, listModelTimestampFont);
            e.d.a.b.c.q.d.p(this.photo, arrowIcon, null);
            e.d.a.b.c.q.d.n(this.role, listModelSecondaryFont);
            e.d.a.b.c.q.d.n(this.bio, listModelBadgeFont);
            // setElevation and setBackgroundTintList exist only from API 21, so older devices skip
            // just these two while still getting fonts, background and icon.
            if (getBuildSdkInt() >= 21) {
                this.layoutRoot.setElevation(elevation);
                this.bio.setBackgroundTintList(ColorStateList.valueOf(listModelAccentColor));
            }
        }
        if ((dirtyFlags & 0x78L) != 0) {
            // The latest message and its style flags go in one call. On a message-only change
            // (0x8), the style flags computed under 0x78 are still read from listModel, so the
            // styling is kept.
            e.d.a.b.c.q.d.R(this.name, profileModelLatestMessageLiveD, listModelMessageBold, listModelMessageItalic);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Reattaches the shared listener whose value was just set. With a null profileModel,
            // null is passed instead.
            e.d.a.b.c.q.d.H(this.layoutRoot, profileModelOnClick);
            w.b.k.o.o1(this.subtitle, profileModelLastMessageTime);
            e.d.a.b.c.q.d.P(this.subtitle, profileModelLastMessageTimeBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // The subtitle string takes the position that ProfileItemBinding fills with the
            // profile picture, next to avatarFallback.
            e.d.a.b.c.q.d.y(this.circularPhoto, profileModelSubtitleLiveD, avatarFallback, null, null, null);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            e.d.a.b.c.q.d.P(this.role, profileModelTitleLiveDBooleanTrue);
        }
        if ((dirtyFlags & 0x74L) != 0) {
            // Like the message call on name, title text and its bold and italic flags are always
            // passed together so restyling never drops the text.
            e.d.a.b.c.q.d.R(this.role, profileModelTitleLiveD, listModelTitleBold, listModelTitleItalic);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Bio gets both the unread text and its presence flag, computed together under the
            // same 0x52 mask.
            w.b.k.o.o1(this.bio, profileModelUnreadCountLiveD);
            e.d.a.b.c.q.d.P(this.bio, profileModelUnreadCountLiveDBooleanTrue);
        }
    }
    // Listener Stub Implementations
    public static class SeparatedItemClickListener implements View.OnClickListener {
        /**
         * Assigned on every bind with a non-null profileModel; attached to layoutRoot in the 0x50
         * apply step.
         */
        public ConversationItem value;

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to whatever item value holds at click time.
            this.value.onClick(arg0);
        }
    }
}
