/*
 * Abstract base for the agenda list layout's binding. It holds the swipe layout, the paged grid
 * and the view model, while subclasses supply setViewModel and the binding logic. inflate creates
 * the binding from fragment_agenda_items_list with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.agenda.AgendaItemsListViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

public abstract class AgendaItemsListBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final PagedGridView gridView;
    public AgendaItemsListViewModel viewModel;

    public static AgendaItemsListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The cast relies on the binding generated for this layout extending this class.
        return (AgendaItemsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_agenda_items_list, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public AgendaItemsListBinding(Object dataBindingComponent, View root, int localFieldCount, PagedGridView pagedGridView, SwipeRefreshLayout swipeRefreshLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.gridView = pagedGridView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(AgendaItemsListViewModel agendaItemsListViewModel);
}
