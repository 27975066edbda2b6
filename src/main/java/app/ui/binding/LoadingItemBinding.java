/*
 * Abstract data binding for a loading row that holds a progress bar, two text views and a mutable
 * ProgressItem slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.table.ProgressItem;

public abstract class LoadingItemBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final TextView valueText;
    public final TextView subtitleText;

    public ProgressItem item;

    /**
     * The first TextView argument is stored as valueText and the second as subtitleText, so
     * callers must keep that order.
     */
    public LoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.progressBar = progressBar;
        this.valueText = titleText;
        this.subtitleText = messageText;
    }
}
