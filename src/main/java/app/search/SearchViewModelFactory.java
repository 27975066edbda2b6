/*
 * Builds the ArticleListViewModel for a search channel. The destination's context string and the
 * root context are resolved into a Context2 and wrapped with the search channel in a
 * ChannelContext. The destination's JSON parameters supply a style map for the SearchEmptyState.
 * All three constructor arguments must be non-null, and the requested class is ignored, so each
 * call returns an ArticleListViewModel.
 */
package app.search;

import a0.v.c.h;

import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.article.entity.Channel;
import app.empty.SearchEmptyState;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import com.renmetix.androidcore.android.NavDestinationVariables;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navDestinationVariables;
    public final RootContext             rootContext;
    public final Channel searchChannel;

    public SearchViewModelFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext, Channel channel) {
        if (navDestinationVariables == null) {
            h.g("navDestinationVariables");
            throw null;
        } else if (rootContext == null) {
            h.g("rootContext");
            throw null;
        } else if (channel != null) {
            this.navDestinationVariables = navDestinationVariables;
            this.rootContext = rootContext;
            this.searchChannel = channel;
        } else {
            h.g("searchChannel");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Context2 context = Context2.factory.create(this.navDestinationVariables.getContext(), this.rootContext);
        if (context != null) {
            ChannelContext channelContext = new ChannelContext(this.searchChannel, context);
            String params = this.navDestinationVariables.getParams();
            Map map = null;
            Map parsed = RawJsonUtils.parse(params);
            // When parsing yields no map, style stays null and SearchEmptyState is built with a
            // null style.
            Map style = parsed != null ? (Map) RawJsonUtils.valueAt(parsed, "style").castTo(Map.class, true) : map;
            return (T) new ArticleListViewModel(channelContext, new SearchEmptyState(context, style));
        }
        // Reached only when Context2 resolution returns null, so no channel context or view model
        // is created.
        throw new IllegalStateException("Required value was null.".toString());
    }
}
