/*
 * Builds the new-group conversation view model for a navigation destination. create resolves a
 * Context2 from the destination's context and the root context, keeps it only if it is a
 * ProfileCollectionContext, and reads an optional style map from the destination's JSON params. It
 * pairs that context with a ReadOnlyChatLayout built from the same context and map. modelClass is
 * not consulted; the one view model type is cast to T.
 */
package app.conversation.newgroup;

import a0.v.c.Intrinsics;

import com.renmetix.androidcore.android.NavDestinationVariables;

import app.article.detail.ProfileCollectionContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.conversation.ReadOnlyChatLayout;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class NewGroupViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navDestinationVariables;
    public final RootContext rootContext;

    public NewGroupViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext) {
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
        // Any other Context2 type, or null, counts as absent and leads to the
        // IllegalStateException at the end of create.
        if (!(context instanceof ProfileCollectionContext)) {
            context = null;
        }
        ProfileCollectionContext profileCollectionContext = (ProfileCollectionContext) context;
        if (profileCollectionContext != null) {
            String params = this.navDestinationVariables.getParams();
            Map map = null;
            // With null params, or params that RawJsonUtils.parse returns null for, the style map
            // stays null. Otherwise map is the value under the style key, cast to Map.
            Map parseJsonObject = params != null ? RawJsonUtils.parse(params) : null;
            if (parseJsonObject != null) {
                map = RawJsonUtils.valueAt(parseJsonObject, "style").castTo(Map.class, true);
            }
            return (T) new app.messenger.group.create.NewGroupConversationViewModel(profileCollectionContext, new ReadOnlyChatLayout(profileCollectionContext, map));
        }
        throw new IllegalStateException("Required value was null.".toString());
    }
}
