/*
 * Binds an ad cell to a single ImageView. It picks an image source from the cell's loader and
 * installs a click handler that forwards taps to the cell. setVariable with id 1 stores the cell
 * and sets dirty bit 1, invalidateAll sets bit 4, and executeBindings acts when either bit (mask
 * 5) is set. No observable fields are registered, so new loader data shows only after the cell is
 * set again or the binding is invalidated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.insert.ad.AdCell;
import app.insert.ad.AdInfo;
import app.insert.ad.AdNativeInsert;
import e.d.a.b.c.q.d;

public class ThumbnailBinding2 extends ThumbnailBinding {
    /**
     * executeBindings creates one ClickHandler per binding and afterwards only replaces its cell,
     * so the same listener object is reused across rebinds.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        public AdCell viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }
    }

    public ClickHandler clickHandler;
    /** The bound ad cell (variable 1). */
    public AdCell viewModel;
    public long dirtyFlags = -1L;

    public ThumbnailBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings finds one view, the ImageView at index 0, which the superclass receives as
        // image.
        super(bindingComponent, view, 0, ((ImageView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]));
        this.image.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AdCell cell = this.viewModel;
        long cellChanged = flags & 5L;
        ClickHandler handler = null;
        String imageSource = null;
        // The source is the cached ad's source when that ad exists and its source is non-null.
        // Otherwise it is the source of the current adLiveData value, which may itself be null.
        // With no cell, both the handler and the source stay null.
        if (cellChanged != 0L && cell != null) {
            AdInfo cachedAd = cell.loader.getCachedAd();
            String source;
            if (cachedAd != null && (source = cachedAd.source) != null) {
                imageSource = source;
            } else {
                AdInfo latestAd = (AdInfo) cell.loader.adLiveData.getValue();
                if (latestAd != null) {
                    imageSource = latestAd.source;
                }
            }
            handler = this.clickHandler;
            if (handler == null) {
                handler = new ClickHandler();
                this.clickHandler = handler;
            }

            handler.viewModel = cell;
        } else {
            imageSource = null;
        }

        // This runs whenever bit 1 or 4 is set, even with a null cell, so clearing the cell passes
        // a null handler and a null source on to the image.
        if (cellChanged != 0L) {
            d.H(this.image, handler);
            d.y(this.image, imageSource, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    /**
     * Id 1 stores the cell, sets bit 1, notifies property 1 and requests a rebind. Any id other
     * than 1 and 6 returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled = true;
        if (1 == variableId) {
            this.viewModel = (AdCell) object;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            AdNativeInsert adNativeInsert0 = (AdNativeInsert) object;
        }
        else {
            handled = false;
        }

        return handled;
    }
}
