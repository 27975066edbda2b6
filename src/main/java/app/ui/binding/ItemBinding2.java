/*
 * Base binding with no view fields, only a ButtonTableItem model variable for subclasses to fill.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.table.ButtonTableItem;

public abstract class ItemBinding2 extends ViewDataBinding {

    public ButtonTableItem model;

    public ItemBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
