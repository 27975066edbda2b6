/*
 * Abstract binding holding a single image view plus two mutable fields, for the box cell and its
 * row view model, which a subclass fills and binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.article.cell.BoxArticleCell;
import app.article.cell.model.ArticleRowViewModel;

public abstract class ThumbnailBinding3 extends ViewDataBinding {

    public final ImageView             image;
    public BoxArticleCell mViewModel;
    public ThumbnailBinding3(Object component, View root, int fieldCount, ImageView image) {
        super(component, root, fieldCount);
        this.image = image;
    }

    public ArticleRowViewModel mPresenter;
}
