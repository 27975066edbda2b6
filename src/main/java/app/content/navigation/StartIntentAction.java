/*
 * Activity callback that starts a prebuilt intent once an activity is available, letting code
 * without an activity, such as a dialog listener holding a view model, publish a launch.
 */
package app.content.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.observe.ActivityCallback;

public final class StartIntentAction implements ActivityCallback
{

    public final Intent intent;

    @Override
    public void onActivity(FragmentActivity activity)
    {
        if(activity == null)
        {
            a0.v.c.h.g("activity");
            throw null;
        }
        activity.startActivity(intent);
    }

    public StartIntentAction(Intent intent)
    {
        this.intent = intent;
    }
}
