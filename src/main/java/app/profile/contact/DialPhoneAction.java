/*
 * Opens the dialer from an activity with a profile's phone number prefilled as a tel: Uri.
 */
package app.profile.contact;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.observe.ActivityCallback;

public final class DialPhoneAction implements ActivityCallback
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
        Intent intent = new Intent("android.intent.action.DIAL");
        // The number is concatenated as given, so 5551234 becomes tel:5551234.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // When no app handles ACTION_DIAL, the launch is skipped without error.
        if(intent.resolveActivity(activity.getPackageManager()) != null)
        {
            activity.startActivity(intent);
        }
    }

    public DialPhoneAction(String str, ContactProfileViewModel contactProfileViewModel)
    {
        phoneNumber = str;
        profile = contactProfileViewModel;
    }
}
