/*
 * Holds the web view and a nested SwitchBinding for an article page, together with its
 * ArticleWebViewModel, for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.wizard.step.ArticleWebViewModel;

import com.renmetix.androidcore.content.article.ArticleWebView;

public abstract class ArticleWebViewBinding extends ViewDataBinding {

    // FIELDS
    public final SwitchBinding webPresenter;
    public final ArticleWebView webView;
    public ArticleWebViewModel viewModel;

    // LIFE CYCLE
    public ArticleWebViewBinding(Object bindingComponent, View root, int localFieldCount,
                                 ArticleWebView webView,
                                 SwitchBinding webPresenter) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.webPresenter = webPresenter;
        // Registers the nested binding as contained so it rebinds along with this one; skipped
        // when no presenter is given.
        if (webPresenter != null) {
            setContainedBinding(webPresenter);
        }
    }

}
