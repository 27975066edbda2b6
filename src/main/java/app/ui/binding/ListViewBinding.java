/*
 * Binds a titled article list box. A NikosBoxCell supplies the title, read-more text, observed
 * article list and click target; an ArticleBoxItem supplies background, padding, header and footer
 * heights, alignment and fonts. dirtyFlags bit 0 marks an article list change, bits 1 and 2 the
 * two variables and bit 3 a full rebind; executeBindings takes and clears them under lock. Cell
 * values are gated by masks 11 and 10, item values by mask 12, so an item-only change never
 * touches the list. One ListClickHandler is created once and serves both title and subtitle.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.article.cell.ArticleCell;
import app.channel.cell.NikosBoxCell;
import app.ui.channel.thumb.ArticleBoxItem;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;
import app.theme.TextAlign;

import com.renmetix.androidcore.content.index.NikosListView;

import java.util.List;

// BINDING OBJECT
public class ListViewBinding extends ListViewBaseBinding {

    // FIELDS
    public ListClickHandler clickHandler;
    public long dirtyFlags = -1;
    public final LinearLayout listContainer;
    public final FrameLayout spacerLayout;
    public final TextView subtitleView;
    public final TextView titleView;

    // LIFE CYCLE
    public ListViewBinding(DataBindingComponent container, View root) {
        // Finds five views in root: container 0, spacer 1, title 2, list 3, subtitle 4.
        this(container, root,
                ViewDataBinding.mapBindings(container, root, 5, null, null));
    }

    private ListViewBinding(DataBindingComponent container, View root, Object[] views) {
        // One local field slot, for the article LiveData.
        super(container, root, 1,
                (NikosListView) views[3]);
        this.listContainer = (LinearLayout) views[0];
        // Each setTag(null) clears the lookup tag once the view is held in a field.
        this.listContainer.setTag(null);
        this.spacerLayout = (FrameLayout) views[1];
        this.spacerLayout.setTag(null);
        this.titleView = (TextView) views[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) views[4];
        this.subtitleView.setTag(null);
        this.listView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 3 and schedules the first pass, replacing the initial -1.
        invalidateAll();
    }

    // INTERNAL
    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NikosBoxCell nikosBox = this.viewModel;
        ArticleBoxItem nikosBoxItem = this.itemViewModel;

        // 11 is bits 0, 1 and 3: a list change, a new cell or a full rebind.
        long j3 = j & 11;
        int backgroundColor = 0;
        Spacing padding = null;
        TextAlign titleAlign = null;
        String title;
        List<ArticleCell> articleList;
        boolean showReadMore;
        String readMoreText;
        ListClickHandler handler;
        if (j3 != 0) {
            // Title, read-more text and handler depend on the cell object only (mask 10, bits 1
            // and 3). A list update alone leaves them null here, and they are not applied below.
            if ((j & 10) != 0 && nikosBox != null) {
                readMoreText = nikosBox.readMoreText;
                title = nikosBox.getTitle();
                handler = this.clickHandler;
                if (handler == null) {
                    handler = new ListClickHandler();
                    this.clickHandler = handler;
                }
                handler.viewModel = nikosBox;
            } else {
                readMoreText = null;
                title = null;
                handler = null;
            }

            LiveData<List<ArticleCell>> theArticles;
            if (nikosBox != null) {
                theArticles = nikosBox.articles;
            } else {
                theArticles = null;
            }
            // Observes the cell's article LiveData in slot 0; a null cell drops the registration.
            updateLiveDataRegistration(0, theArticles);
            if (theArticles != null) {
                articleList = theArticles.getValue();
            } else {
                articleList = null;
            }
            // Read-more shows unless the list is non-null and empty. Worked cases: a null list
            // gives true, an empty list false, three articles true.
            showReadMore = !(articleList != null ? articleList.isEmpty() : false);
        } else {
            showReadMore = false;
            articleList = null;
            readMoreText = null;
            title = null;
            handler = null;
        }

        // 12 is bits 2 and 3: a new item or a full rebind.
        long j5 = j & 12;
        FontSpec footerFont;
        FontSpec titleFont;
        float paddingRight;
        float paddingLeft;
        float footerHeight;
        float paddingTop;
        float paddingBottom;
        float headerHeight;
        if (j5 != 0) {
            if (nikosBoxItem != null) {
                titleAlign = nikosBoxItem.headerAlign;
                footerHeight = nikosBoxItem.footerHeight;
                // padding stays null when there is no item, which zeroes all four sides below.
                padding = nikosBoxItem.getPadding();
                headerHeight = nikosBoxItem.headerHeight;
                backgroundColor = nikosBoxItem.getBackgroundColor();
                footerFont = nikosBoxItem.footerStyle;
                titleFont = nikosBoxItem.getTitleFont();
            } else {
                backgroundColor = 0;
                titleAlign = null;
                footerFont = null;
                titleFont = null;
                headerHeight = 0.0f;
                footerHeight = 0.0f;
            }
            // Each side is read by its DimensionKey; a missing Spacing gives 0 on every side.
            if (padding != null) {
                paddingBottom = padding.paddingFor(DimensionKey.CELL_PADDING_BOTTOM);
                paddingLeft = padding.paddingFor(DimensionKey.CELL_PADDING_LEFT);
                paddingTop = padding.paddingFor(DimensionKey.CELL_PADDING_TOP);
                paddingRight = padding.paddingFor(DimensionKey.CELL_PADDING_RIGHT);
            } else {
                paddingLeft = 0.0f;
                paddingRight = 0.0f;
                paddingTop = 0.0f;
                paddingBottom = 0.0f;
            }
        } else {
            footerFont = null;
            titleFont = null;
            paddingLeft = 0.0f;
            paddingTop = 0.0f;
            paddingRight = 0.0f;
            footerHeight = 0.0f;
            headerHeight = 0.0f;
            paddingBottom = 0.0f;
        }
        if (j5 != 0) {
            // Item-driven setters: headerHeight goes with spacerLayout, footerHeight with
            // subtitleView, and alignment and fonts with the two text views.
            this.listContainer.setBackground(new ColorDrawable(backgroundColor));
            e.d.a.b.c.q.d.N(this.listContainer, paddingLeft, paddingTop, paddingRight, paddingBottom);
            e.d.a.b.c.q.d.D(this.spacerLayout, headerHeight);
            e.d.a.b.c.q.d.S(this.titleView, titleAlign);
            e.d.a.b.c.q.d.n(this.titleView, titleFont);
            e.d.a.b.c.q.d.D(this.subtitleView, footerHeight);
            e.d.a.b.c.q.d.n(this.subtitleView, footerFont);
        }
        if ((j & 10) != 0) {
            // Title and subtitle get the same click handler, which is null when the cell is null.
            w.b.k.o.o1(this.titleView, title);
            e.d.a.b.c.q.d.H(this.titleView, handler);
            e.d.a.b.c.q.d.H(this.subtitleView, handler);
            w.b.k.o.o1(this.subtitleView, readMoreText);
        }
        if (j3 != 0) {
            // Example: a list LiveData change alone (j = 1) reaches only this block, updating
            // read-more visibility and the list.
            e.d.a.b.c.q.d.P(this.subtitleView, showReadMore);
            this.listView.setArticles(articleList);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone triggers every mask, so earlier bits need not be kept.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed LiveData; a whole-value change (fieldId 0) marks bit 0 and
        // requests a rebind by returning true.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean isTitle;

        // Id 1 sets the cell (bit 1, value 2) and id 6 the item (bit 2, value 4); other ids return
        // false. isTitle is true only when the id was accepted.
        if (1 == variableId) {
            this.viewModel = (NikosBoxCell) object;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            isTitle = true;
        } else if (6 == variableId) {
            this.itemViewModel = (ArticleBoxItem) object;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            isTitle = true;
        } else {
            isTitle = false;
        }
        return isTitle;
    }

    // CLICK HANDLERS
    public static class ListClickHandler implements View.OnClickListener {

        // FIELDS
        public NikosBoxCell viewModel;

        // OPERATORS
        @Override
        public void onClick(View view) {
            // Forwards the click to the cell last assigned by executeBindings.
            this.viewModel.onClick(view);
        }

    }

}
