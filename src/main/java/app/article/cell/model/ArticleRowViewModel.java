/*
 * Style model for box article rows. It links to the article row component, uses the box row as its
 * default, and sets its own title and body font scales.
 */
package app.article.cell.model;

import kotlin.Pair;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.StyleKey;
import app.theme.TextScale;
import app.theme.Theme;

import java.util.Map;

public final class ArticleRowViewModel extends CardStyle {
    public final ComponentType parentCellType = ComponentType.ARTICLE_ROW;
    public final ComponentType rowType = ComponentType.NIKOS_BOX_ROW;

    public ArticleRowViewModel(Context2 context, Map<String, ? extends Object> map, Theme theme) {
        super(context, map, null);
    }

    @Override
    public Map<StyleKey, TextScale> getFontScales() {
        // Builds a new map on each call. The title scale takes 14, 16 and 18, and the body scale
        // takes 12, 14 and 16, two points below the title at each step.
        return e.d.a.b.c.q.d.c2(new Pair[]{new Pair<>(StyleKey.TITLE_FONT, new TextScale(14.0f, 16.0f, 18.0f)), new Pair<>(StyleKey.BODY_FONT, new TextScale(12.0f, 14.0f, 16.0f))});
    }

    @Override
    public ComponentType getLinkedSource() {
        return this.parentCellType;
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.rowType;
    }

}
