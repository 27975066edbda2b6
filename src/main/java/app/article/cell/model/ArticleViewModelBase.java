package app.article.cell.model;

import app.article.action.ActionType;
import app.article.detail.Context2;
import app.theme.StyleKey;
import app.theme.Theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ArticleViewModelBase extends ArticleCellViewModel {
    public ArticleViewModelBase(Context2 context, Map<String, ? extends Object> map, Theme theme) {
        super(context, map, theme);
    }

    /** Reads the action types listed under {@code key}; unknown names are skipped, a missing list gives null. */
    public final List<ActionType> readItems(StyleKey key) {
        // A missing list gives null, so callers fall back to their defaults. A present list with
        // only unknown names gives an empty list, which callers use as it is. Elements must be
        // strings, or the loop throws ClassCastException.
        Iterable set = getListProperty(key);
        ArrayList<ActionType> arrayList = null;
        if (set != null) {
            arrayList = new ArrayList<>();
            for (String name : (Iterable<String>) set) {
                ActionType actionType = ActionType.Lookup.fromValue(name);
                if (actionType != null) {
                    arrayList.add(actionType);
                }
            }
        }
        return arrayList;
    }

    public List<ActionType> getBylineRightItems() {
        List<ActionType> readItems = readItems(StyleKey.BYLINE_RIGHT_ITEMS);
        if (readItems != null) {
            return readItems;
        }
        // With no list set, the default is AUTHOR when SHOW_LARGE_DATE is true and DATE when it is
        // false or unset.
        Boolean bool = getBoolean(StyleKey.SHOW_LARGE_DATE);
        return e.d.a.b.c.q.d.Q1((bool != null ? bool.booleanValue() : false) ? ActionType.AUTHOR : ActionType.DATE);
    }

    public final int getToolbarIconColor() {
        return getColor(StyleKey.TOOL_BAR_ICON_COLOR);
    }

    public List<ActionType> getBylineLeftItems() {
        List<ActionType> readItems = readItems(StyleKey.BYLINE_LEFT_ITEMS);
        return readItems != null ? readItems : e.d.a.b.c.q.d.Q1(ActionType.SOURCE);
    }

    public List<ActionType> getBottomBarLeftItems() {
        List<ActionType> readItems = readItems(StyleKey.BOTTOM_BAR_LEFT_ITEMS);
        // Default order is share, comments, like.
        return readItems != null ? readItems : e.d.a.b.c.q.d.R1(new ActionType[]{ActionType.SHARE, ActionType.COMMENTS, ActionType.LIKE});
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // SocialCellViewModel replaces this map with its own and so repeats this pair.
        return Collections.singletonMap(StyleKey.TOOL_BAR_ICON_COLOR, StyleKey.TEXT_COLOR);
    }

    // The article row binding reads the description (body) case and the footer divider under these names.

    public boolean isDescriptionUpperCase() {
        return isUpperCaseBody();
    }

    public boolean isDescriptionLowerCase() {
        return isLowerCaseBody();
    }

    public boolean isFooterDividerEnabled() {
        return isShowSeparator();
    }

    // The header and bar bindings read these under the names below.

    public boolean isDividerEnabled() {
        return isShowSeparator();
    }

    /** The loading colour of the cover image (handed to the embed adapter as its placeholder). */
    public int getCoverImageMode() {
        return getPlaceholderColor();
    }
}
