package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.agenda2.AgendaCellItem;
import app.agenda2.AgendaRow;

public abstract class ArticleDetailBinding extends ViewDataBinding {
    public final ImageView authorImage;
    public final ImageView avatarImage;
    public final TextView bookmarkView;
    public final TextView commentsView;

    public AgendaRow contentViewModel;
    public final TextView dateView;
    public final View divider;
    public final TextView footerTitle;
    public final View footerView;
    public final View headerView;

    public AgendaCellItem headerViewModel;
    public final TextView likesView;
    public final TextView replyView;
    public final ImageView shareIcon;
    public final TitleSubtitleBinding toolbar;
    public final TextView titleView;

    public ArticleDetailBinding(Object bindingComponent, View view, int i, View view2, View view3, TitleSubtitleBinding titleSubtitleBinding, TextView titleView, ConstraintLayout constraintLayout, ImageView authorImage, TextView dateView, ImageView shareIcon, TextView commentsView, View view4, ImageView avatarImage, TextView likesView, TextView bookmarkView, TextView replyView, TextView footerTitle) {
        super(bindingComponent, view, i);
        this.authorImage = authorImage;
        this.avatarImage = avatarImage;
        this.bookmarkView = bookmarkView;
        this.commentsView = commentsView;
        this.dateView = dateView;
        this.divider = view4;
        this.footerTitle = footerTitle;
        this.headerView = view2;
        this.footerView = view3;
        this.likesView = likesView;
        this.replyView = replyView;
        this.shareIcon = shareIcon;
        this.titleView = titleView;
        this.toolbar = titleSubtitleBinding;
        if (titleSubtitleBinding != null) {
            setContainedBinding(titleSubtitleBinding);
        }
    }

}
