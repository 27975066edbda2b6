/*
 * Base data binding that pairs a progress bar with a table view and uses a WizardStep as its
 * itemsModel variable; both views are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.wizard.WizardStep;

import com.renmetix.androidcore.engine.table.TableView;

public abstract class LoadingTableBinding extends ViewDataBinding {
    public WizardStep itemsModel;
    public final ProgressBar progressBar;
    public final TableView tableView;

    public LoadingTableBinding(Object obj, View view, int i, ProgressBar progressBar2, TableView tableView2) {
        super(obj, view, i);
        this.progressBar = progressBar2;
        this.tableView = tableView2;
    }
}
