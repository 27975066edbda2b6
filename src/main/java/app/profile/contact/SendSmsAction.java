/*
 * Opens a messaging app for a phone number through a SENDTO intent with an sms: Uri, started only
 * when some activity resolves it.
 */
package app.profile.contact;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.observe.ActivityCallback;

public final class SendSmsAction implements ActivityCallback
{

    public final String phoneNumber;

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
        // The number is appended as given, so 5551234 becomes sms:5551234.
        intent.setData(Uri.parse("sms:" + phoneNumber));
        // When no activity resolves the intent, nothing happens and no exception is thrown.
        if(intent.resolveActivity(activity.getPackageManager()) != null)
        {
            activity.startActivity(intent);
        }
    }

    public SendSmsAction(String str, ContactProfileViewModel contactProfileViewModel)
    {
        phoneNumber = str;
        profile = contactProfileViewModel;
    }
}
