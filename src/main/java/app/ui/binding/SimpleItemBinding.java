/*
 * Abstract binding base with one variable, an ImageInsert named container, and no views of its
 * own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insert.image.ImageInsert;

public abstract class SimpleItemBinding extends ViewDataBinding {
    public ImageInsert container;

    public SimpleItemBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
