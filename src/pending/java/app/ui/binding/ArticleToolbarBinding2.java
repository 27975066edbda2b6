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
    public final CircularImageView authorImage;
    public final ImageView avatarImage;
    public final ArticleToolBarView firstToolbar;
    public final ArticleToolBarView secondToolbar;
    public final LinearLayout footer;

    public EditArticleCellViewModel mediaViewModel;
    public final TextView titleView;

    public FlexReporterPostCellItem viewModel;
    public final TextView subtitleView;
    public final View divider;
    public final TextView dateView;
    public final ImageView shareIcon;


    public ArticleToolbarBinding2(Object bindingComponent, View view, int i, TextView titleView, TextView subtitleView, ArticleToolBarView firstToolbar, CircularImageView authorImage, ConstraintLayout constraintLayoutContent, ConstraintLayout constraintLayoutActions, TextView dateView, ImageView shareIcon, ArticleToolBarView secondToolbar, LinearLayout linearLayoutAuthorContainer, ImageView avatarImage, LinearLayout footer, View divider) {
        super(bindingComponent, view, i);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstToolbar = firstToolbar;
        this.authorImage = authorImage;
        this.dateView = dateView;
        this.shareIcon = shareIcon;
        this.secondToolbar = secondToolbar;
        this.avatarImage = avatarImage;
        this.footer = footer;
        this.divider = divider;
    }

}
