/*
 * Minimal abstract binding that adds two unset public slots, a ThumbArticleCell and a
 * ChannelThumbItem, to ViewDataBinding and holds no view references of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.channel.thumb.ChannelThumbItem;
import app.article.cell.ThumbArticleCell;

public abstract class BaseViewBinding extends ViewDataBinding {

    public ThumbArticleCell gridView;

    public ChannelThumbItem stateHolder;


    public BaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
