/*
 * Article cell for the bookmark list. It binds cell_bookmark, takes its styling from a new
 * BookmarkRowItem, and exposes the title and the media item under the names the row binding reads.
 */
package app.ui.bookmark;

import app.article.detail.ArticleContext;
import app.theme.CardStyle;
import app.article.cell.ArticleCell;
import app.article.video.SizedEmbed;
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
        // Null goes in as the theme. BookmarkRowItem ignores that argument anyway and passes null
        // to its superclass.
        return new BookmarkRowItem(this.item, getStyleMap(), null);
    }

    /** The bookmark's title (the row binding reads it as title4). */
    public String getTitle4() {
        return getTitle();
    }

    public SizedEmbed getEmbed() {
        // The embed is the article's media item, returned unchanged.
        return getMediaItem();
    }
}
