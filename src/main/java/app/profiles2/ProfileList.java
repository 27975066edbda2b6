/*
 * Configures a profile list. It uses a fixed single-column row layout with a vertical gap of 1,
 * and a scroll indicator taken from the style that defaults to on. It adds a header font scale and
 * a header color alias, plus localized empty-state texts and an icon. Each text and the icon sit
 * in their own lazy value, built with the same collection context, so each lookup runs only when
 * read and depends on the collection type at that time. The getDefault methods pass the error
 * title and message on to the empty view.
 */
package app.profiles2;

import kotlin.Lazy;
import kotlin.LazyKt;
import a0.v.c.h;

import app.article.detail.ProfileCollectionContext;
import app.empty.ContentLayout;
import app.grid.LayoutType;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;

import java.util.Collections;
import java.util.Map;

public class ProfileList extends ContentLayout {

    public final ComponentType listType = ComponentType.PROFILES_LIST;
    public final boolean scrollIndicator;
    /**
     * These layout settings are fixed for every profile list and do not read the style.
     */
    public final int spanCount = 1;
    public final float itemSpacing = 1.0f;
    public final LayoutType layout = LayoutType.ROWS;
    public final boolean enabled = true;

    public final Lazy title;
    public final Lazy message;
    public final Lazy icon;
    public final Lazy filteredTitle;
    public final Lazy filteredMessage;
    public final Lazy searchHint;

    public ProfileList(ProfileCollectionContext profileCollectionContext, Map<String, ?> map) {

        super(profileCollectionContext, map);
        // The indexes follow ProfileTextLookup: 1 is the title, 0 the message, 4 the filtered
        // title, 3 the filtered message and 2 the search hint.
        title = LazyKt.lazy(new ProfileTextLookup(1, profileCollectionContext));
        message = LazyKt.lazy(new ProfileTextLookup(0, profileCollectionContext));
        icon = LazyKt.lazy(new ProfileIconLookup((profileCollectionContext)));
        filteredTitle = LazyKt.lazy(new ProfileTextLookup(4, profileCollectionContext));
        filteredMessage = LazyKt.lazy(new ProfileTextLookup(3, profileCollectionContext));
        searchHint = LazyKt.lazy(new ProfileTextLookup(2, profileCollectionContext));
        // The style is read once here, after super has set it up. A missing SHOW_SCROLL_INDICATOR
        // gives true, and the result is fixed for the list's lifetime.
        Boolean outline = getBoolean(StyleKey.SHOW_SCROLL_INDICATOR);
        this.scrollIndicator = outline != null ? outline.booleanValue() : true;
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // The header scale 13, 19 and 22 matches the header scale in ProfileRow.
        Map singletonMap = Collections.singletonMap(StyleKey.HEADER_FONT, new TextScale(13.0f, 19.0f, 22.0f));
        h.b((Object) singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // Maps HEADER_TEXT_COLOR onto THEME_COLOR.
        Map singletonMap = Collections.singletonMap(StyleKey.HEADER_TEXT_COLOR, StyleKey.THEME_COLOR);
        h.b((Object) singletonMap, "java.util.Collections.si…(pair.first, pair.second)");
        return singletonMap;
    }

    @Override
    public String getErrorMessage() {
        return (String) message.getValue();
    }

    @Override
    public String getErrorTitle() {
        return (String) title.getValue();
    }

    @Override
    public LayoutType getLayoutType() {
        return layout;
    }

    @Override
    public int getMaximumNumberOfColumns() {
        // Always one column, because spanCount is fixed at 1.
        return spanCount;
    }

    @Override
    public boolean isShowScrollIndicator() {
        return scrollIndicator;
    }

    @Override
    public float getVerticalGap() {
        return itemSpacing;
    }

    public String getSearchHint() {
        return (String) searchHint.getValue();
    }

    public boolean isCollapsible() {
        // A profile list is never collapsible.
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public ComponentType getDefaultSource() {
        return listType;
    }

    // The empty view of a profile list reads these.

    public String getDefaultTitle() {
        return getErrorTitle();
    }

    public String getDefaultSubtitle() {
        return getErrorMessage();
    }

    public int getIconColor() {
        // The color is read from the style on each call rather than once at construction.
        return getColor(StyleKey.ICON_COLOR);
    }

    /** Tint of the empty view's image. */
    public int getPlaceholderRes() {
        return getIconColor();
    }
}
