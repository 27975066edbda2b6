/*
 * Base data binding for the comments fragment layout. It exposes the list, input, refresh and
 * empty-state views, holds the CommentsViewModel variable and provides a static inflate for that
 * layout. Five views are reachable under two field names each, and the constructor assigns both
 * names the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.comments.viewmodel.CommentsViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

public abstract class CommentsFragmentBinding extends ViewDataBinding {
    public final ImageView emptyImageView;
    public final View emptyView;
    public final EditText input;
    public final ConstraintLayout layout;
    public CommentsViewModel commentsModel;
    public final ProgressBar progressBar;
    public final PagedGridView recyclerView;
    public final SwipeRefreshLayout swipeLayout;
    public final View topBorderButton;

    public abstract void setModel(CommentsViewModel commentsViewModel);

    /**
     * Argument order matters: the View right after the ImageView becomes emptyView and the last
     * View becomes topBorderButton, so a subclass must keep this order.
     */
    public CommentsFragmentBinding(Object obj, View view, int i, PagedGridView pagedGridView, EditText editText, ConstraintLayout constraintLayout, ProgressBar progressBar2, ImageView imageView, View view2, SwipeRefreshLayout swipeRefreshLayout, View view3) {
        super(obj, view, i);
        this.recyclerView = pagedGridView;
        this.input = editText;
        this.layout = constraintLayout;
        this.progressBar = progressBar2;
        this.emptyImageView = imageView;
        this.emptyView = view2;
        this.swipeLayout = swipeRefreshLayout;
        this.topBorderButton = view3;
        // Each alias points at the same object as its counterpart, so either name reaches the same
        // view.
        this.inputField = editText;
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.refreshLayout = swipeRefreshLayout;
        this.overlayView = view3;
    }

    /**
     * Inflates fragment_comments with the default binding component. The cast holds only if that
     * layout's binding extends this class, and z decides whether the inflated view is attached to
     * viewGroup.
     */
    public static CommentsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (CommentsFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_comments, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    // The same views under the names the comments layout's binding uses.
    public final EditText inputField;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final SwipeRefreshLayout refreshLayout;
    public final View overlayView;
}
