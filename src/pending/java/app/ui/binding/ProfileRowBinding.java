package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileRowBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView detailView;
    // variables
    @Bindable
    public app.profiles.list.PeopleFinderViewModel mPresenter;

    public ProfileRowBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.ImageView avatar
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView nameView
        , android.widget.TextView detailView
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.avatar = avatar;
        this.nameView = nameView;
        this.detailView = detailView;
    }
    public abstract void setPresenter(@Nullable app.profiles.list.PeopleFinderViewModel Presenter);
}
