/*
 * Creates a MessengerViewModel for a navigation destination. It uses a Context2 resolved from the
 * destination's context and a root context, plus a ConversationsLayout built from that context and
 * an optional style map from the destination's JSON params. Any non-null Context2 is accepted,
 * whatever its subtype.
 */
package app.messenger;

import a0.v.c.Intrinsics;

import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.empty.ConversationsLayout;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import com.renmetix.androidcore.android.NavDestinationVariables;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class NavDestinationViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navDestinationVariables;
    public final RootContext rootContext;

    public NavDestinationViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext) {
        // Both arguments are required; a null one is named to Intrinsics.g before throw null.
        if (navDestinationVariables == null) {
            Intrinsics.g("navDestinationVariables");
            throw null;
        }
        if (rootContext == null) {
            Intrinsics.g("rootContext");
            throw null;
        }
        this.navDestinationVariables = navDestinationVariables;
        this.rootContext = rootContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Context2 context = Context2.Factory.create(this.navDestinationVariables.getContext(), this.rootContext);
        // Only a null Context2 stops creation, with the IllegalStateException below.
        if (context != null) {
            String params = this.navDestinationVariables.getParams();
            Map map = null;
            // Null params, or params that RawJsonUtils.parse returns null for, give a null style
            // map. Otherwise the style entry is cast to Map.
            Map parseJsonObject = params != null ? RawJsonUtils.parse(params) : null;
            if (parseJsonObject != null) {
                map = RawJsonUtils.valueAt(parseJsonObject, "style").castTo(Map.class, true);
            }
            // The requested modelClass is not checked; the MessengerViewModel is cast to T.
            return (T) new MessengerViewModel(context, new ConversationsLayout(context, map));
        }
        throw new IllegalStateException("Required value was null.".toString());
    }
}
