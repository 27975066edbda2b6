/*
 * Declares the binding for the search fragment layout. It holds the layout's app bar, toolbar,
 * SearchView and PagedGridView, and subclasses must accept an ArticleListViewModel. Callers get an
 * instance through inflate, which inflates R.layout.fragment_search with the default binding
 * component and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.search.ArticleListViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

public abstract class SearchFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final PagedGridView gridView;
    public ArticleListViewModel viewModel;
    public final Toolbar toolbar;
    public final SearchView searchView;

    public SearchFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, PagedGridView gridView, Toolbar toolbar, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.gridView = gridView;
        this.toolbar = toolbar;
        this.searchView = searchView;
    }

    /**
     * The cast throws ClassCastException if the binding the layout produces is not a
     * SearchFragmentBinding. When attachToParent is true, the root is added to parent.
     */
    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ((SearchFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, parent, attachToParent, DataBindingUtil.getDefaultComponent()));
    }

    public abstract void setViewModel(ArticleListViewModel viewModel);
}
