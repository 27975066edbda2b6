/*
 * Article thumbnail cell: it uses the thumb layout and a ChannelThumbItem as its style state.
 */
package app.article.cell;

import app.article.detail.ArticleContext;
import app.theme.CardStyle;
import app.ui.channel.thumb.ChannelThumbItem;

import com.renmetix.albertschweitzer.R;

import java.util.Map;

public final class ThumbArticleCell extends ArticleCell {
    public final int layoutId = R.layout.cell_article_thumb;

    public ThumbArticleCell(ArticleContext articleContext, Map<String, ? extends Object> map) {
        super(articleContext, map);
    }

    @Override // app.grid.CellItem
    public CardStyle createState() {
        // ChannelThumbItem takes only the context and style map, with no theme argument.
        return new ChannelThumbItem(this.articleContext, getStyleMap());
    }


    @Override // app.grid.CellItem
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override // app.article.cell.ArticleCell
    public String getDescription() {
        // Returns the article's raw title rather than the lazy title field or the base intro and
        // description text. Null when the article has no title.
        return getArticle().getTitle();
    }
}
