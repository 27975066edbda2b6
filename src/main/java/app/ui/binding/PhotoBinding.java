/*
 * Binds an ImageItem to a two-view layout by passing its image URL to the thumbnail view. Setting
 * the item through setVariable marks bit 1 and requests a rebind. executeBindings runs the URL
 * update whenever bit 1 or the full-rebind bit 2 is set. No observable sources are registered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.table.ImageItem;

public class PhotoBinding extends HeaderBinding2 {
    /**
     * Bit 1 means the viewModel was set; bit 2 means a full rebind.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout container;
    public final ImageView thumbnail;

    public PhotoBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private PhotoBinding(DataBindingComponent component, View view, Object[] bindings) {
        // An observable slot count of 0 means nothing here is observed, which is why onFieldChange
        // returns false.
        super(component, view, 0);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough because the only mask tested, 3, includes it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        if (1 == i) {
            // Stored in the inherited viewModel field; any id other than 1 returns false.
            this.viewModel = (ImageItem) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock so that a change during binding
            // triggers another pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageItem imageItem = this.viewModel;
        String str = null;
        // Mask 3 covers both bits; a null item passes a null URL to the thumbnail.
        if ((j & 3) != 0) {
            if (imageItem != null) {
                str = imageItem.getImageUrl();
            }
        }
        if ((j & 3) != 0) {
            e.d.a.b.c.q.d.y(this.thumbnail, str, null, null, null, null);
        }
    }
}
