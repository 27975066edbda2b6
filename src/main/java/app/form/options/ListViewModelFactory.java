/*
 * Builds a SettingsLoader for ViewModelProvider from navigation arguments. create resolves a
 * Context2 from the arguments' context and the root context, parses the JSON params string into a
 * map, and hands both to the loader. modelClass is ignored, and the result is cast to T.
 */
package app.form.options;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;
import com.renmetix.androidcore.android.NavDestinationVariables;
import java.util.Map;
import a0.v.c.Intrinsics;

public final class ListViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navArgs;
    public final RootContext rootContext;

    /**
     * Both arguments are required; a null one is reported by parameter name and construction stops
     * at throw null.
     */
    public ListViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext) {
        if (navDestinationVariables == null) {
            Intrinsics.throwParameterIsNullException("navDestinationVariables");
            throw null;
        }
        if (rootContext == null) {
            Intrinsics.throwParameterIsNullException("rootContext");
            throw null;
        }
        this.navArgs = navDestinationVariables;
        this.rootContext = rootContext;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Context2 context2 = Context2.factory.create(this.navArgs.getContext(), this.rootContext);
        if (context2 != null) {
            String params = this.navArgs.getParams();
            // When no params string is present, the loader receives a null map instead of an empty
            // one.
            Map<String, Object> mapFromJson = params != null ? (Map<String, Object>) RawJsonUtils.parse(params) : null;
            return (T) new SettingsLoader(context2, mapFromJson);
        }
        // Thrown when the session cannot be resolved from the navigation context and root context.
        throw new IllegalStateException("Required value was null.");
    }
}
