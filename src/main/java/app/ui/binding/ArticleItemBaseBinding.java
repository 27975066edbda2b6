/*
 * Holds the seven row views and the two model variables for an article row. The binding logic
 * lives in a subclass such as ArticleItemBinding3, which fills these fields and reads them on each
 * rebind. The views are fixed at construction. The header and body models are public mutable
 * fields that the subclass assigns from setVariable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.conversation.ConversationItem;
import app.conversation.ConversationStyle;

public abstract class ArticleItemBaseBinding extends ViewDataBinding {

    // FIELDS
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final TextView authorView;
    public final TextView dateView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Both models may be null, and the subclass then falls back to null, false or 0 for every
     * value it derives from them.
     */
    public ConversationItem headerViewModel;
    public ConversationStyle bodyViewModel;

    // LIFE CYCLE
    public ArticleItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView titleView,
                                  TextView subtitleView,
                                  ImageView avatarView, ConstraintLayout rootLayout,
                                  ImageView badgeView, View separator, TextView dateView,
                                  TextView authorView) {
        // localFieldCount is the number of observable slots the subclass may register;
        // ArticleItemBinding3 passes 4.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.dateView = dateView;
        this.authorView = authorView;
    }

}
