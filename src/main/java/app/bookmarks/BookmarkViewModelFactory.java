/*
 * Builds a BookmarkViewModel for a navigation destination. It resolves the destination's context
 * against the root context and requires that context to be a ChannelContext. It then reads an
 * optional style map from the destination's JSON params into a BookmarksLayout.
 */
package app.bookmarks;

import a0.v.c.Intrinsics;
import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.article.detail.RootContext;
import app.empty.BookmarksLayout;
import app.json.MoshiHelper;
import app.json.RawJsonUtils;
import com.renmetix.androidcore.android.NavDestinationVariables;
import java.util.Map;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class BookmarkViewModelFactory implements ViewModelProvider.Factory {
    public final NavDestinationVariables destinationVariables;
    public final RootContext rootContext;

    @Override public <T extends ViewModel> T create(Class<T> modelClass) {
        Context2 created = Context2.factory.create(destinationVariables.getContext(), rootContext);
        // Any other Context2, or null, ends in IllegalStateException, because the bookmarks screen
        // needs a channel.
        ChannelContext channelContext = (created instanceof ChannelContext) ? (ChannelContext)created : null;
        if (channelContext == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        String string = destinationVariables.getParams();

        Map qMap = null;
        // Without params the style stays null; with params it is read from their style key.
        if (string != null) {
            qMap = RawJsonUtils.parse(string);
        }
        Map qMap3 = (qMap != null) ? (Map)RawJsonUtils.valueAt(qMap, "style").castTo(Map.class, true) : null;

        BookmarksLayout bookmarksLayout =  new BookmarksLayout(channelContext, qMap3);
        // modelClass is not consulted; a BookmarkViewModel is returned cast to T whatever class
        // was requested.
        return (T) new BookmarkViewModel(channelContext, bookmarksLayout);
    }

    public BookmarkViewModelFactory(NavDestinationVariables navDestinationVariables,
            RootContext rootContext) {
        if (navDestinationVariables == null) {
            Intrinsics.throwParameterIsNullException("navDestinationVariables");
            throw null;
        }
        if (rootContext == null) {
            Intrinsics.throwParameterIsNullException("rootContext");
            throw null;
        }
        this.destinationVariables = navDestinationVariables;
        this.rootContext = rootContext;
    }
}
