/*
 * Abstract binding for the people-finder screen. It captures six views (the two fast-scroll views,
 * a paged grid, a search view, an empty-state label and a swipe-refresh layout) together with a
 * bindable PeopleFinderViewModel presenter. The presenter setter is left to a subclass, and a
 * static inflate method creates the binding from fragment_people_finder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmetix.albertschweitzer.R;

public abstract class PeopleFinderBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final com.reddit.indicatorfastscroll.FastScrollerView fastScroller;
    @NonNull
    public final com.reddit.indicatorfastscroll.FastScrollerThumbView fastScrollerThumb;
    @NonNull
    public final com.renmetix.androidcore.grid.PagedRowsView grid;
    @NonNull
    public final android.widget.TextView emptyLabel;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    // variables
    @Bindable
    public app.profiles.list.PeopleFinderViewModel presenter;

    /**
     * The parameter order differs from the field order: searchView comes before emptyLabel here. A
     * subclass must pass the views in this parameter order, or the two fields receive each other's
     * views and the first typed access fails with a ClassCastException.
     */
    public PeopleFinderBinding2(Object _bindingComponent, View _root, int localFieldCount
        , com.reddit.indicatorfastscroll.FastScrollerView fastScroller
        , com.reddit.indicatorfastscroll.FastScrollerThumbView fastScrollerThumb
        , com.renmetix.androidcore.grid.PagedRowsView grid
        , androidx.appcompat.widget.SearchView searchView
        , android.widget.TextView emptyLabel
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.fastScroller = fastScroller;
        this.fastScrollerThumb = fastScrollerThumb;
        this.grid = grid;
        this.emptyLabel = emptyLabel;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * The implementing subclass decides how the presenter is stored and when a rebind is
     * requested.
     */
    public abstract void setPresenter(@Nullable app.profiles.list.PeopleFinderViewModel Presenter);

    @NonNull
    public static PeopleFinderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The cast fails unless fragment_people_finder's
        // binding class extends this type.
        return (PeopleFinderBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_people_finder, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
