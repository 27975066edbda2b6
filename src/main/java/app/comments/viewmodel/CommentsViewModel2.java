/*
 * Supplies the comments screen's layout data on top of ContentLayout: the input placeholder and
 * send icon, the empty-state title, message and image, and the component type it reports as both
 * its default and linked source. The empty-state strings and image are resolved on first read
 * through kotlin.Lazy wrappers around CommentsStringProvider and EmptyImageProvider. The error
 * title and message reuse those same strings.
 */
package app.comments.viewmodel;

import app.article.detail.Context2;
import app.empty.ContentLayout;
import app.i18n.StringKey;
import app.theme.ComponentType;
import app.theme.IconName;

import java.util.Map;

public final class CommentsViewModel2 extends ContentLayout
{

    public final IconName sendType;
    public final String commentsPlaceholder;

    public final kotlin.Lazy emptyTitle;
    public final kotlin.Lazy emptyMessage;
    public final kotlin.Lazy emptyImage;

    public final ComponentType viewType;

    /**
     * Holds the same COMMENTS_VIEW value as viewType, so getDefaultSource and getLinkedSource
     * return the same type.
     */
    public final ComponentType currentViewType;

    public CommentsViewModel2(Context2 dataSource, Map<String, ? extends Object> map)
    {
        super(dataSource, map);
        // The placeholder is read eagerly at construction, unlike the empty-state strings, which
        // are looked up only when first requested.
        this.commentsPlaceholder = dataSource.getLocaleConfig().getString(StringKey.COMMENTS_PLACEHOLDER);
        this.sendType = IconName.SEND;

        this.emptyTitle = kotlin.LazyKt.lazy(new CommentsStringProvider(1, dataSource));
        this.emptyMessage = kotlin.LazyKt.lazy(new CommentsStringProvider(0, dataSource));
        // The shared EmptyImageProvider instance runs once, on the first getValue of this Lazy.
        this.emptyImage = kotlin.LazyKt.lazy(EmptyImageProvider.instance);

        this.viewType = ComponentType.COMMENTS_VIEW;
        this.currentViewType = ComponentType.COMMENTS_VIEW;
    }

    @Override
    public String getErrorMessage()
    {
        // An error and an empty list therefore show the same message text, resolved once and
        // cached by the Lazy.
        return (String) emptyMessage.getValue();
    }

    @Override
    public String getErrorTitle()
    {
        return (String) emptyTitle.getValue();
    }

    @Override
    public ComponentType getLinkedSource()
    {
        return currentViewType;
    }

    @Override
    public int getMaximumNumberOfColumns()
    {
        // Comments are laid out in a single column.
        return 1;
    }

    @Override
    public ComponentType getDefaultSource()
    {
        return viewType;
    }

    /** The empty view's message. */
    public String getEmptySubtitle()
    {
        return getErrorMessage();
    }

    /** Colour of the overlay shown over the list while it is empty. */
    public int getOverlayColor()
    {
        return getColor(app.theme.StyleKey.OVERLAY_COLOR);
    }

    /** Colour of the progress bar, the refresh spinner and the send icon. */
    public int getTextColor()
    {
        return getColor(app.theme.StyleKey.TEXT_COLOR);
    }
}
