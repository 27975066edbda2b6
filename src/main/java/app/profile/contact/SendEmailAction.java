/*
 * Opens an email composer addressed to one recipient, using a SENDTO intent with a bare mailto:
 * Uri and the address in EXTRA_EMAIL.
 */
package app.profile.contact;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.observe.ActivityCallback;

public final class SendEmailAction implements ActivityCallback
{

    public final String email;

    public final ContactProfileViewModel profile;

    @Override
    public void onActivity(FragmentActivity activity)
    {
        if(activity == null)
        {
            a0.v.c.h.g("activity");
            throw null;
        }
        Intent intent = new Intent("android.intent.action.SENDTO");
        // The mailto: scheme limits matching to email apps, and the address goes in the extra as a
        // one-element array.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
        // When no app can handle the intent, nothing is started and no error is raised.
        if(intent.resolveActivity(activity.getPackageManager()) != null)
        {
            activity.startActivity(intent);
        }
    }

    public SendEmailAction(String str, ContactProfileViewModel contactProfileViewModel)
    {
        email = str;
        profile = contactProfileViewModel;
    }
}
