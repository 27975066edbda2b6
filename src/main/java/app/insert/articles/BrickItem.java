/*
 * Article cell for one brick of the bricks insert; it uses the normal brick layout and creates a
 * new ArticleBrickInsert on each createState call.
 */
package app.insert.articles;

import app.article.cell.ArticleCell;
import app.article.detail.ArticleContext;
import app.theme.CardStyle;

import com.renmetix.albertschweitzer.R;

public final class BrickItem extends ArticleCell {

    public final CarouselInsert delegate;
    public final int layoutRes;

    public BrickItem(ArticleContext articleContext) {
        super(articleContext, null);
        // The delegate and every state are built over the same article context, each with the map
        // returned by getStyleMap.
        this.delegate = new CarouselInsert(articleContext, getStyleMap());
        this.layoutRes = R.layout.cell_bricks_item_normal;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public CardStyle createState() {
        return new ArticleBrickInsert(this.articleContext, getStyleMap());
    }
}
