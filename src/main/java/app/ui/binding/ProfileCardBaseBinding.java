package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.android.CircularImageView;

import app.grid.profile.ProfileCellItem;
import app.profiles2.ProfileRow;

/**
 * Profile card with heading, detail, footer, a thumbnail, a circular avatar and an action panel.
 * Its models are a ProfileCellItem and a ProfileRow.
 */
public abstract class ProfileCardBaseBinding extends ViewDataBinding {

    public ProfileCellItem cardModel;

    public ProfileRow statsModel;

    public final CircularImageView circularAvatar;


    public final ConstraintLayout actionPanel;


    public final TextView detail;


    public final TextView footer;


    public final TextView heading;


    public final ImageView thumbnail;



    /**
     * Arguments are positional: heading, thumbnail, circularThumbnail (kept as circularAvatar),
     * detail, actionPanel, footer.
     */
    public ProfileCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView heading, ImageView thumbnail, CircularImageView circularThumbnail, TextView detail
        , ConstraintLayout actionPanel, TextView footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circularAvatar = circularThumbnail;
        this.actionPanel = actionPanel;
        this.detail = detail;
        this.footer = footer;
        this.heading = heading;
        this.thumbnail = thumbnail;
    }

}
