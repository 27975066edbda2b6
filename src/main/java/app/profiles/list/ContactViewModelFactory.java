/*
 * Builds the people finder view model for a navigation destination. It resolves the destination's
 * context, requires a ProfileCollectionContext, and parses the JSON params. A ProfileList is built
 * from the params' style entry and handed with the context to PeopleFinderViewModel.
 */
package app.profiles.list;

import com.renmetix.androidcore.android.NavDestinationVariables;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article.detail.ProfileCollectionContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;
import app.profiles2.ProfileList;

import java.util.Map;

public final class ContactViewModelFactory implements ViewModelProvider.Factory
{

    public final NavDestinationVariables destinationVariables;
    public final RootContext rootContext;

    public ContactViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext)
    {
        // A null argument calls a0.v.c.h.g with its name and then throws a NullPointerException.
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
        destinationVariables = navDestinationVariables;
        this.rootContext = rootContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass)
    {
        Context2 dataSource = Context2.Factory.create(destinationVariables.getContext(), rootContext);
        // A null context, or a context of any other type, becomes null here and fails below with
        // IllegalStateException.
        ProfileCollectionContext context = (ProfileCollectionContext) (!(dataSource instanceof ProfileCollectionContext) ? null : dataSource);
        if(context == null)
        {
            throw new IllegalStateException("Required value was null.");
        }
        String str2 = destinationVariables.getParams();
        Map jsonMap;
        if(str2 != null)
        {
            jsonMap = (Map) RawJsonUtils.parse(str2);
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

        // This sets up the context and the view model to be used for the contacts endpoints
        ProfileList profileList = new ProfileList(context, jsonMap2);

        // Only the style map reaches ProfileList, so the rest of the params is dropped, and the
        // requested class is ignored.
        return (T) new PeopleFinderViewModel(context, profileList);
    }
}
