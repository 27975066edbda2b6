/*
 * Abstract binding that keeps the bricks view from its layout, plus two mutable handler fields, a
 * bricks insert and a carousel insert, for a subclass or caller to set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.insert.articles.BricksInsert;
import app.insert.articles.CarouselInsert;

import com.renmetix.androidcore.engine.inserts.articles.ArticlesBricksView;

public abstract class ArticlesBricksBinding extends ViewDataBinding {

    public final ArticlesBricksView bricks;
    public BricksInsert     viewHandler;
    public ArticlesBricksBinding(Object component, View root, int fieldCount, ArticlesBricksView bricks) {
        super(component, root, fieldCount);
        this.bricks = bricks;
    }

    public CarouselInsert dataHandler;

}
