/*
 * Base data binding for a single progress bar driven by a CoreApplicationModel. Subclasses
 * implement setViewModel, and getViewModel returns whatever was last stored in mViewModel, or null
 * before any set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.core.CoreApplicationModel;

public abstract class ProgressBarBinding extends ViewDataBinding {
    public CoreApplicationModel mViewModel;
    public final ProgressBar progressBar;

    public abstract void setViewModel(CoreApplicationModel coreApplicationModel);

    public ProgressBarBinding(Object obj, View view, int i, ProgressBar progressBar2) {
        super(obj, view, i);
        this.progressBar = progressBar2;
    }

    public CoreApplicationModel getViewModel() {
        return mViewModel;
    }
}
