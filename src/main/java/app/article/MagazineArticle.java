/*
 * Toolbar theme built from a context alone, with no further properties, whose parent component is
 * always the detail-magazine type. The null check runs after super has already received the
 * context.
 */
package app.article;

import app.article.detail.Context2;
import app.theme.ComponentType;
import app.theme.ToolBarTheme;

import a0.v.c.Intrinsics;

public final class MagazineArticle extends ToolBarTheme {
    public final ComponentType detailType;

    public MagazineArticle(Context2 context) {
        super(context, null, null);
        if (context == null) {
            Intrinsics.throwParameterIsNullException("articleContext");
            throw null;
        }
        this.detailType = ComponentType.DETAIL_MAGAZINE;
    }

    @Override
    public ComponentType getParentComponent() {
        return this.detailType;
    }
}
