/*
 * Declares the binding for the index fragment layout. It holds the layout's StandardGridView and
 * SwipeRefreshLayout, and subclasses must accept an IndexViewModel. The static inflate inflates
 * R.layout.fragment_index through ViewDataBinding.inflateInternal with the default binding
 * component and casts the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.content.index.IndexViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.StandardGridView;

public abstract class IndexFragmentBinding extends ViewDataBinding {
    public IndexViewModel viewModel;
    public final StandardGridView gridView;
    public final SwipeRefreshLayout refreshLayout;

    public IndexFragmentBinding(Object bindingComponent, View root, int localFieldCount, StandardGridView gridView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * When attachToParent is true, the inflated root is added to parent. The cast throws
     * ClassCastException if the binding the layout produces is not an IndexFragmentBinding.
     */
    public static IndexFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ((IndexFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_index, parent, attachToParent, DataBindingUtil.getDefaultComponent()));
    }

    public abstract void setViewModel(IndexViewModel viewModel);
}
