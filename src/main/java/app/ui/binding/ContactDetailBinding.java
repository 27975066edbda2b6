/*
 * Binds a ContactProfileViewModel to a contact header and a section table. The name, photo, job
 * line and four action views (call, chat, email, SMS) are filled from the profile's contact info
 * and display config. The table is filled from the sections LiveData of the profile's items
 * provider. setProfile sets dirty bit 2, invalidateAll bit 4, and an emission of the observed
 * sections LiveData sets bit 1 through onFieldChange. executeBindings snapshots and clears these
 * bits, rebuilds the header only for bits 2 or 4, and refreshes the table for any bit. Each action
 * view gets a reusable listener whose item is pointed at the current profile on every header
 * rebuild.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.article.entity.ContactProfile;
import app.observe.CoroutineScopes;
import app.profile.User;
import app.profile.contact.ContactItemsBuilder;
import app.profile.contact.ContactProfileViewModel;
import app.profile.contact.DialPhoneAction;
import app.profile.contact.ProfileFontStyles;
import app.profile.contact.ProfileMessageClickJob;
import app.profile.contact.SendEmailAction;
import app.profile.contact.SendSmsAction;
import app.table.TableSectionViewModel;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CircularImageView;
import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

public class ContactDetailBinding extends ProfileDetailBinding {
    /**
     * Maps layout ids of views with no binding expressions to their slots in the mapBindings
     * array: the actions container goes to 9 and the separator to 10. The private constructor
     * passes both to the superclass.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public AvatarClickListener avatarClickListener;
    public PhoneCallClickListener callClickListener;
    public EmailClickListener emailClickListener;
    public PhoneClickListener phoneClickListener;
    /**
     * Bits: 1 means the sections LiveData changed, 2 the profile was set, 4 full invalidation. The
     * value stays -1 until the constructor's invalidateAll sets 4.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;
    public final TableView sectionTable;

    static {
        viewIdMap.put(R.id.actionButtonsContainer, 9);
        viewIdMap.put(R.id.separator, 10);
    }

    public static class AvatarClickListener implements View.OnClickListener {
        public ContactProfileViewModel item;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ContactProfileViewModel item = this.item;
            if (item == null) {
                throw null;
            }
            if (view == null) {
                a0.v.c.h.g("view");
                throw null;
            }
            // Builds a ProfileMessageClickJob from the item and the clicked view and passes its
            // block on. The coroutine context used is the one obtained for the item, extended with
            // CoroutineScopes.contextFor of the selected dispatcher.
            a0.v.c.k.M(w.b.k.o.F0(item), w.b.k.o.F0(item).getCoroutineContext().plus(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(kotlinx.coroutines.Dispatchers.INSTANCE))), null,
                    new ProfileMessageClickJob(item, view).getBlock(), 2, null);
        }
    }

    public static class PhoneCallClickListener implements View.OnClickListener {
        public ContactProfileViewModel item;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ContactProfileViewModel profile = this.item;
            if (view == null) {
                a0.v.c.h.g("view");
                throw null;
            }
            String phone = profile.contactInfo.getPhone();
            // With no phone number the click does nothing; otherwise a DialPhoneAction for that
            // number and profile is published through the account.
            if (phone != null) {
                profile.profileContext.getAccount().publishLogout(new DialPhoneAction(phone, profile));
            }
        }
    }

    public static class EmailClickListener implements View.OnClickListener {
        public ContactProfileViewModel item;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ContactProfileViewModel profile = this.item;
            if (view == null) {
                a0.v.c.h.g("view");
                throw null;
            }
            String email = profile.contactInfo.getEmail();
            // With no email address the click does nothing; otherwise a SendEmailAction is
            // published through the account.
            if (email != null) {
                profile.profileContext.getAccount().publishLogout(new SendEmailAction(email, profile));
            }
        }
    }

    public static class PhoneClickListener implements View.OnClickListener {
        public ContactProfileViewModel item;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ContactProfileViewModel profile = this.item;
            if (view == null) {
                a0.v.c.h.g("view");
                throw null;
            }
            String phone = profile.contactInfo.getPhone();
            // Reads the same phone number as the call listener but publishes a SendSmsAction.
            if (phone != null) {
                profile.profileContext.getAccount().publishLogout(new SendSmsAction(phone, profile));
            }
        }
    }

    public ContactDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: indexes 0 to 8 hold the bound views, and 9 and 10 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Lets the views found once by mapBindings be handed to the super constructor.
    private ContactDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[9], (ImageView) bindings[4], (CircularImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[7], (TextView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[5], (View) bindings[10]);
        this.background.setTag(null);
        this.photo.setTag(null);
        this.name.setTag(null);
        this.badge.setTag(null);
        this.location.setTag(null);
        this.cover.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.sectionTable = (TableView) bindings[8];
        this.sectionTable.setTag(null);
        this.icon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 6 and 7, so the next pass rebuilds the header and the
            // table.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfileItemPagedComments((LiveData) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Called when the sections LiveData registered under id 0 emits. Bit 1 lies only in mask 7, so
     * only the table is refreshed.
     */
    private boolean onChangeProfileItemPagedComments(LiveData item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2, the profile, is accepted.
        if (2 != variableId) {
            return false;
        }
        setProfile((ContactProfileViewModel) variable);
        return true;
    }

    @Override
    public void setProfile(ContactProfileViewModel Profile) {
        this.profile = Profile;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactProfileViewModel profile = this.profile;
        boolean hasPhone = false;
        boolean canStartChat = false;
        boolean hasEmail = false;
        int iconColor = 0;
        int backgroundColor = 0;
        FontSpec profileNameFont = null;
        FontSpec locationFont = null;
        IconName callIcon = null;
        IconName messageIcon = null;
        IconName emailIcon = null;
        IconName smsIcon = null;
        LocalImageResource avatarFallback = null;
        String picture = null;
        String fullName = null;
        String additionInfo = null;
        AvatarClickListener profileAvatarClickListener = null;
        PhoneCallClickListener profilePhoneCallClickListener = null;
        EmailClickListener profileEmailClickListener = null;
        PhoneClickListener profilePhoneClickListener = null;
        List items = null;
        // Mask 7 means any change and drives the section list; mask 6 means profile set or full
        // rebind and drives the header. Example: the sections emit a new list, so the flags become
        // 1; since 1 & 6 is 0, the header views stay as they are and only setSections runs.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                ProfileFontStyles displayConfig = null;
                ContactProfile contactInfo = null;
                if (profile != null) {
                    displayConfig = profile.displayConfig;
                    contactInfo = profile.contactInfo;
                    // Job title, department and company are passed as one array and joined with "
                    // - " into the line shown under the name.
                    additionInfo = a0.q.f.p(e.d.a.b.c.q.d.T1(new String[]{contactInfo.getJobTitle(), profile.contactInfo.getDepartment(),
                            profile.contactInfo.getCompany()}), " - ", null, null, 0, null, null, 62);
                    // Each listener is created once per binding and then reused; only its item is
                    // pointed at the current profile.
                    profileAvatarClickListener = this.avatarClickListener;
                    if (profileAvatarClickListener == null) {
                        profileAvatarClickListener = new AvatarClickListener();
                        this.avatarClickListener = profileAvatarClickListener;
                    }
                    profileAvatarClickListener.item = profile;
                    profilePhoneCallClickListener = this.callClickListener;
                    if (profilePhoneCallClickListener == null) {
                        profilePhoneCallClickListener = new PhoneCallClickListener();
                        this.callClickListener = profilePhoneCallClickListener;
                    }
                    profilePhoneCallClickListener.item = profile;
                    profileEmailClickListener = this.emailClickListener;
                    if (profileEmailClickListener == null) {
                        profileEmailClickListener = new EmailClickListener();
                        this.emailClickListener = profileEmailClickListener;
                    }
                    profileEmailClickListener.item = profile;
                    profilePhoneClickListener = this.phoneClickListener;
                    if (profilePhoneClickListener == null) {
                        profilePhoneClickListener = new PhoneClickListener();
                        this.phoneClickListener = profilePhoneClickListener;
                    }
                    profilePhoneClickListener.item = profile;
                    // With the messenger disabled, canStartChat is false no matter who is shown.
                    if (profile.profileContext.getConfig().getMessengerConfig().isEnabled()) {
                        User user = profile.profileContext.getCurrentUser();
                        // Chat is offered only when the shown profile is not the signed-in user.
                        if (!a0.v.c.h.a(user != null ? user.getUid() : null, profile.profileContext.getProfile().getUid())) {
                            canStartChat = true;
                        } else {
                            canStartChat = false;
                        }
                    } else {
                        canStartChat = false;
                    }
                }
                if (displayConfig != null) {
                    messageIcon = displayConfig.inAppChannel;
                    emailIcon = displayConfig.mailChannel;
                    // The built-in avatar_fallback image is the default. A name from the
                    // AVATAR_FALL_BACK style replaces it only if the config holds a local image of
                    // that name; a missing name or image keeps the default.
                    avatarFallback = new LocalImageResource("avatar_fallback", null, 2, null);
                    String fallbackName = displayConfig.getString(StyleKey.AVATAR_FALL_BACK);
                    if (fallbackName != null) {
                        LocalImageResource fallbackImage = displayConfig.context.getConfig().findLocalImage(fallbackName);
                        if (fallbackImage != null) {
                            avatarFallback = fallbackImage.copy(fallbackImage.getFilename(), avatarFallback);
                        }
                    }
                    backgroundColor = displayConfig.getBackgroundColor();
                    locationFont = displayConfig.getMetaFont();
                    smsIcon = displayConfig.smsChannel;
                    callIcon = displayConfig.callChannel;
                    iconColor = displayConfig.getAccentColor();
                    profileNameFont = displayConfig.getNameFont();
                }
                String phone = null;
                String email = null;
                if (contactInfo != null) {
                    phone = contactInfo.getPhone();
                    fullName = contactInfo.getFullName();
                    email = contactInfo.getEmail();
                    picture = contactInfo.getPicture();
                }
                // Presence means only non-null, so an empty string still counts as a number or
                // address. A null contactInfo makes both flags false.
                hasPhone = phone != null;
                hasEmail = email != null;
            }
            TableSectionViewModel value;
            if (profile != null) {
                // The items provider's value is cast to ContactItemsBuilder. A null profile or a
                // null value leaves the table with null items.
                value = (ContactItemsBuilder) profile.itemsProvider.getValue();
            } else {
                value = null;
            }
            LiveData profileItems = value != null ? value.getSections() : null;
            // Registering under id 0 links this LiveData to onChangeProfileItemPagedComments, so
            // each new sections list sets bit 1 and triggers a rebind.
            updateLiveDataRegistration(0, profileItems);
            if (profileItems != null) {
                items = (List) profileItems.getValue();
            } else {
                items = null;
            }
        }
        // Each action view receives its listener, a boolean for whether its channel applies, and
        // its channel icon with iconColor. The pairs are: background with call and hasPhone, badge
        // with chat and canStartChat, cover with email and hasEmail, icon with SMS and hasPhone.
        if ((dirtyFlags & 6L) != 0L) {
            e.d.a.b.c.q.d.H(this.background, profilePhoneCallClickListener);
            e.d.a.b.c.q.d.P(this.background, hasPhone);
            e.d.a.b.c.q.d.p(this.background, callIcon, iconColor);
            e.d.a.b.c.q.d.y(this.photo, picture, avatarFallback, null, null, null);
            w.b.k.o.o1(this.name, fullName);
            e.d.a.b.c.q.d.n(this.name, profileNameFont);
            e.d.a.b.c.q.d.H(this.badge, profileAvatarClickListener);
            e.d.a.b.c.q.d.P(this.badge, canStartChat);
            e.d.a.b.c.q.d.p(this.badge, messageIcon, iconColor);
            w.b.k.o.o1(this.location, additionInfo);
            e.d.a.b.c.q.d.n(this.location, locationFont);
            e.d.a.b.c.q.d.H(this.cover, profileEmailClickListener);
            e.d.a.b.c.q.d.P(this.cover, hasEmail);
            e.d.a.b.c.q.d.p(this.cover, emailIcon, iconColor);
            this.root.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.H(this.icon, profilePhoneClickListener);
            e.d.a.b.c.q.d.P(this.icon, hasPhone);
            e.d.a.b.c.q.d.p(this.icon, smsIcon, iconColor);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Runs for any dirty bit, so the table is refreshed whether the profile, the
            // invalidation or the sections changed.
            this.sectionTable.setSections(items);
        }
    }
}
