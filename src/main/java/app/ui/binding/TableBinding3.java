/*
 * Pairs a TableView and a ProgressBar with a DetailViewModel field for a subclass to bind. The
 * constructor passes the root and the observed-field count to ViewDataBinding and keeps the two
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.wizard.step.DetailViewModel;
import com.renmetix.androidcore.engine.table.TableView;

public abstract class TableBinding3 extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TableView table;
    public DetailViewModel viewModel;

    public TableBinding3(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TableView table) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.table = table;
    }
}
