/*
 * Activity callback that selects the first content tab in the activity's bottom navigation and
 * then resumes a suspended coroutine with Unit.
 */
package app.content.navigation;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renmetix.albertschweitzer.R;

import androidx.fragment.app.FragmentActivity;

import app.observe.ActivityCallback;

public final class BottomNavSelectAction implements ActivityCallback
{

    public final kotlin.coroutines.Continuation navController;

    @Override
    public void onActivity(FragmentActivity activity)
    {
        if(activity == null)
        {
            a0.v.c.h.g("activity");
            throw null;
        }
        View view = activity.findViewById(R.id.bottom_navigation);
        a0.v.c.h.b(view, "activity.findViewById(R.id.bottom_navigation)");
        BottomNavigationView bottomNav = (BottomNavigationView) view;
        bottomNav.setSelectedItemId(R.id.content_navigation_0);
        // Resuming only after the selection is set lets the suspended caller continue once the tab
        // has changed. If the view lookup or cast throws first, the continuation is never resumed.
        navController.resumeWith(kotlin.Unit.INSTANCE);
    }

    public BottomNavSelectAction(kotlin.coroutines.Continuation continuation)
    {
        navController = continuation;
    }
}
