/*
 * Holds the bookmarks screen's views (a paged rows list, a search view and their container)
 * together with a BookmarkViewModel field, for a subclass that implements setViewModel. inflate
 * builds the views and the binding in one call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bookmarks.BookmarkViewModel;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedRowsView;

public abstract class BookmarksFragmentBinding extends ViewDataBinding {
    @NonNull
    public final PagedRowsView bookmarksList;
    public BookmarkViewModel viewModel;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final SearchView searchView;

    public BookmarksFragmentBinding(Object bindingComponent, View root, int localFieldCount, PagedRowsView bookmarksList, ConstraintLayout container, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.bookmarksList = bookmarksList;
        this.container = container;
        this.searchView = searchView;
    }

    /**
     * Inflates fragment_bookmarks through the default binding component. The cast assumes the
     * library maps that layout to a subclass of this type, and when attachToParent is true the
     * root is added to parent.
     */
    @NonNull
    public static BookmarksFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (BookmarksFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bookmarks, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable BookmarkViewModel viewModel);
}
