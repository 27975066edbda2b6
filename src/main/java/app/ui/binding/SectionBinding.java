/*
 * Base binding with no view fields, only a KeyValueItem item variable for subclasses to fill.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.table.KeyValueItem;

public abstract class SectionBinding extends ViewDataBinding {

    public KeyValueItem item;

    public SectionBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
