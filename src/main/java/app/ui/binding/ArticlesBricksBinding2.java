/*
 * Binds a bricks article view to two inputs: the article list from a BricksInsert's LiveData and a
 * CarouselInsert passed as its style. dirtyFlags uses bit 0 for the observed list, bits 1 and 2
 * for the two variables and bit 3 for a full rebind. executeBindings clears them under lock and
 * applies the list on mask 11 and the style on mask 12.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.article.cell.ArticleCell;
import app.insert.articles.BricksInsert;
import app.insert.articles.CarouselInsert;

import com.renmetix.androidcore.engine.inserts.articles.ArticlesBricksView;

import java.util.List;

public class ArticlesBricksBinding2 extends ArticlesBricksBinding {

    // FIELD
    public long dirtyFlags = -1L;

    // LIFE CYCLE
    public ArticlesBricksBinding2(DataBindingComponent container, View root) {
        // One local field slot, for the article LiveData; mapBindings finds a single view, the
        // bricks view, at index 0.
        super(container, root, 1,
                (ArticlesBricksView) ViewDataBinding.mapBindings(container, root, 1, null, null)[0]);
        this.bricks.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        BricksInsert brickslnsert = this.viewHandler;
        CarouselInsert carouselinsert = this.dataHandler;
        // 11 is bits 0, 1 and 3: a list change, a new BricksInsert or a full rebind.
        long j2 = 11 & j;
        List<ArticleCell> list = null;
        if (j2 != 0) {
            LiveData<List<ArticleCell>> articles = null;
            if (brickslnsert != null) {
                articles = brickslnsert.articles;
            }
            updateLiveDataRegistration(0, articles);
            if (articles != null) {
                list = articles.getValue();
            }
        }
        if (j2 != 0) {
            // With no BricksInsert, or no value posted yet, the view is given null.
            this.bricks.setArticles(list);
        }
        // 12 is bits 2 and 3. Example: setting only the CarouselInsert (j = 4) skips the list and
        // just restyles.
        long j3 = j & 12;
        if (j3 != 0) {
            this.bricks.setStyle(carouselinsert);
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
            // Bit 3 alone is enough because both masks include it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; a change of its whole value (fieldId 0) sets bit 0.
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
        boolean flag;

        // Id 1 sets the BricksInsert (bit 1) and id 6 the CarouselInsert (bit 2); other ids return
        // false.
        if (1 == variableId) {
            this.viewHandler = (BricksInsert) object;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            flag = true;
        } else if (6 == variableId) {
            this.dataHandler = (CarouselInsert) object;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

}
