/*
 * Abstract data binding for an article detail layout that keeps final references to its text,
 * toolbar, image and footer views. It also carries two public view-model slots: a
 * SocialPostCellItem for the content and a SocialCellViewModel for the toolbars. The view fields
 * are fixed in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.article.cell.model.SocialCellViewModel;
import app.article.cell.SocialPostCellItem;

import com.renmetix.androidcore.android.CircularImageView;
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;

public abstract class ArticleDetailBinding2 extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ArticleToolBarView firstToolbar;
    public final CircularImageView authorImage;
    public final TextView dateView;
    public final ArticleToolBarView secondToolbar;
    public final ImageView shareIcon;
    public final CircularImageView avatarImage;
    public final View divider;
    public final LinearLayout footer;

    /**
     * Public and mutable, but assigning it here schedules no rebind; only a later requestRebind or
     * executeBindings refreshes the views.
     */
    public SocialPostCellItem viewModel;

    public SocialCellViewModel toolbarViewModel;

    /**
     * View arguments are matched by position, not by type. Several share a type (TextViews,
     * ArticleToolBarViews, CircularImageViews), so swapping two of them still compiles but stores
     * the wrong view in each field.
     */
    public ArticleDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, ArticleToolBarView firstToolbar, CircularImageView authorImage, ConstraintLayout authorLayout, TextView dateView, ArticleToolBarView secondToolbar, LinearLayout footer, ImageView shareIcon, CircularImageView avatarImage, View divider, LinearLayout footer_layout) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstToolbar = firstToolbar;
        this.authorImage = authorImage;
        this.dateView = dateView;
        this.secondToolbar = secondToolbar;
        this.shareIcon = shareIcon;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.footer = footer_layout;
    }
}
