/*
 * Holds the texts and image shown when a search returns no results. Five localized strings each
 * sit in their own lazy value, resolved by a SearchTextLookup index, and the icon is the shared
 * empty-search image. The error title, error message and empty image read these lazy values, so
 * each locale lookup runs on first read and not in the constructor. The screen shows no right-hand
 * buttons, and it takes its icon and container colors from the style.
 */
package app.empty;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.article.detail.Context2;
import app.navbar.ButtonConfig;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

import java.util.List;
import java.util.Map;

public final class SearchEmptyState extends MagazineLayout {

    public final Lazy filteredTitle;
    public final Lazy filteredMessage;
    public final Lazy title;
    public final Lazy message;
    public final Lazy icon;
    public final Lazy searchHint;

    public SearchEmptyState(Context2 context, Map<String, ?> map) {
        super (context, map);

        // The indexes must match SearchTextLookup: 4 is the filtered title, 3 the filtered
        // message, 1 the title, 0 the message and 2 the search hint. A wrong index swaps the
        // texts.
        filteredTitle = LazyKt.lazy(new SearchTextLookup(4, context));
        filteredMessage = LazyKt.lazy(new SearchTextLookup(3, context));
        title = LazyKt.lazy(new SearchTextLookup(1, context));
        message = LazyKt.lazy(new SearchTextLookup(0, context));
        icon = LazyKt.lazy(EmptyIconSupplier.instance);
        searchHint = LazyKt.lazy(new SearchTextLookup(2, context));
    }

    @Override
    public List<ButtonConfig> getRightItems() {
        // The result is always an empty list, so this screen has no right-hand buttons.
        return kotlin.collections.EmptyList.INSTANCE;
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
    public LocalImageResource getEmptyImage() {
        return (LocalImageResource) icon.getValue();
    }

    public int getIconColor() {
        // The color is read from the style on every call rather than cached.
        return getColor(StyleKey.ICON_COLOR);
    }

    /** The background of the search screen around the field and the results. */
    public int getContainerColor() {
        return getBackgroundColor();
    }
}
