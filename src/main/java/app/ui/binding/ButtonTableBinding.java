/*
 * Base data binding for a table card with a title, subtitle, action button and progress bar. It
 * holds two bindable variables: mTableModel as an ExpandableInsert and tableState as a
 * PollInsertStyle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.insert.poll.ExpandableInsert;
import app.insert.poll.PollInsertStyle;

import com.renmetix.androidcore.engine.table.TableView;

public abstract class ButtonTableBinding extends ViewDataBinding {
    public final Button actionButton;
    public ExpandableInsert mTableModel;
    public PollInsertStyle tableState;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TableView tableView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Views arrive by position: the first TextView becomes titleView and the second subtitleView.
     * The int is passed on as the binding's observable field count.
     */
    public ButtonTableBinding(Object obj, View view, int i, TextView textView, Button button, ConstraintLayout constraintLayout, ProgressBar progressBar2, TableView tableView2, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.actionButton = button;
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar2;
        this.tableView = tableView2;
        this.subtitleView = textView2;
    }
}
