/*
 * Abstract binding with a label, an icon and a value text for a WelcomeStep held in mData; the
 * constructor stores the three views after the base setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.wizard.step.WelcomeStep;

public abstract class SummaryBinding extends ViewDataBinding
{
    public final TextView label;
    public final ImageView icon;

    public WelcomeStep mData;
    public final TextView value;

    public SummaryBinding(Object bindingComponent, View root, int localFieldCount, TextView label, ImageView icon, TextView value) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.icon = icon;
        this.value = value;
    }
}
