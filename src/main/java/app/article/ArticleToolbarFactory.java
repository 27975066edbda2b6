/*
 * Creates the ArticleToolbar view model for an article detail destination. create resolves the
 * navigation context against the root context and requires an ArticleContext; otherwise it throws
 * IllegalStateException. The optional params JSON is parsed with Moshi into a map, and the map's
 * "style" entry becomes the properties of a new ArticleDetailPage. That page and the context are
 * passed to ArticleToolbar. The model class argument is ignored, so the cast to T holds only when
 * ArticleToolbar is what was requested.
 */
package app.article;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renmetix.androidcore.android.NavDestinationVariables;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.article.detail.ArticleContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import java.io.IOException;
import java.util.Map;

import a0.v.c.Intrinsics;

public final class ArticleToolbarFactory implements ViewModelProvider.Factory {

    public final NavDestinationVariables navArgs;
    public final RootContext rootContext;

    public ArticleToolbarFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext) {
        if (navDestinationVariables == null) {
            Intrinsics.throwParameterIsNullException("navDestinationVariables");
            throw null;
        } else if (rootContext != null) {
            this.navArgs = navDestinationVariables;
            this.rootContext = rootContext;
        } else {
            Intrinsics.throwParameterIsNullException("rootContext");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Context2 created = Context2.Factory.create(this.navArgs.getContext(), this.rootContext);
        Map<String, Object> map;
        if (!(created instanceof ArticleContext)) {
            created = null;
        }
        ArticleContext articleContext = (ArticleContext) created;
        if (articleContext != null) {
            String params = this.navArgs.getParams();
            Map<String, ? extends Object> map2;
            // Without params both maps stay null and the page is built with null properties, so
            // every style lookup falls back to the toolbar's defaults.
            if (params != null) {
                try {
                    Moshi moshi = MoshiHelper.getMoshi();
                    JsonAdapter<Object> adapter = moshi.adapter(RawJsonUtils.mapType);
                    map = (Map<String, Object>) adapter.fromJson(params);
                } catch (IOException e) {
                    // A params string Moshi cannot parse is rethrown unchecked and aborts
                    // creation.
                    throw new RuntimeException(e);
                }
            } else {
                map = null;
            }

            map2 = null;
            if (map != null) {
                map2 = RawJsonUtils.valueAt(map, "style").castTo(Map.class, true);
            }
            ArticleToolbar createdObject = new ArticleToolbar(articleContext, new ArticleDetailPage(articleContext, map2));
            return (T) createdObject;
        }
        throw new IllegalStateException("Required value was null.".toString());
    }
}
