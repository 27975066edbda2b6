/*
 * Abstract data-binding base for an article cell with two article toolbars, an author avatar, a
 * media image, text views and a menu button. A generated subclass passes the inflated views to the
 * constructor, which keeps the ones this type exposes as final fields. The cell item and the
 * edit-state view model are mutable fields for the subclass to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.article.cell.FlexReporterPostCellItem;
import app.article.cell.model.EditArticleCellViewModel;

import com.renmetix.androidcore.android.CircularImageView;
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;

public abstract class ArticleToolbarBinding2 extends ViewDataBinding {
    public final CircularImageView avatarImage;
    public final ImageView mediaImage;
    public final ArticleToolBarView topToolBar;
    public final ArticleToolBarView bottomToolBar;
    public final LinearLayout contentLayout;

    /**
     * Edit state of the article shown in this cell; it is mutable so the concrete binding can
     * assign it after construction.
     */
    public EditArticleCellViewModel articleState;
    public final TextView authorText;

    public FlexReporterPostCellItem viewModel;
    public final TextView bodyText;
    public final View divider;
    public final TextView dateText;
    public final ImageView menuButton;


    public ArticleToolbarBinding2(Object bindingComponent, View view, int i, TextView titleView, TextView subtitleView, ArticleToolBarView firstToolbar, CircularImageView authorImage, ConstraintLayout constraintLayoutContent, ConstraintLayout constraintLayoutActions, TextView dateView, ImageView shareIcon, ArticleToolBarView secondToolbar, LinearLayout linearLayoutAuthorContainer, ImageView avatarImage, LinearLayout footer, View divider) {
        // Each view is stored by its parameter position, so the subclass must pass the inflated
        // views in exactly this order.
        super(bindingComponent, view, i);
        this.authorText = titleView;
        this.bodyText = subtitleView;
        this.topToolBar = firstToolbar;
        this.avatarImage = authorImage;
        this.dateText = dateView;
        this.menuButton = shareIcon;
        this.bottomToolBar = secondToolbar;
        this.mediaImage = avatarImage;
        this.contentLayout = footer;
        this.divider = divider;
    }

}
