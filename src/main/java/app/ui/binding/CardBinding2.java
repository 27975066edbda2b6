/*
 * Abstract data-binding base that wraps a single card view and has two mutable view-model fields,
 * a channel title thumb item and a channel title item, for the concrete binding to assign.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.channel.cell.ChannelTitleItem;
import app.ui.channel.thumb.ChannelTitleThumbItem;

public abstract class CardBinding2 extends ViewDataBinding {
    public final CardView cardView;

    public ChannelTitleThumbItem cardViewModel;

    public ChannelTitleItem viewModel;

    public CardBinding2(Object bindingComponent, View view, int i, CardView cardView) {
        super(bindingComponent, view, i);
        this.cardView = cardView;
    }

}
