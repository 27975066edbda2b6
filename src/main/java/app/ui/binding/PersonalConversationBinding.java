package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

import app.conversation.newconversation.NewConversationItem;

/**
 * Binding for fragment_new_personal_conversation: a search field, a new-group button with icon and
 * title, and a paged grid, bound to a NewConversationItem.
 */
public abstract class PersonalConversationBinding extends ViewDataBinding {

    public NewConversationItem viewModel;

    public final PagedGridView gridView;


    public final ImageView newGroupIcon;


    public final TextView newGroupTitle;


    public final ConstraintLayout newGroupButton;


    public final SearchView searchView;


    /**
     * Inflates that layout with the default binding component. The cast expects the binding class
     * for that layout to extend this class.
     */
    public static PersonalConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (PersonalConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_personal_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Arguments are positional: container becomes newGroupButton, icon newGroupIcon, label
     * newGroupTitle, grid gridView, search searchView.
     */
    public PersonalConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, ImageView icon, TextView label, PagedGridView grid
        , SearchView search
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = grid;
        this.newGroupIcon = icon;
        this.newGroupTitle = label;
        this.newGroupButton = container;
        this.searchView = search;
    }


    public abstract void setViewModel(
            NewConversationItem viewModel);

}
