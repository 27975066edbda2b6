/*
 * Dialog button handler that fills Android's insert-contact intent from the host profile. The
 * intent gets the name, an optional company and job title, and up to three phone numbers and three
 * email addresses with their types. The work runs in a callback handed to publishLogout on the
 * host account, and the activity that the callback receives starts the intent.
 */
package app.article.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

import java.util.Iterator;
import java.util.Map;

import app.observe.ActivityCallback;

public final class ContactInsertClickListener implements DialogInterface.OnClickListener {
	public final ProfileContext host;

	public ContactInsertClickListener(ProfileContext host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		host.getAccount().publishLogout(new ActivityCallback() {
			@Override
			public void onActivity(androidx.fragment.app.FragmentActivity activity) {
				if (activity == null) {
					a0.v.c.h.g("activity");
					throw null;
				}

				// The standard insert action opens the system contact editor prefilled with these
				// extras for a new raw contact.
				Intent contactImportIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
				contactImportIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
				contactImportIntent.putExtra(ContactsContract.Intents.Insert.NAME,
						host.profile.getFullName());

				// Company and job title are added only when present, so missing values leave those
				// fields empty in the editor.
				String company = host.profile.getCompany();
				if (company != null) contactImportIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);

				String jobTitle = host.profile.getJobTitle();
				if (jobTitle != null) contactImportIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jobTitle);

				Map<String, String> phoneNumbers = host.profile.getPhoneNumbers();
				int i = 0;
				// Numbers are taken in the order the sequence over the map yields them, with i
				// counting position; the first, second and third become the primary, secondary and
				// tertiary phone, and any later ones get no case and are left out.
				for (Iterator iterator = ((kotlin.sequences.Sequence) e.d.a.b.c.q.d.h(phoneNumbers)).iterator(); iterator.hasNext();) {
					Object item_ = iterator.next();
					int i2 = i + 1;
					if (i < 0) {
						e.d.a.b.c.q.d.L2();
						throw null;
					}
					Map.Entry entry = (Map.Entry) item_;
					int translatedType;
					String str = (String) entry.getKey();
					// The key's hash picks a candidate and equals confirms it, so home, work and
					// mobile map to their phone types and any other key, even one with a matching
					// hash, becomes TYPE_OTHER; e.g. key fax gives TYPE_OTHER.
					switch (str.hashCode()) {
						case 3208415:
							if (str.equals("home")) {
								translatedType = ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
								break;
							}
							translatedType = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
							break;
						case 3655441:
							if (str.equals("work")) {
								translatedType = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
								break;
							}
							translatedType = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
							break;
						case -1068855134:
							if (str.equals("mobile")) {
								translatedType = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
								break;
							}
							translatedType = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
							break;
						default:
							translatedType = ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
							break;
					}

					switch (i) {
						case 0:
							// Each slot writes the number and its type together, so the editor
							// pairs them.
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.PHONE, (String) entry.getValue());
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, translatedType);
							break;
						case 1:
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, (String) entry.getValue());
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, translatedType);
							break;
						case 2:
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, (String) entry.getValue());
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE, translatedType);
							break;
					}
					i = i2;
				}

				Map<String, String> emailAddresses = host.profile.getEmailAddresses();
				int emailIndex = 0;
				// Emails use the same three-slot scheme as phones, with their own index.
				for (Iterator iterator1 = ((kotlin.sequences.Sequence) e.d.a.b.c.q.d.h(emailAddresses)).iterator(); iterator1.hasNext();) {
					Object item_ = iterator1.next();
					int i2 = emailIndex + 1;
					if (emailIndex < 0) {
						e.d.a.b.c.q.d.L2();
						throw null;
					}
					Map.Entry entry = (Map.Entry) item_;
					int translatedType;
					String str = (String) entry.getKey();
					// The same key names map to Email types; e.g. mobile gives Email.TYPE_MOBILE
					// and personal gives TYPE_OTHER.
					switch (str.hashCode()) {
						case 3208415:
							if (str.equals("home")) {
								translatedType = ContactsContract.CommonDataKinds.Email.TYPE_HOME;
								break;
							}
							translatedType = ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
							break;
						case 3655441:
							if (str.equals("work")) {
								translatedType = ContactsContract.CommonDataKinds.Email.TYPE_WORK;
								break;
							}
							translatedType = ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
							break;
						case -1068855134:
							if (str.equals("mobile")) {
								translatedType = ContactsContract.CommonDataKinds.Email.TYPE_MOBILE;
								break;
							}
							translatedType = ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
							break;
						default:
							translatedType = ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
							break;
					}

					switch (emailIndex) {
						case 0:
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, (String) entry.getValue());
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, translatedType);
							break;
						case 1:
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, (String) entry.getValue());
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, translatedType);
							break;
						case 2:
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL, (String) entry.getValue());
							contactImportIntent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE, translatedType);
							break;

					}
					emailIndex = i2;
				}

				// Launched from the activity handed to the callback, after every extra is in
				// place.
				activity.startActivity(contactImportIntent);
			}

		});

	}
}
