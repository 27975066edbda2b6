/*
 * Abstract binding that exposes a table section field and requires subclasses to implement setItem
 * to bind one.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.table.TableSection;

public abstract class ItemBinding4 extends ViewDataBinding {

    public ItemBinding4(Object component, View root, int fieldCount) {
        super(component, root, fieldCount);
    }

    public abstract void setItem(TableSection item);

    public TableSection item;
}
