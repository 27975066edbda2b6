/*
 * Creates MediaViewerViewModel for a navigation destination by resolving its context against the
 * root context and parsing the optional params string as JSON into a map. Both constructor
 * arguments must be non-null.
 */
package app.media;

import com.renmetix.androidcore.android.NavDestinationVariables;

import app.article.detail.ArticleContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MediaViewerViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navVariables;
    public final RootContext rootContext;

    public MediaViewerViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext2) {
        // Each null argument leads to a helper call followed by throw null, so a factory is never
        // built with a missing value.
        if (navDestinationVariables == null) {
            a0.v.c.h.g("navDestinationVariables");
            throw null;
        } else if (rootContext2 != null) {
            this.navVariables = navDestinationVariables;
            this.rootContext = rootContext2;
        } else {
            a0.v.c.h.g("rootContext");
            throw null;
        }
    }

    @Override // w.r.q0.b
    public <T extends ViewModel> T create(Class<T> cls) {
        Context2 contentContext = Context2.factory.create(this.navVariables.getContext(), this.rootContext);
        // Any non-null context passes this check. The cast to ArticleContext below then throws
        // ClassCastException for a context of any other type.
        if (contentContext == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        String params = this.navVariables.getParams();
        // Absent params give a null map. getItems turns that into no pages, and getTargetIndex
        // into index 0.
        Map map = params != null ? RawJsonUtils.parse(params) : null;
        return (T) new MediaViewerViewModel((ArticleContext) contentContext, map);
    }
}
