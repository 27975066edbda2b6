/*
 * Creates the edit-group-properties view model with a SavedStateHandle: the destination's context
 * is resolved against the root context, must be a conversation scope, and is paired with a
 * TopBarScreen styled from the optional "style" object in the destination's JSON params. The
 * handle goes straight to EditGroupConversationPropertiesViewModel, so that model can keep its
 * state through the owner's saved-state registry.
 */
package app.conversation.group.edit;

import android.os.Bundle;

import app.article.detail.Context2;
import app.article.detail.ConversationScope;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;
import app.navbar.TopBarScreen;

import com.renmetix.androidcore.android.NavDestinationVariables;

import java.util.Map;

import a0.v.c.Intrinsics;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class GroupMembersSavedStateFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    public final NavDestinationVariables navVariables;

    public final RootContext rootContext;

    public GroupMembersSavedStateFactory(androidx.savedstate.SavedStateRegistryOwner owner, Bundle defaultArgs, NavDestinationVariables navVariables, RootContext rootContext) {
        // The superclass gets the owner and null default arguments; Java requires this call before
        // the null checks below.
        super(owner, (Bundle)null);
        if (owner == null) {
            Intrinsics.g("owner");
            throw null;
        } else if (navVariables == null) {
            Intrinsics.g("navDestinationVariables");
            throw null;
        } else if (rootContext == null) {
            Intrinsics.g("rootContext");
            throw null;
        } else {
            this.navVariables = navVariables;
            this.rootContext = rootContext;
        }
    }

    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        if (key == null) {
            Intrinsics.g("key");
            throw null;
        } else if (modelClass == null) {
            Intrinsics.g("modelClass");
            throw null;
        } else if (handle == null) {
            Intrinsics.g("handle");
            throw null;
        } else {
            // key and modelClass are only null-checked; every call yields the same view model type
            // cast to T.
            Object resolvedContext = Context2.Factory.create(this.navVariables.getContext(), this.rootContext);
            if (!(resolvedContext instanceof ConversationScope)) {
                resolvedContext = null;
            }
            ConversationScope context = (ConversationScope)resolvedContext;
            if (context != null) {
                String params = this.navVariables.getParams();
                Map map = null;
                if (params != null) {
                    map = RawJsonUtils.parse(params);
                }

                // Missing params leave style null for the top bar.
                Map style = map;
                if (map != null) {
                    style = RawJsonUtils.valueAt(map, "style").castTo(Map.class, true);
                }

                TopBarScreen topBar = new TopBarScreen(context, style);
                return (T) (new EditGroupConversationPropertiesViewModel(context, topBar, handle));
            } else {
                // Reached when the resolved context is null or not a ConversationScope.
                throw new IllegalStateException("Required value was null.".toString());
            }
        }
    }
}
