/*
 * Singleton function that returns a media page's layoutId as an Integer. MediaViewerAdapterConfig
 * wraps it in a BindingAdapter as the adapter's payload function. A null page leads to a helper
 * call followed by throw null.
 */
package app.media;

public final class MediaItemIdSelector extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function1<MediaImagePage, Integer> {

    public static final MediaItemIdSelector instance = new MediaItemIdSelector();

    public MediaItemIdSelector() {
        super(1);
    }

    @Override // a0.v.b.l_2
    public Integer invoke(MediaImagePage mediaImagePage) {
        MediaImagePage mediaImagePage2 = mediaImagePage;
        if (mediaImagePage2 != null) {
            return Integer.valueOf(mediaImagePage2.layoutId);
        }
        a0.v.c.h.f();
        throw null;
    }
}
