/*
 * Style model for a reporter's editable post. It adds the edit icon and its colour on top of the
 * social cell style, exposed under the names the reporter post binding reads.
 */
package app.article.cell.model;

import app.article.detail.Context2;
import app.theme.IconName;
import app.theme.StyleKey;
import app.theme.Theme;

import java.util.Map;

public final class EditArticleCellViewModel extends SocialCellViewModel {
    public final IconName mode = IconName.EDIT;
    /**
     * Read once while the object is built, after the superclass constructor has run. Later style
     * changes are not picked up.
     */
    public final int iconColor = getColor(StyleKey.ICON_COLOR);

    public EditArticleCellViewModel(Context2 context, Map<String, ? extends Object> map, Theme theme) {
        super(context, map, null);
    }


    public boolean isDividerVisible() {
        return isShowSeparator();
    }

    // The reporter post binding reads the avatar fallback and the edit menu's icon under these names.

    public final int menuIconColor = iconColor;

    /**
     * Fields initialize in textual order, so this and menuIconColor copy mode and iconColor only
     * because those are declared above. Moved higher, they would read null and 0.
     */
    public final IconName menuIcon = mode;

    public final app.theme.LocalImageResource getAvatarPlaceholder() {
        return getAvatarFallback();
    }
}
