/*
 * Binds a single image view from an ImageInsert container. When the container changes, the image
 * is looked up in the configuration of the container's data by that data's key and passed on with
 * the image view. No LiveData is observed, so a rebind happens only after setVariable or
 * invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.insert.image.ImageInsert;
import app.insert.image.PayloadInsert;
import app.theme.CardStyle;
import app.theme.LocalImageResource;

public class ImageInsertBinding extends SimpleItemBinding {

    public final ImageView imageView;
    /**
     * Bits: 1 container replaced, 4 full rebind; mask 5 covers both.
     */
    public long dirtyFlags;

    public ImageInsertBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ImageInsertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means there is no observer slot, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ImageView imageView2 = (ImageView) bindings[0];
        this.imageView = imageView2;
        imageView2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies mask 5 and rebinds the image.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            this.container = (ImageInsert) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 != variableId) {
            return false;
        } else {
            CardStyle card = (CardStyle) variable;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        LocalImageResource imageSrcContainerImage;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageInsert ldContainer = this.container;
        // A null container skips the lookup and leaves the image resource null.
        if ((dirtyFlags2 & 5) != 0 && ldContainer != null) {
            PayloadInsert data = ldContainer.data;
            imageSrcContainerImage = data.context.getConfig().getImage(data.getKey());
        } else {
            imageSrcContainerImage = null;
        }
        if ((dirtyFlags2 & 5) != 0) {
            // This also runs when the container is null, so a cleared container passes a null
            // image.
            e.d.a.b.c.q.d.x(this.imageView, imageSrcContainerImage, null);
        }
    }
}
