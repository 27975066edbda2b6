/*
 * Binds one media page to its view binding by passing the viewer fragment, the binding and the
 * item to MediaViewerFragment.bindVariables. The fragment is reached through the config's
 * bindings. The third argument is ignored; a null binding or item leads to a helper call followed
 * by throw null.
 */
package app.media;

import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.content.mediaviewer.MediaViewerFragment;

public final class MediaViewerBinder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function3<ViewDataBinding, MediaImagePage, MediaImagePage, kotlin.Unit> {
    public final MediaViewerAdapterConfig config;

    public MediaViewerBinder(MediaViewerAdapterConfig mediaViewerAdapterConfig) {
        super(3);
        this.config = mediaViewerAdapterConfig;
    }

    @Override // a0.v.b.q
    public kotlin.Unit invoke(ViewDataBinding viewDataBinding, MediaImagePage mediaImagePage, MediaImagePage mediaImagePage2) {
        ViewDataBinding viewDataBinding2 = viewDataBinding;
        MediaImagePage mediaImagePage3 = mediaImagePage;
        if (viewDataBinding2 == null) {
            a0.v.c.h.g("binding");
            throw null;
        } else if (mediaImagePage3 != null) {
            MediaViewerFragment.bindVariables(this.config.bindings.fragment, viewDataBinding2, mediaImagePage3);
            return kotlin.Unit.INSTANCE;
        } else {
            a0.v.c.h.g("item");
            throw null;
        }
    }
}
