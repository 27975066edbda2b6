/*
 * The wizard's version of the profile picture row. On top of the parent's setup, it shows an
 * optional initial name as the subtitle. It also adds a text style built from the form config with
 * the BODY_FONT and THEME_COLOR keys, and a localized picker title. It reports its own kind.
 */
package app.ui.table;

import androidx.databinding.ObservableField;

import app.table.TableSectionViewModel;
import app.table.TextSource;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import app.theme.StyleKey;
import app.i18n.StringKey;
import com.renmetix.albertschweitzer.R;

/*  WizardProfilePictureItem - profile picture item in the wizard
 *
 ****************************************************/
public final class WizardProfilePictureItem extends ProfilePictureItem
{
    public final String initialName;
    public final FontSpec fonts2;

    public final String pickerTitle;   // image picker title

    /**
     * This field hides the parent's kind field, and getKind here returns this one.
     */
    public final int kind;


    public WizardProfilePictureItem(String initialName, TextSource changeButtonTitle, TableSectionViewModel section, boolean clickable)
    {
        super(changeButtonTitle, section, clickable);

        this.initialName = initialName;

        // A null name leaves the subtitle state as the parent left it.
        if (initialName != null)
        {
            this.subtitleState.set(initialName);
        }
        this.fonts2 = section.getFormConfig().createTextStyle(StyleKey.BODY_FONT, StyleKey.THEME_COLOR);

        this.pickerTitle = this.table.context.getLocaleConfig().getString(StringKey.IMAGE_PICKER_TITLE);
        kind = R.layout.wizard_table_profile_picture_item;
        this.titleFont = fonts2;
        this.title = pickerTitle;
        // label is the subtitle state itself, so later subtitle changes show through it.
        this.label = this.subtitleState;
        // Reuses the parent's avatar fallback rather than building another.
        this.fallbackImage = avatarFallback;
    }

    @Override
    public int getKind()
    {
        return kind;
    }

    // The wizard row's values under the names its binding reads.
    public final FontSpec titleFont;
    public final String title;
    public final ObservableField<String> label;
    public final LocalImageResource fallbackImage;
}
