package app.profiles.list;

import android.view.View;

import app.article.detail.Context2;

public final class FocusChangeHandler implements View.OnFocusChangeListener
{

    public final PeopleFinderCallbacks callbacks;

    public FocusChangeHandler(PeopleFinderCallbacks peopleFinderCallbacks)
    {
        callbacks = peopleFinderCallbacks;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        PeopleFinderViewModel owner = callbacks.this$0;
        if(hasFocus)
        {
            owner.dataSource.getAnalytics().onFocusGained();
        }
        else
        {
            Context2 q = owner.dataSource;
            // Losing focus is not reported while the tab bar is meant to stay hidden.
            if (!q.shouldHideTabBar) {
                q.getAnalytics().onFocusLost();
            }
        }
    }
}
