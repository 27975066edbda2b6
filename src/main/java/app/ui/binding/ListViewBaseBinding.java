/*
 * Holds the list view and the two model variables, a NikosBoxCell and an ArticleBoxItem, that
 * ListViewBinding reads when it binds.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.channel.cell.NikosBoxCell;
import app.ui.channel.thumb.ArticleBoxItem;

import com.renmetix.androidcore.content.index.NikosListView;

public abstract class ListViewBaseBinding extends ViewDataBinding {

    // FIELDS
    public final NikosListView listView;
    /**
     * Assigned by ListViewBinding.setVariable with id 1, and itemViewModel below with id 6.
     */
    public NikosBoxCell viewModel;
    public ArticleBoxItem itemViewModel;

    // LIFE CYCLE
    public ListViewBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               NikosListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

}
