/*
 * Turns one article context into a grid cell, supplying its title, author, date, caption and
 * magazine name as lazily built text, plus media, description and the identity checks used to
 * compare cells. Each text field wraps an ArticleFieldGetter that holds this cell and a field
 * number. createState picks the style model, and subclasses override it along with the layout.
 */
package app.article.cell;

import kotlin.Lazy;
import kotlin.LazyKt;
import a0.v.c.Intrinsics;

import app.article.cell.model.ArticleCellViewModel;
import app.article.detail.ArticleContext;
import app.article.detail.Context2;
import app.article.entity.MagazineArticle;
import app.article.video.SizedEmbed;
import app.grid.CellItem;
import app.theme.CardStyle;

import java.util.Map;

public abstract class ArticleCell extends CellItem {
    /**
     * Each value is computed on the first getValue call and cached after that, so later changes to
     * the article are not reflected.
     */
    public final Lazy title;
    public final Lazy author;
    public final Lazy date;
    public final Lazy magazineName;
    public final ArticleContext articleContext;
    public final Lazy caption;

    public ArticleCell(ArticleContext articleContext, Map<String, ? extends Object> map) {
        super(articleContext, map);
        this.articleContext = articleContext;
        this.item = articleContext;
        // The numbers select the branch in ArticleFieldGetter: 4 title, 0 author, 2 caption, 1
        // date, 3 magazine name. Nothing is read from the article until first use.
        this.title = LazyKt.lazy(new ArticleFieldGetter(4, this));
        this.author = LazyKt.lazy(new ArticleFieldGetter(0, this));
        this.caption = LazyKt.lazy(new ArticleFieldGetter(2, this));
        this.date = LazyKt.lazy(new ArticleFieldGetter(1, this));
        this.magazineName = LazyKt.lazy(new ArticleFieldGetter(3, this));
    }

    @Override // app.grid.CellItem
    public CardStyle createState() {
        return new ArticleCellViewModel(this.articleContext, getStyleMap(), null);
    }

    public final MagazineArticle getArticle() {
        return this.articleContext.getArticle();
    }

    public String getAuthor() {
        return (String) this.author.getValue();
    }

    @Override // app.grid.CellItem
    public String getTitle() {
        return (String) this.title.getValue();
    }

    public final SizedEmbed getMediaItem() {
        return getArticle().getMediaItemForCell();
    }

    @Override // app.grid.CellItem
    public String getSubtitle() {
        // The subtitle is the date text, so hasSubtitle depends on the date field.
        return (String) this.date.getValue();
    }

    /** Intro and description, each trimmed and on a single line, joined by a line break. */
    @Override // app.grid.CellItem
    public String getDescription() {
        // Slot 0 holds the intro and slot 1 the description. A missing text leaves its slot null
        // before the array is combined.
        String[] parts = new String[2];
        String intro = getArticle().getIntro();
        String introDisplay = null;
        if (intro != null) {
            introDisplay = a0.z.j.z(a0.z.j.P(intro).toString(), '\n', ' ', false, 4);
        }
        parts[0] = introDisplay;
        String articleDescr = getArticle().getDescr();
        String descrDisplay = null;
        if (articleDescr != null) {
            descrDisplay = a0.z.j.z(a0.z.j.P(articleDescr).toString(), '\n', ' ', false, 4);
        }
        parts[1] = descrDisplay;
        return a0.q.f.p(e.d.a.b.c.q.d.T1(parts), "\n", null, null, 0, null, null, 62);
    }

    @Override // app.grid.CellItem
    public Context2 getContext() {
        return this.articleContext;
    }

    @Override // app.grid.CellItem
    public boolean isSameItem(CellItem other) {
        if (!(other instanceof ArticleCell)) {
            return false;
        }
        // Identity is the article id alone. The same article from another source is still the same
        // item.
        return getArticle().getId() == ((ArticleCell) other).getArticle().getId();
    }

    @Override // app.grid.CellItem
    public boolean hasSameContents(CellItem other) {
        if (!(other instanceof ArticleCell)) {
            return false;
        }
        // For example, the same id with different sources gives true from isSameItem but false
        // here.
        return getArticle().articleMagazineContentIsEqual(((ArticleCell) other).getArticle()) && Intrinsics.a(this.articleContext.getSource(), ((ArticleCell) other).articleContext.getSource());
    }

    public String getCaption() {
        // Field 2 yields the media item's URL, or null when there is no media.
        return (String) this.caption.getValue();
    }

    public String getMagazineName() {
        return (String) this.magazineName.getValue();
    }

    /** The cell's article context (subclasses and bindings read it as item). */
    public final ArticleContext item;

    public String getImageUrl() {
        SizedEmbed mediaItem = getMediaItem();
        return mediaItem != null ? mediaItem.getUrl() : null;
    }

    public boolean hasSubtitle() {
        // False for a null or empty date. Any non-empty text counts, even whitespace.
        String subtitle = getSubtitle();
        return subtitle != null && subtitle.length() > 0;
    }
}
