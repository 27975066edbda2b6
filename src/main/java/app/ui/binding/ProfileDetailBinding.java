/*
 * Base binding for the fragment_profile_detail layout. It holds seven views (background, cover,
 * icon and badge images, a circular photo, name and location text) and a ContactProfileViewModel
 * profile variable. It also provides an inflate helper and an abstract setProfile for subclasses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.contact.ContactProfileViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CircularImageView;

public abstract class ProfileDetailBinding extends ViewDataBinding {
    public final ImageView background;
    public final ImageView badge;
    public final ImageView cover;
    public final ImageView icon;
    public final TextView location;
    public final TextView name;
    public final CircularImageView photo;

    public ContactProfileViewModel profile;

    /**
     * Inflates the layout using the default binding component; z controls attaching the result to
     * viewGroup.
     */
    public static ProfileDetailBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        return (ProfileDetailBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.fragment_profile_detail, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Views map by position: imageView is background, imageView2 badge, imageView3 cover,
     * imageView4 icon, textView name and textView2 location. The LinearLayout and view2 arguments
     * are not stored.
     */
    public ProfileDetailBinding(Object obj, View view, int i, LinearLayout linearLayout,
            ImageView imageView, CircularImageView circularImageView, TextView textView,
            ImageView imageView2, TextView textView2, ImageView imageView3, ImageView imageView4,
            View view2) {
        super(obj, view, i);
        this.background = imageView;
        this.photo = circularImageView;
        this.name = textView;
        this.badge = imageView2;
        this.location = textView2;
        this.cover = imageView3;
        this.icon = imageView4;
    }

    public abstract void setProfile(ContactProfileViewModel contactProfileViewModel);
}
