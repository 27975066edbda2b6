package app.media;

import com.renmetix.androidcore.content.mediaviewer.MediaViewerFragment;

/** What the media viewer's page adapter binds each page to: the fragment (and through it its view model). */
public final class MediaViewerBindings {
    /**
     * Pages reach the view model only through this fragment.
     */
    public final MediaViewerFragment fragment;

    public MediaViewerBindings(MediaViewerFragment fragment) {
        this.fragment = fragment;
    }
}
