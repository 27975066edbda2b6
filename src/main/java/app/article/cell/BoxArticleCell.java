/*
 * Article cell for the box row layout, styled by an ArticleRowViewModel instead of the base
 * article view model.
 */
package app.article.cell;

import app.article.cell.model.ArticleRowViewModel;
import app.article.detail.ArticleContext;
import app.theme.CardStyle;

import com.renmetix.albertschweitzer.R;

import java.util.Map;

public final class BoxArticleCell extends ArticleCell {
    public final int layoutId = R.layout.cell_nikos_box_article_row;

    public BoxArticleCell(ArticleContext articleContext, Map<String, ? extends Object> map) {
        super(articleContext, map);
    }

    @Override // app.grid.CellItem
    public CardStyle createState() {
        // The row model gets the cell's style map and no theme.
        return new ArticleRowViewModel(this.articleContext, getStyleMap(), null);
    }


    @Override // app.grid.CellItem
    public int getLayoutResId() {
        return this.layoutId;
    }
}
