/*
 * Binds an agenda date header to a ConstraintLayout with a title TextView and a subtitle TextView,
 * styled by an AgendaListHeader. setItem sets dirty bit 1, setViewModel sets bit 2 and
 * invalidateAll sets bit 4. executeBindings clears the flags and updates only the views tied to
 * the bits that were set. No observable fields are registered, so a change inside either object
 * shows only after its setter is called again or invalidateAll runs.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.agenda2.AgendaDateHeader;
import app.agenda2.AgendaListHeader;
import app.theme.FontSpec;
import e.d.a.b.c.q.d;
import w.b.k.o;

public class CardItemBinding2 extends TitleSubtitleBinding {
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;

    public CardItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private CardItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // mapBindings returns the root at index 0, the subtitle TextView at 1 and the title at 2.
        // The title is passed to the superclass first, so swapping these two indices would swap
        // the views.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone gives a full pass, because each mask below (7, 5 and 6) includes it.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers no observable fields (local field count
        // 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AgendaDateHeader agendaDateHeader0 = this.item;
        AgendaListHeader agendaListHeader0 = this.viewModel;
        // Mask 7 covers both inputs and the full bit, because the title text depends on both the
        // header and the style. Example: setItem alone gives flags 1, so the title (1 & 7) and the
        // subtitle text (1 & 5) update, while styles and background (1 & 6 = 0) stay as they are.
        long anyChanged = 7L & flags;
        int backgroundColor = 0;
        FontSpec titleStyle = null;
        boolean titleBold;
        String subtitle;
        boolean subtitleVisible;
        String title;
        FontSpec subtitleStyle;
        boolean titleUppercase;
        if (anyChanged != 0L) {
            if (agendaDateHeader0 != null) {
                title = agendaDateHeader0.getTitle();
            } else {
                title = null;
            }

            if (agendaListHeader0 != null) {
                // titleBold holds isLowerCaseTitle and is passed to d.R as the last argument,
                // after titleUppercase.
                titleBold = agendaListHeader0.isLowerCaseTitle();
                titleUppercase = agendaListHeader0.isTitleUppercase();
            } else {
                titleBold = false;
                titleUppercase = false;
            }

            if ((flags & 5L) != 0L && agendaDateHeader0 != null) {
                subtitle = agendaDateHeader0.getSubtitle();
            } else {
                subtitle = null;
            }

            // Style values are read only when bit 2 or 4 is set. With a null style, the views get
            // null styles, a subtitle flag of false and a background colour of 0.
            if ((flags & 6L) != 0L && agendaListHeader0 != null) {
                subtitleVisible = agendaListHeader0.isSubtitleVisible();
                backgroundColor = agendaListHeader0.getBackgroundColor();
                titleStyle = agendaListHeader0.getTitleStyle();
                subtitleStyle = agendaListHeader0.getSubtitleStyle();
            } else {
                subtitleVisible = false;
                subtitleStyle = null;
            }
        } else {
            subtitleVisible = false;
            titleUppercase = false;
            titleBold = false;
            title = null;
            subtitle = null;
            subtitleStyle = null;
        }

        // A style change alone (flags 2) restyles both views and the background and leaves the
        // subtitle text alone. d.R still runs with the title, because 2 & 7 is non-zero.
        if ((6L & flags) != 0L) {
            d.n(this.titleView, titleStyle);
            ColorDrawable colorDrawable0 = new ColorDrawable(backgroundColor);
            this.root.setBackground(colorDrawable0);
            d.P(this.subtitleView, subtitleVisible);
            d.n(this.subtitleView, subtitleStyle);
        }

        if (anyChanged != 0L) {
            d.R(this.titleView, title, titleUppercase, titleBold);
        }

        if ((flags & 5L) != 0L) {
            o.o1(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Accepts id 1 for the header and id 6 for the style and sends both through the setters,
        // so the dirty bits and rebind requests are set in one place. Other ids return false.
        boolean handled = true;
        if (1 == variableId) {
            this.setItem(((AgendaDateHeader) object));
        }
        else if (6 == variableId) {
            this.setViewModel(((AgendaListHeader) object));
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setItem(AgendaDateHeader item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AgendaListHeader viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
}
