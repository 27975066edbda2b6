/*
 * Builds a SearchViewModel for a navigation destination: it resolves the destination's context
 * against the root context, reads an optional style map from the JSON params, and gives both to a
 * new TopBarScreen. Unlike the bookmarks factory, it accepts any non-null Context2.
 */
package app.bookmarks.factory;

import a0.v.c.Intrinsics;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;
import app.navbar.TopBarScreen;
import com.renmetix.androidcore.android.NavDestinationVariables;
import java.util.Map;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables destinationVariables;
    public final RootContext rootContext;

    @Override public <T extends ViewModel> T create(Class<T> modelClass) {
        Context2 create = Context2.factory.create(this.destinationVariables.getContext(), this.rootContext);
        // A null context fails with IllegalStateException; the type of a non-null context is not
        // checked.
        if (create == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }else {
            String string = this.destinationVariables.getParams();
            Map route = null;
            if (string != null) {
                route = RawJsonUtils.parse(string);
            }
            // Without params, style stays null for the TopBarScreen.
            Map style = (route != null) ? (Map)RawJsonUtils.valueAt(route, "style").castTo(Map.class, true) : null;
            SearchViewModel var = new SearchViewModel(create, new TopBarScreen(create, style));
            // modelClass is not consulted; the result is always a SearchViewModel cast to T.
            return (T) var;
        }
    }

    public SearchViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext) {
        if (navDestinationVariables == null) {
            Intrinsics.throwParameterIsNullException("navDestinationVariables");
            throw null;
        } else if (rootContext == null) {
            Intrinsics.throwParameterIsNullException("rootContext");
            throw null;
        } else {
            this.destinationVariables = navDestinationVariables;
            this.rootContext = rootContext;
        }
    }
}
