/*
 * Builds the comments screen's view model from a navigation destination. It resolves a Context2
 * from the destination's context and the root context, parses the destination's JSON params, and
 * takes the style map from them. The context and the style map go into a CommentsViewModel2, which
 * is passed with the context to CommentsViewModel.
 */
package app.comments.viewmodel;

import com.renmetix.androidcore.android.NavDestinationVariables;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import java.util.Map;

/**
 * Creates the comments view model for a navigation destination.
 */

public final class CommentsViewModelFactory implements ViewModelProvider.Factory
{

    public final NavDestinationVariables destinationVariables;
    public final RootContext rootContext;

    public CommentsViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext)
    {
        // A null argument calls a0.v.c.h.g with the parameter name, and throw null then raises a
        // NullPointerException, so neither field is ever null.
        if(navDestinationVariables == null)
        {
            a0.v.c.h.g("navDestinationVariables");
            throw null;
        }
        if(rootContext == null)
        {
            a0.v.c.h.g("rootContext");
            throw null;
        }
        this.destinationVariables = navDestinationVariables;
        this.rootContext = rootContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass)
    {
        // Creation fails with IllegalStateException when no context can be resolved for the
        // destination.
        Context2 dataSource = Context2.factory.create(destinationVariables.getContext(), rootContext);
        if(dataSource == null)
        {
            throw new IllegalStateException("Required value was null.");
        }
        String str2 = destinationVariables.getParams();
        Map jsonMap;
        // Missing params leave both maps null, and the null style map is passed to
        // CommentsViewModel2 as is.
        if(str2 != null)
        {
            jsonMap = RawJsonUtils.parse(str2);
        }
        else
        {
            jsonMap = null;
        }
        Map jsonMap2;

        // The style attributes are read from the "style" entry of the params.
        if(jsonMap != null)
        {
            jsonMap2 = (Map) RawJsonUtils.valueAt(jsonMap, "style").castTo(Map.class, true);
        }
        else
        {
            jsonMap2 = null;
        }

        // This sets up the context and the view model to be used for the comments endpoints.
        CommentsViewModel2 viewModel2 = new CommentsViewModel2(dataSource, jsonMap2);

        // The requested class is ignored: the result is always a new CommentsViewModel, cast
        // unchecked to T.
        return (T) new CommentsViewModel(dataSource, viewModel2);
    }

}
