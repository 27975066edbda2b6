/*
 * Abstract base for a user card holding an avatar image and a name text, plus a PersonalScreen
 * view model and a ConversationBar view state; subclasses set both through the abstract setters,
 * as UserCardViewBinding does.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.navbar.PersonalScreen;
import app.navbar.BarButton.ConversationBar;

import com.renmetix.androidcore.android.CircularImageView;

public abstract class UserCardBinding extends ViewDataBinding {

    public final CircularImageView avatar;

    public PersonalScreen viewModel;
    public final TextView name;

    public ConversationBar viewState;


    public abstract void setViewState(ConversationBar arg1);
    public abstract void setViewModel(PersonalScreen arg1);

    public UserCardBinding(Object bindingComponent, View root, int localFieldCount, CircularImageView avatar, TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.name = name;
    }


}
