/*
 * Creates TicketViewModel for a ticket destination. create resolves the navigation context against
 * the root context and requires a ChannelContext; otherwise it throws IllegalStateException. The
 * optional params JSON is parsed with Moshi, and the whole map is passed to the view model, which
 * itself reads "style" and "qrCodeText" from it. Unlike the article factories, no style entry is
 * extracted here. The model class argument is ignored.
 */
package app.ticket;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renmetix.androidcore.android.NavDestinationVariables;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;

import java.io.IOException;
import java.util.Map;

import a0.v.c.Intrinsics;

public final class TicketViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables navArgs;
    public final RootContext rootContext;

    public TicketViewModelFactory(NavDestinationVariables navArgs, RootContext rootContext) {
        if (navArgs == null) {
            Intrinsics.throwParameterIsNullException("navDestinationVariables");
            throw null;
        } else if (rootContext != null) {
            this.navArgs = navArgs;
            this.rootContext = rootContext;
        } else {
            Intrinsics.throwParameterIsNullException("rootContext");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        ChannelContext channelContext;
        Map<String, Object> map;
        Context2 created = Context2.Factory.create(this.navArgs.getContext(), this.rootContext);

        if (!(created instanceof ChannelContext)) {
            created = null;
        }
        channelContext = (ChannelContext) created;

        if (channelContext != null) {
            String params = this.navArgs.getParams();

            // With no params the map is null, so the view model later builds its style from null
            // properties and returns a null QR code.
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
            return (T) new TicketViewModel(channelContext, map);
        } else {
            throw new IllegalStateException("Required value was null.".toString());
        }
    }

}
