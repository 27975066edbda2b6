/*
 * Handles a media-open message coming from the article page's script bridge. The handler takes the
 * article context from the web view and does nothing when there is none. When the payload names a
 * media item that is an image with a link, it logs and stops. In every other case it builds a
 * navigation bundle from the context and payload and opens the media viewer destination on the web
 * view's nav controller.
 */
package app.article;

import android.os.Bundle;
import android.util.Log;

import androidx.navigation.ViewKt;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.content.article.ArticleWebView;

import app.article.detail.ArticleContext;
import app.article.video.ImageMediaItem;
import app.article.video.MediaItem;
import app.content.navigation.ContentNavigation;
import app.json.RawJsonUtils;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaOpenHandler extends Lambda<Unit> implements Function1<Map<String, ? extends Object>, Unit> {
    public final MediaHandlerFactory owner;

    public MediaOpenHandler(MediaHandlerFactory factory) {
        super(1);
        this.owner = factory;
    }

    @Override
    public final Unit invoke(Map<String, ? extends Object> payload) {

        if (payload != null) {
            ArticleContext articleContext = this.owner.webView.getArticleContext();
            if (articleContext != null) {
                // The id arrives as text; Integer.parseInt throws NumberFormatException for
                // non-numeric values, which escapes this handler. With no mediaItemId the lookup
                // is skipped and navigation proceeds.
                String str = RawJsonUtils.valueAt(payload, "mediaItemId").castTo(String.class, true);
                if (str != null) {
                    int parseInt = Integer.parseInt(str);
                    Iterator<MediaItem> it = articleContext.getArticle().getMediaItems().iterator();

                    MediaItem mediaItem = null;
                    // Linear search for the first item whose id equals the parsed number; items
                    // with a null id never match, and when nothing matches the code falls through
                    // to navigation.
                    while (it.hasNext()) {
                        MediaItem next = it.next();
                        Integer num = next.id;
                        if (num != null && num.intValue() == parseInt) {
                            mediaItem = next;
                            break;
                        }
                    }

                    // Only linked images end here without opening the viewer; other media types
                    // and unlinked images continue.
                    if (mediaItem != null && (mediaItem instanceof ImageMediaItem) && ((ImageMediaItem) mediaItem).hasLink()) {
                        Log.w("ArticleWebView", "This ImageMediaItem has a link...not handling it");
                        return Unit.INSTANCE;
                    }
                }
                articleContext.getBookmarkAction();
                ArticleWebView view = this.owner.webView;
                // A null web view is reported as a null "onView" parameter and throws instead of
                // navigating.
                if (view != null) {
                    Bundle bundle = ContentNavigation.bundleFactory.create(articleContext, payload);
                    ViewKt.findNavController(view).navigate(R.id.mediaViewerFragment, bundle);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwParameterIsNullException("onView");
                throw null;
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("payload");
        throw null;
    }
}
