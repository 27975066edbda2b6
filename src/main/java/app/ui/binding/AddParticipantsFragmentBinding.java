/*
 * Abstract data binding for the add-participants screen: it exposes the paged grid and search
 * field of the inflated layout and carries a GroupMembersItem as its view model. A concrete
 * instance comes from inflate, and setViewModel is abstract, so its body belongs to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

import app.conversation.group.edit.GroupMembersItem;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

public abstract class AddParticipantsFragmentBinding extends ViewDataBinding {

    public final PagedGridView gridView;
    public final SearchView searchView;

    public GroupMembersItem viewModel;
    public abstract void setViewModel(GroupMembersItem groupMembersItem);
    /**
     * Inflates fragment_add_group_conversation_participants with the default binding component and
     * casts the result, which holds only if that layout's binding class extends this type.
     */
    public static AddParticipantsFragmentBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root,
                                                         boolean attachToRoot) {
        return (AddParticipantsFragmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_add_group_conversation_participants, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Views are stored in the order given, so callers must pass the grid first and the search
     * field second.
     */
    public AddParticipantsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, PagedGridView gridView, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.gridView = gridView;
        this.searchView = searchView;
    }
}
