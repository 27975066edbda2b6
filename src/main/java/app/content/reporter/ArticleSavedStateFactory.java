/*
 * Supplies EditPostViewModel instances tied to a SavedStateHandle, built from the current
 * navigation destination and the root context. The constructor checks its owner, destination
 * variables and root context for null and keeps the last two. Later, create combines them into a
 * Context2, parses the destination's JSON parameters, and passes both to the view model together
 * with the handle.
 */
package app.content.reporter;

import android.os.Bundle;

import a0.v.c.h;

import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import com.renmetix.androidcore.android.NavDestinationVariables;

import java.util.Map;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class ArticleSavedStateFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final NavDestinationVariables navDestinationVariables;
    public final RootContext             rootContext;

    public ArticleSavedStateFactory(androidx.savedstate.SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle, NavDestinationVariables navDestinationVariables, RootContext rootContext) {
        super(savedStateRegistryOwner, null);
        if (savedStateRegistryOwner == null) {
            h.g("owner");
            throw null;
        } else if (navDestinationVariables == null) {
            h.g("navDestinationVariables");
            throw null;
        } else if (rootContext != null) {
            this.navDestinationVariables = navDestinationVariables;
            this.rootContext = rootContext;
        } else {
            h.g("rootContext");
            throw null;
        }
    }

    /**
     * Called with a key, the requested class and a handle, each of which must be non-null. The
     * requested class is not consulted, so an EditPostViewModel is always returned, cast to T.
     */
    @Override
    public <T extends ViewModel> T create(String str, Class<T> cls, SavedStateHandle savedStateHandle) {
        Map map = null;
        if (str == null) {
            h.g("key");
            throw null;
        } else if (cls == null) {
            h.g("modelClass");
            throw null;
        } else if (savedStateHandle != null) {
            // Context2 resolution can yield null; that case skips the view model and ends in the
            // IllegalStateException below.
            Context2 context = Context2.factory.create(this.navDestinationVariables.getContext(), this.rootContext);
            if (context != null) {
                String params = this.navDestinationVariables.getParams();
                // Without a params string, the view model receives a null map rather than an empty
                // one.
                return (T) new EditPostViewModel(context, params != null ? RawJsonUtils.parse(params) : map, savedStateHandle);
            }
            throw new IllegalStateException("Required value was null.".toString());
        } else {
            h.g("handle");
            throw null;
        }
    }
}
