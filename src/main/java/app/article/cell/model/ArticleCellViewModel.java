/*
 * Base style model for article cells. It reports the article cell as its default component and the
 * magazine view as its parent, and gives a spacer height that subclasses may override.
 */
package app.article.cell.model;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.Theme;

import java.util.Map;

public class ArticleCellViewModel extends CardStyle {
    public final ComponentType cellType = ComponentType.ARTICLE_CELL;
    public final ComponentType viewType = ComponentType.MAGAZINE_VIEW;
    /**
     * Default spacer height. The compact model overrides it to 0.
     */
    public final int spacerHeight = 40;

    public ArticleCellViewModel(Context2 context, Map<String, ? extends Object> map, Theme theme) {
        // Unlike its subclasses here, it passes the given theme on to CardStyle.
        super(context, map, theme);
    }

    public int getSpacerHeight() {
        return this.spacerHeight;
    }

    @Override
    public ComponentType getParentComponent() {
        return this.viewType;
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.cellType;
    }

}
