/*
 * Abstract data binding for the edit-post screen that exposes its root ConstraintLayout and
 * TableView and an EditPostViewModel field. Callers obtain an instance through inflate, while the
 * concrete subclass supplies setViewModel to store the model and refresh the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.reporter.EditPostViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.engine.table.TableView;

public abstract class FragmentEditPostBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TableView tableView;
    public EditPostViewModel viewModel;
    public FragmentEditPostBinding(Object _bindingComponent,
                                   View _root,
                                   int _localFieldCount,
                                   ConstraintLayout rootLayout,
                                   TableView tableView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tableView = tableView;
    }

    public static FragmentEditPostBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_edit_post with the default binding component; attachToRoot
        // decides whether the new view is added to root, and the cast holds only when that
        // layout's binding extends this class.
        return (FragmentEditPostBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_edit_post, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(EditPostViewModel viewModel);
}
