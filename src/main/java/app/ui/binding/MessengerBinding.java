/*
 * Holds the messenger screen's paged rows view, floating action button, content frame and
 * swipe-refresh layout with its MessengerViewModel, and inflates that layout; a subclass supplies
 * setViewModel and the binding logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.messenger.MessengerViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedRowsView;

public abstract class MessengerBinding extends ViewDataBinding {

    // FIELDS
    public final FloatingActionButton fab;
    public final FrameLayout contentFrame;
    public final PagedRowsView rowsView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Public and mutable; null until assigned.
     */
    public MessengerViewModel viewModel;

    // LIFE CYCLE
    public MessengerBinding(Object bindingComponent, View root, int localFieldCount,
                            PagedRowsView rowsView,
                            FloatingActionButton fab, FrameLayout contentFrame,
                            SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rowsView = rowsView;
        this.fab = fab;
        this.contentFrame = contentFrame;
        this.refreshLayout = refreshLayout;
    }

    // ACCESS
    public abstract void setViewModel(MessengerViewModel messengerViewModel);

    // STATE
    public static MessengerBinding inflate(LayoutInflater inflateParent,
                                           ViewGroup inflateRoot, boolean attachToRoot) {
        // Inflates fragment_messenger with the default binding component and casts the result to
        // this type, throwing ClassCastException if that layout binds to another class;
        // attachToRoot works as in LayoutInflater.
        return (MessengerBinding) ViewDataBinding.inflateInternal(inflateParent, R.layout.fragment_messenger,
                inflateRoot, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
