/*
 * Base data binding for a zoomable image page with a caption. It holds three bindable variables: a
 * CardStyle, a MediaImagePage and a MediaViewerViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.media.MediaImagePage;
import app.media.MediaViewerViewModel;
import app.theme.CardStyle;

import com.ortiz.touchview.TouchImageView;

public abstract class ZoomImageBinding extends ViewDataBinding {
    public final TextView captionView;
    public CardStyle mediaModel;
    public MediaImagePage touchModel;
    public MediaViewerViewModel zoomModel;
    public final TouchImageView touchImageView;

    public ZoomImageBinding(Object obj, View view, int i, TouchImageView touchImageView2, TextView textView) {
        super(obj, view, i);
        this.touchImageView = touchImageView2;
        this.captionView = textView;
        // imageView holds the same TouchImageView as touchImageView, so both names reach one view.
        this.imageView = touchImageView2;
    }

    /** The zoomable image under the name the media page binding uses. */
    public final TouchImageView imageView;
}
