/*
 * Abstract data-binding base for an agenda row detail layout. It keeps final references to the
 * labels, icons and decorative views that a generated subclass passes in, and two mutable
 * view-model fields, one for the row content and one for the header cell. The nested header
 * layout's binding is registered as a contained binding, so it is linked to this one as its
 * parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.agenda2.AgendaCellItem;
import app.agenda2.AgendaRow;

public abstract class ArticleDetailBinding extends ViewDataBinding {
    public final ImageView dropIcon;
    public final ImageView speakerIcon;
    public final TextView startDateLabel;
    public final TextView locationLabel;

    /**
     * Row content view model; it is mutable so the concrete binding can assign it after
     * construction, and nothing in this class sets it.
     */
    public AgendaRow mContentViewModel;
    public final TextView endDateLabel;
    public final View colorStripe;
    public final TextView detailLabel;
    public final View tintedBackground;
    public final View liveIndicator;

    public AgendaCellItem mHeaderViewModel;
    public final TextView speakerLabel;
    public final TextView timeLabel;
    public final ImageView locationIcon;
    public final TitleSubtitleBinding headerBinding;
    public final TextView typeLabel;

    public ArticleDetailBinding(Object bindingComponent, View view, int i, View view2, View view3, TitleSubtitleBinding titleSubtitleBinding, TextView titleView, ConstraintLayout constraintLayout, ImageView authorImage, TextView dateView, ImageView shareIcon, TextView commentsView, View view4, ImageView avatarImage, TextView likesView, TextView bookmarkView, TextView replyView, TextView footerTitle) {
        super(bindingComponent, view, i);
        this.dropIcon = authorImage;
        this.speakerIcon = avatarImage;
        this.startDateLabel = bookmarkView;
        this.locationLabel = commentsView;
        this.endDateLabel = dateView;
        this.colorStripe = view4;
        this.detailLabel = footerTitle;
        this.liveIndicator = view2;
        this.tintedBackground = view3;
        this.speakerLabel = likesView;
        this.timeLabel = replyView;
        this.locationIcon = shareIcon;
        this.typeLabel = titleView;
        this.headerBinding = titleSubtitleBinding;
        // The included header binding may be null, so only a non-null one is registered as a child
        // of this binding.
        if (titleSubtitleBinding != null) {
            setContainedBinding(titleSubtitleBinding);
        }
    }

}
