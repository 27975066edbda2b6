/*
 * Abstract binding base that only holds the ArticleImageItem bound as item; subclasses supply the
 * view logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.table.ArticleImageItem;

public abstract class ItemSummaryBinding extends ViewDataBinding {
    public ArticleImageItem item;

    public ItemSummaryBinding(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }
}
