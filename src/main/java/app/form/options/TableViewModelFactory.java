/*
 * Builds BasicTableViewModel instances for ViewModelProvider. create resolves a Context2 from the
 * navigation arguments' context and the root context, parses the arguments' JSON params into a
 * map, and passes that map on together with the table parcelable given at construction. modelClass
 * is ignored, and the result is cast to T.
 */
package app.form.options;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;
import com.renmetix.androidcore.android.NavDestinationVariables;
import com.renmetix.androidcore.content.settings.BasicTableParcelable;
import java.util.Map;
import a0.v.c.Intrinsics;

public final class TableViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navDestinationVariables;
    public final RootContext rootContext;
    public final BasicTableParcelable tableParcelable;

    /**
     * All three arguments are required and are checked in order; the first null one is reported by
     * name, and throw null ends construction.
     */
    public TableViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext, BasicTableParcelable tableParcelable) {
        if (navDestinationVariables == null) {
            Intrinsics.throwParameterIsNullException("navDestinationVariables");
            throw null;
        }
        if (rootContext == null) {
            Intrinsics.throwParameterIsNullException("rootContext");
            throw null;
        }
        if (tableParcelable == null) {
            Intrinsics.throwParameterIsNullException("tableParcelable");
            throw null;
        }
        this.navDestinationVariables = navDestinationVariables;
        this.rootContext = rootContext;
        // The same parcelable instance is handed to every model this factory creates.
        this.tableParcelable = tableParcelable;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Context2 context2 = Context2.factory.create(this.navDestinationVariables.getContext(), this.rootContext);
        if (context2 != null) {
            String params = this.navDestinationVariables.getParams();
            // When no params string is present, the model receives a null map.
            Map<String, Object> mapFromJson = params != null ? (Map<String, Object>) RawJsonUtils.parse(params) : null;
            return (T) new BasicTableViewModel(context2, mapFromJson, this.tableParcelable);
        }
        // Raised when Context2.factory.create yields null, so no table model is built without a
        // session.
        throw new IllegalStateException("Required value was null.");
    }
}
