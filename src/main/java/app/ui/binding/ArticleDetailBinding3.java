/*
 * Base binding for the article detail layout, holding typed references to its web view, nested
 * switch binding, toolbar and swipe-refresh container, plus the toolbar model to bind. Instances
 * come from inflate, which has the data binding runtime inflate the layout and build the concrete
 * subclass. The cast there only holds if that layout's generated binding extends this class.
 * Callers then pass the model to setArticle, and the subclass implementation decides how it
 * reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleToolbar;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.android.CustomSwipeRefreshLayout;
import com.renmetix.androidcore.content.article.ArticleWebView;
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView;

public abstract class ArticleDetailBinding3 extends ViewDataBinding {

    public final SwitchBinding          content;
    public final CustomSwipeRefreshLayout         swipeRefresh;
    public final ArticleToolBarView               toolbar;
    public final ArticleWebView         webView;
    public ArticleToolbar viewModel;
    public ArticleDetailBinding3(Object component, View root, int fieldCount, ArticleWebView webView, SwitchBinding content,
                                 ArticleToolBarView toolbar, CustomSwipeRefreshLayout swipeRefresh) {
        super(component, root, fieldCount);
        this.webView = webView;
        this.content = content;
        // The nested binding is registered as contained so it is rebound together with this one. A
        // null content is allowed and is simply not registered.
        if (content != null) {
            setContainedBinding(content);
        }
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
    }

    /** Inflates {@code R.layout.fragment_article_detail} with the default binding component. */
    public static ArticleDetailBinding3 inflate(LayoutInflater inflater, ViewGroup container,
                                                boolean attachToParent) {
        return (ArticleDetailBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_article_detail, container,
                attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setArticle(ArticleToolbar article);
}
