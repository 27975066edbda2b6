/*
 * Compact article cell that uses the compact layout and a CompactArticleCellViewModel as both its
 * state and its flex style. It exposes header actions, bottom actions and media under the names
 * the article bar binding reads. Each accessor only forwards to an inherited member, so the names
 * themselves must stay as they are.
 */
package app.article.cell;

import app.article.cell.model.ArticleViewModelBase;
import app.article.cell.model.CompactArticleCellViewModel;
import app.article.detail.ArticleContext;
import app.theme.CardStyle;

import com.renmetix.albertschweitzer.R;

import java.util.Map;

public final class CompactArticleCell extends FlexArticleCellItem {
    public final int layoutId = R.layout.cell_compact_article;

    public CompactArticleCell(ArticleContext articleContext, Map<String, ? extends Object> map) {
        super(articleContext, map);
    }

    @Override // app.grid.CellItem
    public CardStyle createState() {
        // createState and createFlexStyle each build a fresh model from the same context and style
        // map, giving two separate instances.
        return new CompactArticleCellViewModel(this.articleContext, getStyleMap(), null);
    }

    @Override
    public ArticleViewModelBase createFlexStyle() {
        return new CompactArticleCellViewModel(this.articleContext, getStyleMap(), null);
    }

    @Override // app.grid.CellItem
    public int getLayoutResId() {
        return this.layoutId;
    }

    // The article bar binding reads the byline (top) and bottom toolbars and the media under these names.

    public final boolean isTopToolbarVisible() {
        // The top toolbar is the header actions.
        return hasVisibleHeaderActions();
    }

    public final boolean isBottomToolbarVisible() {
        return hasVisibleBottomActions();
    }

    public final kotlin.Pair<java.util.List<app.article.action.ActionItem>, java.util.List<app.article.action.ActionItem>> getTopToolbarItems() {
        // Each pair holds two action lists, as returned by getActions.
        return getActions();
    }

    public final kotlin.Pair<java.util.List<app.article.action.ActionItem>, java.util.List<app.article.action.ActionItem>> getBottomToolbarItems() {
        return getBottomActions();
    }

    public final app.article.video.SizedEmbed getVideo() {
        // The cell's media item, which may be null.
        return getMediaItem();
    }
}
