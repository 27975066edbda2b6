/*
 * Builds the new-conversation view model for a navigation destination: the destination's context
 * is resolved against the root context and must be a profile collection, the optional "style"
 * object is read from the destination's JSON params, and the two produce a ProfileList that is
 * passed with the context to NewConversationItem.
 */
package app.conversation.newconversation;

import app.article.detail.ProfileCollectionContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;
import app.profiles2.ProfileList;

import com.renmetix.androidcore.android.NavDestinationVariables;

import java.util.Map;

import a0.v.c.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class NewConversationFactory implements ViewModelProvider.Factory {

    public final NavDestinationVariables navDestinationVariables;

    public final RootContext rootContext;

    public NewConversationFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext) {
        if (navDestinationVariables == null) {
            Intrinsics.g("navDestinationVariables");
            throw null;
        } else if (rootContext == null) {
            Intrinsics.g("rootContext");
            throw null;
        } else {
            this.navDestinationVariables = navDestinationVariables;
            this.rootContext = rootContext;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Whatever modelClass asks for, a NewConversationItem is returned cast to T, so a mismatch
        // shows up only where the caller uses it.
        Context2 resolvedContext = Context2.Factory.create(this.navDestinationVariables.getContext(), this.rootContext);
        ProfileCollectionContext context = resolvedContext instanceof ProfileCollectionContext
                ? (ProfileCollectionContext) resolvedContext : null;
        if (context != null) {
            String params = this.navDestinationVariables.getParams();
            Map map = null;
            // Null params leave both map and style null, so ProfileList is built with a null
            // style.
            if (params != null) {
                map = RawJsonUtils.parse(params);
            }

            Map style = map;
            if (map != null) {
                style = RawJsonUtils.valueAt(map, "style").castTo(Map.class, true);
            }

            ProfileList style2 = new ProfileList(context, style);
            return (T) new NewConversationItem(context, style2);
        } else {
            // Thrown for a null context or one of any other type.
            throw new IllegalStateException("Required value was null.".toString());
        }
    }
}
