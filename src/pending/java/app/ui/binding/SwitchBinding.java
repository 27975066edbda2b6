package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.article.ConsentManager;
import app.theme.CardStyle;

public abstract class SwitchBinding extends ViewDataBinding {
    public CardStyle listener;
    public ConsentManager viewModel;
    public final SwitchCompat switchView;
    public final TextView labelView;

    public SwitchBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat switchView, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.switchView = switchView;
        this.labelView = labelView;
    }

    public abstract void setListener(CardStyle listener);

    public abstract void setViewModel(ConsentManager viewModel);
}
