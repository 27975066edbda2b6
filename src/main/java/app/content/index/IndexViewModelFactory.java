/*
 * Creates IndexViewModel instances for ViewModelProvider from navigation destination variables and
 * a root context, and both must be non-null at construction. create builds a Context2 from the
 * destination's context and the root context. It parses the optional params string as JSON and
 * passes both to the view model. The requested class is ignored, so every call returns an
 * IndexViewModel.
 */
package app.content.index;

import a0.v.c.Intrinsics;

import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import com.renmetix.androidcore.android.NavDestinationVariables;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class IndexViewModelFactory implements ViewModelProvider.Factory {
    public final RootContext rootContext;
    public final NavDestinationVariables variables;

    public IndexViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext2) {
        if (navDestinationVariables == null) {
            Intrinsics.g("navDestinationVariables");
            throw null;
        } else if (rootContext2 == null) {
            Intrinsics.g("rootContext");
            throw null;
        } else {
            this.variables = navDestinationVariables;
            this.rootContext = rootContext2;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Context2 context2 = Context2.factory.create(this.variables.getContext(), this.rootContext);
        if (context2 == null) {
            // A null Context2 stops creation with IllegalStateException instead of producing a
            // view model without a context.
            throw new IllegalStateException("Required value was null.".toString());
        }
        String params = this.variables.getParams();
        // Absent params give a null map, which IndexViewModel treats as having no style.
        Map map = params != null ? RawJsonUtils.parse(params) : null;
        return (T) new IndexViewModel(context2, map);
    }
}
