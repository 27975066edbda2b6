/*
 * Holds the carousel view and two mutable model variables, a CarouselSettings and a
 * CarouselInsert, for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.inserts.carousel.CarouselInsert;
import app.inserts.carousel.CarouselSettings;

import com.renmetix.androidcore.engine.inserts.carousel.ArticlesCarouselView;

public abstract class ArticlesCarouselBinding extends ViewDataBinding {

    // FIELDS
    public final ArticlesCarouselView carouselView;
    /**
     * Both model fields are public, start null and can be replaced at any time.
     */
    public CarouselSettings carouselItemViewModel;
    public CarouselInsert viewModel;

    // LIFE CYCLE
    public ArticlesCarouselBinding(Object bindingComponent, View root, int localFieldCount,
                                   ArticlesCarouselView carouselView) {
        super(bindingComponent, root, localFieldCount);
        this.carouselView = carouselView;
    }

}
