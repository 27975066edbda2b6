/*
 * Declares the binding for an article cell toolbar layout. It holds the container LinearLayout,
 * the ArticleToolBarView and the cover ImageView passed in by a concrete subclass, plus public
 * style and viewModel fields for that subclass to fill. The constructor forwards the component,
 * root and local field count to ViewDataBinding and stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.article.cell.FlexArticleCellItem;
import app.article.cell.model.ArticleViewModelBase;

import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;

public abstract class ArticleToolbarBinding extends ViewDataBinding {
    public ArticleViewModelBase style;
    public FlexArticleCellItem viewModel;
    public final LinearLayout container;
    public final ArticleToolBarView toolBar;
    public final ImageView coverImage;

    public ArticleToolbarBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ArticleToolBarView toolBar, ImageView coverImage) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.toolBar = toolBar;
        this.coverImage = coverImage;
    }
}
