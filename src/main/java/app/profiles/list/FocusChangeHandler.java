/*
 * Focus listener that toggles the login prompt through the owner's analytics. Gaining focus hides
 * the prompt, and losing focus shows it unless the context's shouldHideTabBar flag is set.
 */
package app.profiles.list;

import android.view.View;

import app.article.detail.Context2;

public final class FocusChangeHandler implements View.OnFocusChangeListener
{

    public final PeopleFinderViewModel callbacks;

    public FocusChangeHandler(PeopleFinderViewModel peopleFinderCallbacks)
    {
        callbacks = peopleFinderCallbacks;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        PeopleFinderViewModel owner = callbacks;
        if(hasFocus)
        {
            owner.dataSource.getAnalytics().hideLoginPrompt();
        }
        else
        {
            Context2 q = owner.dataSource;
            // Losing focus is not reported while the tab bar is meant to stay hidden.
            if (!q.shouldHideTabBar) {
                q.getAnalytics().showLoginPrompt();
            }
        }
    }
}
