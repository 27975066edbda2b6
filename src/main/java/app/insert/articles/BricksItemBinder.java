/*
 * Binds one brick cell to its data binding by writing two binding variables: the cell itself and
 * the object its getState returns.
 */
package app.insert.articles;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.databinding.ViewDataBinding;

import app.article.cell.ArticleCell;

import com.renmetix.androidcore.engine.inserts.articles.ArticlesBricksView;

public final class BricksItemBinder extends Lambda<Unit> implements Function3<ViewDataBinding, ArticleCell, ArticleCell, Unit> {

    public static final BricksItemBinder instance = new BricksItemBinder();

    public BricksItemBinder() {
        super(3);
    }

    @Override
    public Unit invoke(ViewDataBinding viewDataBinding, ArticleCell articleCell, ArticleCell articleCell2) {
        // The binding and the first cell are required, and a null for either throws before any
        // variable is written.
        if (viewDataBinding == null) {
            Intrinsics.g("binding");
            throw null;
        }
        if (articleCell == null) {
            Intrinsics.g("item");
            throw null;
        }
        // Also throws when the ArticlesBricksView companion is null, again before any binding
        // change.
        if (ArticlesBricksView.Companion == null) {
            throw null;
        }
        // The variable ids 1 and 6 must match the ids generated for the brick layouts, or the
        // binding will not receive these values.
        viewDataBinding.setVariable(1, articleCell);
        viewDataBinding.setVariable(6, articleCell.getState());
        return Unit.INSTANCE;
    }
}
