package app.ui.bookmark;

import app.article.detail.ArticleContext;
import app.theme.CardStyle;
import app.article.cell.ArticleCell;
import com.renmetix.albertschweitzer.R;

import java.util.Map;

public final class BookmarkCellItem extends ArticleCell {
    public BookmarkCellItem(ArticleContext articleContext, Map<String, ? extends Object> map) {
        super(articleContext, map);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cell_bookmark;
    }

    @Override
    public CardStyle createState() {
        return new BookmarkRowItem(this.item, getStyleMap(), null);
    }
}
