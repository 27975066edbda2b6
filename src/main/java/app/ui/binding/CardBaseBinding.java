/*
 * Abstract data-binding base for a card with an icon, a title and a subtitle. Subclasses such as
 * ItemCardBinding implement setViewModel to take an AgendaItemsListViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.agenda.AgendaItemsListViewModel;

public abstract class CardBaseBinding extends ViewDataBinding {

    public AgendaItemsListViewModel viewModel;

    public final ImageView icon;


    public final TextView subtitle;


    public final TextView title;



    /**
     * innerLayout is accepted but kept in no field; ItemCardBinding passes bindings[4] for it.
     */
    public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, ConstraintLayout innerLayout, TextView subtitle, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }


    public abstract void setViewModel(
            AgendaItemsListViewModel viewModel);

}
