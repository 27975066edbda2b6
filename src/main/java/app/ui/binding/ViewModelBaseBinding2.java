/*
 * Base binding with no views of its own. It only carries a PluginInsert in plugin for a subclass
 * to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insert.plugin.PluginInsert;

public abstract class ViewModelBaseBinding2 extends ViewDataBinding {
    public PluginInsert plugin;

    public ViewModelBaseBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
