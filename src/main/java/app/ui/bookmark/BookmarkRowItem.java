/*
 * Style model for a bookmark row. It names BOOKMARK_ROW as its default style source and
 * ARTICLE_CELL as its linked source, and it gives default text sizes of 16 for the title and 14
 * for meta and body text. The context must not be null.
 */
package app.ui.bookmark;

import kotlin.Pair;
import a0.v.c.Intrinsics;
import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;
import app.article.cell.model.ArticleCellViewModel;
import e.d.a.b.c.q.d;

import java.util.Map;

public final class BookmarkRowItem extends ArticleCellViewModel {
    public final ComponentType articleCellType = ComponentType.ARTICLE_CELL;
    public final ComponentType rowType = ComponentType.BOOKMARK_ROW;

    @Override
    public ComponentType getDefaultSource() {
        return this.rowType;
    }

    @Override
    public ComponentType getLinkedSource() {
        return this.articleCellType;
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // The map has three entries: TITLE_FONT at size 16, and META_FONT and BODY_FONT at 14,
        // each made by TextScale.getSize.
        return d.c2(new Pair<>(StyleKey.TITLE_FONT, TextScale.Companion.getSize(16.0f)), new Pair<>(StyleKey.META_FONT, TextScale.Companion.getSize(14.0f)), new Pair<>(StyleKey.BODY_FONT, TextScale.Companion.getSize(14.0f)));
    }

    public BookmarkRowItem(Context2 context2, Map<String, ? extends Object> map, Theme theme) {
        // The theme argument is dropped and the superclass always gets null. checkContext runs
        // before super, so a null context stops construction.
        super(checkContext(context2), map, (Theme) null);
    }

    private static Context2 checkContext(Context2 context2) {
        if (context2 != null) {
            return context2;
        }
        // If Intrinsics.g returns, "throw null" raises a NullPointerException, so a null context
        // never gets past this point.
        Intrinsics.g("context");
        throw null;
    }
}
