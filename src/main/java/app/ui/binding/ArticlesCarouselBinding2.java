/*
 * Binds an ArticlesCarouselView to a CarouselInsert and a CarouselSettings. The articles list
 * comes from the insert's articles LiveData, while the ratio and style come from the settings.
 * Bits in mDirtyFlags are 1 for an articles emission, 2 for a new insert, 4 for new settings and 8
 * for a full refresh. executeBindings applies the articles when 1, 2 or 8 is set, and the ratio
 * and style when 4 or 8 is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.article.cell.ArticleCell;
import app.inserts.carousel.CarouselInsert;
import app.inserts.carousel.CarouselSettings;
import app.theme.StyleKey;
import com.renmetix.androidcore.engine.inserts.carousel.ArticlesCarouselView;

import java.util.List;

@SuppressWarnings("unchecked")
public class ArticlesCarouselBinding2 extends ArticlesCarouselBinding {
    @NonNull
    public final ConstraintLayout container;
    public long mDirtyFlags;

    public ArticlesCarouselBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views and no includes: [0] is the container and [1] the carousel view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ArticlesCarouselBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the articles LiveData.
        super(bindingComponent, root, 1, (ArticlesCarouselView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.carouselView.setTag((Object)null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the -1 flags with 8, so the first pass applies both the articles and the style.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        float ratio = 0;
        CarouselInsert carouselInsert = this.viewModel;
        CarouselSettings carouselItem = this.carouselItemViewModel;
        List<ArticleCell> articles = null;
        // 0xB is 1|2|8. With a null insert the observer is dropped and setArticles receives null.
        if ((flags & 0xBL) != 0) {
            LiveData<List<ArticleCell>> carouselInsertArticles;
            if (carouselInsert != null) {
                carouselInsertArticles = carouselInsert.articles;
            } else {
                carouselInsertArticles = null;
            }

            this.updateLiveDataRegistration(0, carouselInsertArticles);
            if (carouselInsertArticles != null) {
                articles = carouselInsertArticles.getValue();
            }
        }

        // 0xC is 4|8. The preferred ratio wins when it is set, and the settings' default ratio is
        // used otherwise. With no settings the ratio stays 0 and setStyle receives null. Example:
        // setVariable(6, settings) leaves flags at 4, so only this block and the style apply run,
        // and the articles are left alone.
        if ((flags & 0xCL) != 0 && carouselItem != null) {
            Float ratioAsFloat = carouselItem.getFloat(StyleKey.PREFERRED_RATIO);
            if (ratioAsFloat != null) {
                ratio = ratioAsFloat;
            } else {
                ratio = carouselItem.getDefaultRatio();
            }
        }

        if ((flags & 11L) != 0) {
            this.carouselView.setArticles(articles);
        }

        if ((flags & 12L) != 0) {
            e.d.a.b.c.q.d.t(this.carouselView, ratio);
            this.carouselView.setStyle(carouselItem);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelArticles((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelArticles(@NonNull LiveData<List<ArticleCell>> viewModelArticles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Id 1 stores the insert and id 6 the settings. Each sets its own bit and requests a rebind,
     * and any other id returns false.
     */
    @Override
    public boolean setVariable(int varId, @Nullable Object value) {
        boolean found = false;
        if (1 == varId) {
            this.viewModel = ((CarouselInsert)value);
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(1);
            super.requestRebind();
            found = true;
        } else if (6 == varId) {
            this.carouselItemViewModel = ((CarouselSettings)value);
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            this.notifyPropertyChanged(6);
            super.requestRebind();
            found = true;
        }

        return found;
    }
}
