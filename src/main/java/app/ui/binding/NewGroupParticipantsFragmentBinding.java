/*
 * Holds the participant picker views for a new group conversation (an app bar with its toolbar, a
 * search view and a paged grid) together with the NewGroupConversationViewModel in mViewModel. A
 * subclass supplies setViewModel, and inflate creates the views and the binding together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.messenger.group.create.NewGroupConversationViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.PagedGridView;

public abstract class NewGroupParticipantsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final PagedGridView participantsGrid;
    public NewGroupConversationViewModel mViewModel;
    @NonNull
    public final SearchView searchView;

    public NewGroupParticipantsFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, Toolbar toolbar, PagedGridView participantsGrid, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.participantsGrid = participantsGrid;
        this.searchView = searchView;
    }

    /**
     * Inflates fragment_new_group_conversation_participants with the default binding component and
     * casts the result, which assumes the library maps that layout to a subclass of this type.
     * With attachToParent false, the caller must add the root to a parent itself.
     */
    @NonNull
    public static NewGroupParticipantsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (NewGroupParticipantsFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_group_conversation_participants, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable NewGroupConversationViewModel viewModel);
}
