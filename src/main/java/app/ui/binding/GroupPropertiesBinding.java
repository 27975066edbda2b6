/*
 * Base data binding for the new group conversation properties screen. It exposes the app bar,
 * toolbar and table view, holds the NewGroupConversationViewModel variable and offers a static
 * inflate for its layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.messenger.group.create.NewGroupConversationViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.engine.table.TableView;

public abstract class GroupPropertiesBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public NewGroupConversationViewModel propertiesModel;
    public final Toolbar toolbar;
    public final TableView tableView;

    /**
     * Abstract, so the concrete binding decides how propertiesModel is stored and rebound.
     */
    public abstract void setPropertiesModel(NewGroupConversationViewModel newGroupViewModel);

    public GroupPropertiesBinding(Object obj, View view, int i, AppBarLayout appBarLayout, Toolbar toolbar2, TableView tableView2) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.toolbar = toolbar2;
        this.tableView = tableView2;
    }

    /**
     * Uses the default DataBindingComponent. z chooses whether the new view is attached to
     * viewGroup, and the cast requires the layout's binding to extend this class.
     */
    public static GroupPropertiesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (GroupPropertiesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_new_group_conversation_properties, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
