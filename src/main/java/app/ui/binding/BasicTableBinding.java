/*
 * Holds the progress bar, table view and BasicTableViewModel of the basic table screen and
 * inflates that layout; a subclass supplies setViewModel and the binding logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.form.options.BasicTableViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.engine.table.TableView;

public abstract class BasicTableBinding extends ViewDataBinding {

    // FIELDS
    public final ProgressBar progressBar;
    public BasicTableViewModel viewModel;
    public final TableView tableView;

    // LIFE CYCLE
    public BasicTableBinding(Object bindingComponent, View root, int localFieldCount,
                             ProgressBar progressBar, TableView tableView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.tableView = tableView;
    }

    // ACCESS
    public abstract void setViewModel(BasicTableViewModel basicTableViewModel);

    // STATE
    public static BasicTableBinding inflate(LayoutInflater inflateParent,
                                            ViewGroup inflateRoot, boolean attachToRoot) {
        // Inflates fragment_basic_table with the default binding component and casts the result,
        // so it throws ClassCastException if that layout's binding is not a BasicTableBinding.
        // attachToRoot behaves as in LayoutInflater.
        return (BasicTableBinding) ViewDataBinding.inflateInternal(inflateParent, R.layout.fragment_basic_table,
                inflateRoot, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
