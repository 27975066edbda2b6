/*
 * Abstract binding for the edit-group-properties screen. It holds the table view and a bindable
 * EditGroupConversationPropertiesViewModel, declares the model setter for a subclass, and offers a
 * static inflate entry point.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmetix.albertschweitzer.R;

public abstract class GroupPropertiesBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final com.renmetix.androidcore.engine.table.TableView table;
    // variables
    @Bindable
    public app.conversation.group.edit.EditGroupConversationPropertiesViewModel model;

    public GroupPropertiesBinding2(Object _bindingComponent, View _root, int localFieldCount
        , com.renmetix.androidcore.engine.table.TableView table
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.table = table;
    }
    /**
     * The implementing subclass is expected to store the model and schedule a rebind. A null model
     * is permitted by the annotation.
     */
    public abstract void setModel(@Nullable app.conversation.group.edit.EditGroupConversationPropertiesViewModel Model);

    @NonNull
    public static GroupPropertiesBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_edit_group_conversation_properties through the shared data-binding
        // path with the default component. The cast succeeds only if that layout's binding class
        // extends this type, and with attachToRoot true the view is added to root.
        return (GroupPropertiesBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_group_conversation_properties, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
