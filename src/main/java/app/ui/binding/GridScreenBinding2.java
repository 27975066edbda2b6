/*
 * Abstract data binding for a grid screen that holds the grid, its container and a title view. It
 * also carries two mutable slots: a ChannelsInsert supplying the cells and a CarouselTitleStyle
 * supplying layout and title styling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.inserts.channel.CarouselTitleStyle;
import app.inserts.channel.ChannelsInsert;

import com.renmetix.androidcore.grid.StandardGridView;

public abstract class GridScreenBinding2 extends ViewDataBinding {

    public final StandardGridView grid;
    public final ConstraintLayout container;
    public final TextView titleView;

    public ChannelsInsert gridViewModel;
    public CarouselTitleStyle gridState;

    /**
     * Views are stored by position; GridScreenBindingImpl supplies them as mapped entries 2, 0 and
     * 1.
     */
    public GridScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, StandardGridView grid, ConstraintLayout container, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.grid = grid;
        this.container = container;
        this.titleView = titleView;
    }
}
