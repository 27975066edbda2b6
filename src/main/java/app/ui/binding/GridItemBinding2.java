/*
 * Binds a grid of article cells. The primary adapter's articles LiveData feeds the grid's cells,
 * and the secondary adapter sets the grid's style and an item height derived from its row count.
 * Variables 1 and 6 and the articles observer each set one dirty bit. executeBindings clears the
 * bits under the lock and updates only what they cover.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.article.cell.ArticleCell;
import app.empty.ContentLayout;
import app.insert.articles.ArticlesBarInsert;
import app.insert.articles.BarInsert;

import com.renmetix.androidcore.grid.StandardGridView;

import java.util.List;

public class GridItemBinding2 extends StandardGridBinding {
    /**
     * Bits: 1 articles changed, 2 primary adapter replaced, 4 secondary adapter replaced, 8 full
     * rebind. Mask 11 (1|2|8) drives the cells; mask 12 (4|8) drives the style and height.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public GridItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 root constraint layout, 1 grid view; there are no includes and no views
        // found by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private GridItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the articles LiveData.
        super(bindingComponent, root, 1, (StandardGridView) bindings[1]);
        this.dirtyFlags = -1;
        this.gridView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, so setting only it rebinds both the cells and the style.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            // Bit 2 reruns mask 11, which moves the observer onto the new adapter's articles.
            this.primaryAdapter = (ArticlesBarInsert) variable;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == variableId) {
            this.secondaryAdapter = (BarInsert) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed LiveData, registered in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangePrimaryAdapterArticles((LiveData) object, fieldId);
    }

    private boolean onChangePrimaryAdapterArticles(LiveData<List<ArticleCell>> articles, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticlesBarInsert primaryAdapterVal = this.primaryAdapter;
        ContentLayout secondaryAdapterVal = this.secondaryAdapter;
        float itemHeight = 0.0f;
        List<ArticleCell> articlesArticles = null;
        if ((dirtyFlags2 & 11) != 0) {
            LiveData<List<ArticleCell>> articles = primaryAdapterVal != null ? primaryAdapterVal.articles : null;
            // Moves the observer to the current adapter's articles, or removes it when the adapter
            // is null. A null adapter or an unset value leaves the grid with null cells.
            updateLiveDataRegistration(0, articles);
            if (articles != null) {
                articlesArticles = articles.getValue();
            }
        }
        if ((dirtyFlags2 & 12) != 0) {
            // Height is the row count times 0.444444f; for example, 3 rows give about 1.333. A
            // null secondary adapter gives 0.
            itemHeight = (secondaryAdapterVal != null ? secondaryAdapterVal.getNumberOfRows() : 0) * 0.444444f;
        }
        if ((dirtyFlags2 & 11) != 0) {
            this.gridView.setCells(articlesArticles);
        }
        if ((dirtyFlags2 & 12) != 0) {
            e.d.a.b.c.q.d.t(this.gridView, itemHeight);
            this.gridView.setStyle(secondaryAdapterVal);
        }
    }
}
