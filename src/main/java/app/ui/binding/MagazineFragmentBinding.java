/*
 * Abstract data binding for the magazine screen that exposes a paged grid inside a
 * swipe-to-refresh container. It carries a MagazineViewModel, and setViewModel is abstract, so its
 * body belongs to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.magazine.MagazineViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

public abstract class MagazineFragmentBinding extends ViewDataBinding {

    public final PagedGridView gridView;
    public final SwipeRefreshLayout swipeRefresh;

    public MagazineViewModel viewModel;
    public abstract void setViewModel(MagazineViewModel magazineViewModel);
    /**
     * Inflates fragment_magazine with the default binding component; the cast succeeds only if
     * that layout's binding class extends this type.
     */
    public static MagazineFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MagazineFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_magazine, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Views are stored in the order given: the paged grid first, then the refresh layout.
     */
    public MagazineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, PagedGridView gridView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.gridView = gridView;
        this.swipeRefresh = refreshLayout;
    }
}
