/*
 * Builds a PluginViewModel for a navigation destination. The destination's context string and the
 * root context become a Context2, and the destination's JSON parameters are parsed into a map. The
 * map's "style" entry configures a TopBarScreen for the same context. Both constructor arguments
 * must be non-null, and the requested class is not checked, so every call yields a
 * PluginViewModel.
 */
package app.plugin.viewmodel;

import a0.v.c.h;

import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;
import app.navbar.TopBarScreen;

import com.renmetix.androidcore.android.NavDestinationVariables;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ContextViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navDestinationVariables;
    public final RootContext rootContext;

    public ContextViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext) {
        if (navDestinationVariables == null) {
            h.g("navDestinationVariables");
            throw null;
        } else if (rootContext == null) {
            h.g("rootContext");
            throw null;
        } else {
            this.navDestinationVariables = navDestinationVariables;
            this.rootContext = rootContext;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Context2 context = Context2.factory.create(this.navDestinationVariables.getContext(), this.rootContext);
        if (context != null) {
            String params = this.navDestinationVariables.getParams();
            Map map = null;
            Map parsed = params != null ? RawJsonUtils.parse(params) : null;
            // A missing params string skips both parsing and the style lookup, leaving parsed and
            // style null for the view model and top bar.
            Map style = parsed != null ? RawJsonUtils.valueAt(parsed, "style").castTo(Map.class, true) : map;
            return (T) new PluginViewModel(context, parsed, new TopBarScreen(context, style));
        }
        // Reached only when Context2 resolution returns null.
        throw new IllegalStateException("Required value was null.".toString());
    }
}
