/*
 * Declares the agenda header binding shared by subclasses such as CardItemBinding2. It stores the
 * title and subtitle TextViews, the AgendaDateHeader item and the AgendaListHeader style, and
 * leaves setItem and setViewModel abstract. setHeader and setHeaderStyle forward to those two, so
 * a subclass's dirty bits and rebind handling apply under either name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.agenda2.AgendaDateHeader;
import app.agenda2.AgendaListHeader;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    public AgendaDateHeader item;
    public AgendaListHeader viewModel;
    public final TextView titleView;
    public final TextView subtitleView;

    public TitleSubtitleBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(AgendaDateHeader item);

    public abstract void setViewModel(AgendaListHeader viewModel);

    /** The date header above an agenda item. */
    public void setHeader(AgendaDateHeader header) {
        setItem(header);
    }

    public void setHeaderStyle(AgendaListHeader headerStyle) {
        setViewModel(headerStyle);
    }

    /** The included header divides the agenda items of one day from the next. */
    public View getDivider() {
        return getRoot();
    }
}
