/*
 * Builds the agenda list view model from navigation arguments. create resolves the navigation
 * context against the root context and requires it to be a channel context. It parses the optional
 * params JSON with Moshi into a map and takes that map's "style" entry. It then wraps the channel
 * context and style in an AgendaList, which it hands to AgendaItemsListViewModel. The requested
 * model class is never consulted, so the cast to T holds only when that view model is what the
 * caller asked for.
 */
package app.agenda;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renmetix.androidcore.android.NavDestinationVariables;
import com.squareup.moshi.JsonAdapter;

import app.agenda2.AgendaList;
import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import java.io.IOException;
import java.util.Map;

import a0.v.c.Intrinsics;

public final class ArticleFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navArgs;

    public final RootContext rootContext;

    public ArticleFactory(NavDestinationVariables navDestinationVariables, RootContext rootContext) {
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

    /**
     * Any resolved context that is not a ChannelContext, including null, is turned into null here
     * and ends in the IllegalStateException at the bottom.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Context2 created = Context2.factory.create(this.navArgs.getContext(), this.rootContext);
        if (!(created instanceof ChannelContext)) {
            created = null;
        }
        ChannelContext channelContext = (ChannelContext) created;
        if (channelContext != null) {
            String params = this.navArgs.getParams();
            Map<String, Object> map = null;
            // With no params string the map and therefore the style stay null, and AgendaList is
            // built with a null style.
            if (params != null) {
                try {
                    JsonAdapter<Object> adapter = MoshiHelper.getMoshi().adapter(RawJsonUtils.mapType);
                    map = (Map<String, Object>) adapter.fromJson(params);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            Map<String, ? extends Object> style = null;
            if (map != null) {
                style = RawJsonUtils.valueAt(map, "style").castTo(Map.class, true);
            }

            AgendaList agendaList = new AgendaList(channelContext, style);
            return (T) new AgendaItemsListViewModel(channelContext, agendaList);
        }
        throw new IllegalStateException("Required value was null.".toString());
    }
}
