/*
 * Style model for compact article cells: it defaults to the compact cell component, links to the
 * plain article cell, and drops the spacer.
 */
package app.article.cell.model;

import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.Theme;

import java.util.Map;

public final class CompactArticleCellViewModel extends ArticleViewModelBase {
    public final ComponentType compactCellType = ComponentType.COMPACT_ARTICLE_CELL;
    public final ComponentType parentCellType = ComponentType.ARTICLE_CELL;

    public CompactArticleCellViewModel(Context2 context, Map<String, ? extends Object> map, Theme theme) {
        super(context, map, null);
    }

    @Override
    public ComponentType getLinkedSource() {
        return this.parentCellType;
    }

    @Override // app.article.cell.model.ArticleCellViewModel
    public int getSpacerHeight() {
        // Zero instead of the base 40, so compact cells get no spacer.
        return 0;
    }

    @Override
    public ComponentType getDefaultSource() {
        return this.compactCellType;
    }
}
