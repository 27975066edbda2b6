/*
 * Base binding holding one image view and an AdCell item variable; subclasses supply the image
 * view already looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.insert.ad.AdCell;

public abstract class ThumbnailBinding extends ViewDataBinding {
    public final ImageView image;

    public AdCell item;

    public ThumbnailBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.image = imageView;
    }
}
