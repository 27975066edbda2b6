/*
 * Creates the ConversationViewModel for a navigation destination, with the SavedStateHandle
 * supplied by the AndroidX saved-state factory base class. create resolves a Context2 from the
 * destination's context and the root context and requires it to be a ConversationScope. It reads
 * an optional style map from the destination's JSON params and builds a ChatLayout from the scope
 * and that map.
 */
package app.conversation.paging;

import a0.v.c.Intrinsics;

import android.os.Bundle;

import app.article.detail.ConversationScope;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.conversation.ChatLayout;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import com.renmetix.androidcore.android.NavDestinationVariables;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

public final class SavedStateConversationViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final NavDestinationVariables navDestinationVariables;
    public final RootContext rootContext;

    public SavedStateConversationViewModelFactory(androidx.savedstate.SavedStateRegistryOwner owner, Bundle bundle, NavDestinationVariables navDestinationVariables, RootContext rootContext) {
        super(owner, (Bundle) null);
        // owner, navDestinationVariables and rootContext must be non-null; each null case passes
        // its name to Intrinsics.g, then throw null.
        if (owner == null) {
            Intrinsics.g("owner");
            throw null;
        } else if (navDestinationVariables == null) {
            Intrinsics.g("navDestinationVariables");
            throw null;
        } else if (rootContext != null) {
            this.navDestinationVariables = navDestinationVariables;
            this.rootContext = rootContext;
        } else {
            Intrinsics.g("rootContext");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // key, modelClass and handle must all be non-null before any context is resolved.
        if (key == null) {
            Intrinsics.g("key");
            throw null;
        } else if (modelClass == null) {
            Intrinsics.g("modelClass");
            throw null;
        } else if (handle != null) {
            Context2 context = Context2.Factory.create(this.navDestinationVariables.getContext(), this.rootContext);
            // Any other Context2 type is dropped to null, which ends in the IllegalStateException
            // below.
            if (!(context instanceof ConversationScope)) {
                context = null;
            }
            ConversationScope conversationScope = (ConversationScope) context;
            if (conversationScope != null) {
                String params = this.navDestinationVariables.getParams();
                Map map = null;
                // Null params, or params that parse to null, leave the style map null. Otherwise
                // map is the value under the style key, cast to Map.
                Map parseJsonObject = params != null ? RawJsonUtils.parse(params) : null;
                if (parseJsonObject != null) {
                    map = RawJsonUtils.valueAt(parseJsonObject, "style").castTo(Map.class, true);
                }
                // The handle goes into the view model so its saved state survives process
                // recreation. modelClass is not consulted, and the result is cast to T.
                return (T) new ConversationViewModel(conversationScope, new ChatLayout(conversationScope, map), handle);
            }
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            Intrinsics.g("handle");
            throw null;
        }
    }
}
