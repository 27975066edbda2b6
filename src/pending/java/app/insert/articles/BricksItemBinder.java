package app.insert.articles;

import a0.Unit;
import a0.v.b.Function3;
import a0.v.c.Intrinsics;
import a0.v.c.Lambda;

import androidx.databinding.ViewDataBinding;

import app.article.cell.ArticleCell;

import com.renmetix.androidcore.engine.inserts.articles.ArticlesBricksView;

public final class BricksItemBinder extends Lambda implements Function3<ViewDataBinding, ArticleCell, ArticleCell, Unit> {

    public static final BricksItemBinder instance = new BricksItemBinder();

    public BricksItemBinder() {
        super(3);
    }

    @Override
    public Unit invoke(ViewDataBinding viewDataBinding, ArticleCell articleCell, ArticleCell articleCell2) {
        if (viewDataBinding == null) {
            Intrinsics.g("binding");
            throw null;
        }
        if (articleCell == null) {
            Intrinsics.g("item");
            throw null;
        }
        if (ArticlesBricksView.Companion == null) {
            throw null;
        }
        viewDataBinding.setVariable(1, articleCell);
        viewDataBinding.setVariable(6, articleCell.getState());
        return Unit.a;
    }
}
