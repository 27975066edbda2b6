/*
 * Abstract holder for the header row's view references: a container, title and subtitle text,
 * toolbar and image, each fixed at construction by a subclass. The two mutable fields carry the
 * cell and its view model for the subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.cell.CompactArticleCell;
import app.article.cell.model.CompactArticleCellViewModel;

import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;

public abstract class ArticleHeaderBinding extends ViewDataBinding {

    public final LinearLayout  header;
    public final ImageView         image;
    public final ArticleToolBarView         toolbar;
    public CompactArticleCell  mViewModel;
    public ArticleHeaderBinding(Object component, View root, int fieldCount, LinearLayout header, TextView title, ArticleToolBarView toolbar,
                                ImageView image2, TextView subtitle) {
        super(component, root, fieldCount);
        this.header = header;

        this.title = title;
        this.toolbar = toolbar;
        // The image2 argument becomes the image field. Parameter order differs from field order,
        // so subclasses must pass the title second and the image fourth.
        this.image = image2;
        this.subtitle = subtitle;
    }

    public CompactArticleCellViewModel mPresenter;
    public final TextView title;
    public final TextView subtitle;
}
