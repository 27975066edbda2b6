package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.insert.articles.ArticleBrickInsert;
import app.insert.articles.BrickItem;

/**
 * List row with avatar, label, caption, badge and spacer. It holds a BrickItem and an
 * ArticleBrickInsert as models; no setters are declared here.
 */
public abstract class ListItemBaseBinding extends ViewDataBinding {

    public BrickItem primaryItem;

    public ArticleBrickInsert secondaryItem;

    public final ImageView avatar;


    public final TextView badge;


    public final TextView caption;


    public final TextView label;


    public final Space spacer;



    /**
     * Arguments are positional: label, avatar, caption, spacer, badge.
     */
    public ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label, ImageView avatar, TextView caption, Space spacer, TextView badge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.caption = caption;
        this.label = label;
        this.spacer = spacer;
    }

}
