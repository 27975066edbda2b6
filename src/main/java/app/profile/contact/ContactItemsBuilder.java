package app.profile.contact;

import android.telephony.PhoneNumberUtils;
import android.view.View;

import app.article.detail.ProfileContext;
import app.article.entity.ContactProfile;
import app.table.TableItem;
import app.table.TableSection;
import app.table.TableSectionViewModel;
import app.ui.table.ProfileContactInfoItem;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the table sections for a profile's contacts: a phone section and an email section, each
 * added only when it has entries.
 */
public final class ContactItemsBuilder extends TableSectionViewModel
{

    public final ProfileContext profileContext;

    public final kotlin.jvm.functions.Function2<View, String, kotlin.Unit> phoneClickHandler;
    public final kotlin.jvm.functions.Function2<View, String, kotlin.Unit> emailClickHandler;

    public final ContactProfile contactInfo;

    public ContactItemsBuilder(ProfileContext host, kotlin.jvm.functions.Function2<? super View, ? super String, kotlin.Unit> phoneClick, kotlin.jvm.functions.Function2<? super View, ? super String, kotlin.Unit> emailClick)
    {
        // host.getRoot() runs before the null check, so a null host fails here with a
        // NullPointerException.
        super(null, host.getRoot());
        if(host == null)
        {
            a0.v.c.h.g("profileContext");
            throw null;
        }
        this.profileContext = host;
        this.phoneClickHandler = (kotlin.jvm.functions.Function2<View, String, kotlin.Unit>) phoneClick;
        this.emailClickHandler = (kotlin.jvm.functions.Function2<View, String, kotlin.Unit>) emailClick;
        this.contactInfo = host.getProfile();
        ArrayList sections = new ArrayList<>();

        // These fields contain the phone numbers of the current profile
        Map<String, String> phoneNumbers = this.contactInfo.getPhoneNumbers();
        ArrayList tableItems = new ArrayList<>(phoneNumbers.size());

        // Items follow the map's iteration order.
        for (Map.Entry<String, String> entry : phoneNumbers.entrySet()) {
            TableItem tableItem = new ProfileContactInfoItem(ContactType.PHONE, this, this.phoneClickHandler);

            // Set the subtitle of the table item (contact type)
            tableItem.getSubtitleState().set(entry.getKey());

            // Set the title of the table item (formatted phone number)
            androidx.databinding.ObservableField<String> title = tableItem.getTitleState();
            String any = entry.getValue();
            Locale locale = Locale.getDefault();
            a0.v.c.h.b(locale, "Locale.getDefault()");
            // The default locale's country decides the format, so one number can display
            // differently per device. PhoneNumberUtils may return null when it cannot format the
            // input.
            title.set(PhoneNumberUtils.formatNumber(any, locale.getCountry()));

            tableItems.add(tableItem);
        }

        // Only create the section if at least one phone number exists
        if (!tableItems.isEmpty()) {
            sections.add(new TableSection(tableItems, null, null, null, this));
        }

        // These fields contain the email addresses of the current profile
        Map<String, String> emailAddresses = this.contactInfo.getEmailAddresses();
        ArrayList emailItems = new ArrayList<>(emailAddresses.size());

        for (Map.Entry<String, String> entry : emailAddresses.entrySet()) {
            // Email items use the email handler and show the address exactly as stored.
            TableItem tableItem = new ProfileContactInfoItem(ContactType.EMAIL, this, emailClickHandler);

            // Set the subtitle of the table item (contact type)
            tableItem.getSubtitleState().set(entry.getKey());

            // Set the title of the table item (email address)
            tableItem.getTitleState().set(entry.getValue());

            emailItems.add(tableItem);
        }

        // Only create the section if at least one email address exists
        if (!emailItems.isEmpty()) {
            sections.add(new TableSection(emailItems, null, null, null, this));
        }

        // The phone section comes first, then the email section. The list is empty when the
        // profile has neither.
        e.d.a.b.c.q.d.i(this.sections, sections);
    }
}
