/*
 * Abstract data-binding base for the search screen's empty state, exposing its image view and its
 * title and subtitle text views. The search screen binding includes this layout and passes its own
 * article list view model down through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search.ArticleListViewModel;

public abstract class SearchEmptyViewBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView subtitle;
    public final TextView title;

    public ArticleListViewModel viewModel;

    public SearchEmptyViewBinding(Object bindingComponent, View view, int i, ImageView icon, ConstraintLayout constraintLayout, TextView title, TextView subtitle) {
        super(bindingComponent, view, i);
        this.imageView = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(ArticleListViewModel articleListViewModel);
}
