/*
 * An image picker row for the current user's profile picture. At construction it copies the user's
 * name and job title, seeds the picker's text with the stored profile image URL, and fixes the
 * fonts and the fallback avatar. Clicks reach the picker's handling only when the row was built
 * clickable. The fields at the end expose these same values under the names its bindings read.
 */
package app.ui.table;

import android.view.View;

import app.profile.User;
import androidx.databinding.ObservableField;

import app.table.TableSectionViewModel;
import app.table.TextSource;
import app.theme.CardStyle;
import app.theme.LocalImageResource;
import com.renmetix.albertschweitzer.R;
import org.jetbrains.annotations.NotNull;

/*  ProfilePictureItem - profile picture with the user's name and job title
 *
 ****************************************************/
public class ProfilePictureItem extends ImagePickerItem {

    public final ProfileFontStyle fonts;
    public final LocalImageResource avatarFallback;

    public final String fullName;
    public final String jobTitle;

    public final boolean clickable;

    public final int kind;


    public ProfilePictureItem(TextSource changeButtonTitle, TableSectionViewModel section, boolean clickable)
    {
        super(changeButtonTitle, section);

        this.clickable = clickable;

        // The current state is read separately for each value, and a null user leaves both the
        // name and the job title null.
        User userState = section.context.getCurrentState();
        if (userState != null) {
            fullName = userState.getFullName();
        } else {
            fullName = null;
        }

        User currentState = section.context.getCurrentState();
        if (currentState != null) {
            jobTitle = currentState.getJobTitle();
        } else {
            jobTitle = null;
        }

        fonts = new ProfileFontStyle(section.context);
        avatarFallback = new LocalImageResource("avatar_fallback", null, 2, null);

        User repositoryProfile = section.context.getCurrentState();
        if (repositoryProfile != null) {
            String latestProfileImageUrl = repositoryProfile.getProfileImageUrl();
            // With no user or no stored URL, textLive is left as it was.
            if (latestProfileImageUrl != null) {
                this.textLive.set(latestProfileImageUrl);
            }
        }
        kind = R.layout.table_profile_picture_item;
        // imageUrl is the same ObservableField as textLive, so later changes to the picker's text
        // show through it.
        this.imageUrl = this.textLive;
        this.style = fonts;
        this.name = fullName;
        this.defaultImage = avatarFallback;
    }

    @Override
    public void onClick(@NotNull View view)
    {
        if (view == null)
        {
            throw new NullPointerException("view");
        }
        // With clickable false, clicks are ignored entirely, and the inherited handling runs only
        // when clickable is true.
        if (clickable)
            super.onClick(view);
    }

    @Override
    public int getKind()
    {
        return kind;
    }

    // The picture row's values under the names its bindings read.
    public final ObservableField<String> imageUrl;
    public final CardStyle style;
    public final String name;
    public final LocalImageResource defaultImage;
}
