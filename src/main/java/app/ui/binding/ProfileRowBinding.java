/*
 * Abstract binding for a profile row that captures an image view, a title and a subtitle view, and
 * exposes a bindable PeopleFinderViewModel. The constructor maps avatar, nameView and detailView
 * onto the imageView, titleView and subtitleView fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileRowBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    // variables
    @Bindable
    public app.profiles.list.PeopleFinderViewModel viewModel;

    public ProfileRowBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.ImageView avatar
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView nameView
        , android.widget.TextView detailView
        ) {
        super(_bindingComponent, _root, localFieldCount);
        // The fields are filled from differently named parameters, so the argument order (avatar,
        // rootLayout, nameView, detailView) matters for subclasses.
        this.imageView = avatar;
        this.titleView = nameView;
        this.subtitleView = detailView;
    }
    public abstract void setPresenter(@Nullable app.profiles.list.PeopleFinderViewModel Presenter);

    public void setViewModel(@Nullable app.profiles.list.PeopleFinderViewModel viewModel) {
        // It only forwards to the abstract setPresenter. Whether the viewModel field is assigned
        // and a rebind happens depends entirely on the implementing subclass.
        setPresenter(viewModel);
    }
}
