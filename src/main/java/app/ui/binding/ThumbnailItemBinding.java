/*
 * Holds the icon, title and subtitle views of a magazine thumbnail together with a
 * MagazineViewModel in mViewModel. Storing and applying the model through setViewModel is left to
 * a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.magazine.MagazineViewModel;

public abstract class ThumbnailItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    public MagazineViewModel mViewModel;

    public ThumbnailItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ConstraintLayout container, TextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable MagazineViewModel viewModel);
}
