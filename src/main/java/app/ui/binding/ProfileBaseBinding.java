package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.android.CircularImageView;

import app.conversation.ConversationItem;
import app.conversation.ConversationStyle;

/**
 * Profile row with name, role, bio, subtitle, a plain photo and a circular photo, bound to a
 * ConversationItem and a ConversationStyle.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {

    public ConversationItem profileModel;

    public ConversationStyle listModel;

    public final TextView bio;


    public final CircularImageView circularPhoto;


    public final ImageView photo;


    public final TextView name;

    public final ConstraintLayout layoutRoot;

    public final TextView role;

    public final TextView subtitle;



    public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView name, ConstraintLayout profileRoot, TextView profileSubtitle, ImageView profileThumbnail
        , CircularImageView profileThumbnail2, View profileVersusLayoutDivider, TextView role, TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields follow argument position, not parameter names. The role argument is kept as bio
        // and profileSubtitle as role, and the divider argument gets no field.
        this.bio = role;
        this.circularPhoto = profileThumbnail2;
        this.photo = profileThumbnail;
        this.name = name;
        this.layoutRoot = profileRoot;
        this.role = profileSubtitle;
        this.subtitle = subtitle;
    }

}
