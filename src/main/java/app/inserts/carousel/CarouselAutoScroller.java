/*
 * Advances an articles carousel by one page, then posts itself back to the same view after 7.5
 * seconds. A single post therefore starts a repeating loop of scroll steps, each one reading the
 * current article list and visible position afresh.
 */
package app.inserts.carousel;

import app.article.cell.ArticleCell;

import com.renmetix.androidcore.engine.inserts.carousel.ArticlesCarouselView;

import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smoothly scrolls the carousel to the next article and reschedules itself.
 */
public final class CarouselAutoScroller implements Runnable {
    public final ArticlesCarouselView view;

    public CarouselAutoScroller(ArticlesCarouselView articlesCarouselView) {
        this.view = articlesCarouselView;
    }

    @Override
    public void run() {
        List<ArticleCell> articles = this.view.getArticles();
        int count = articles != null ? articles.size() : 0;
        // With zero or one article there is nothing to scroll to. The reschedule below still runs,
        // so scrolling starts once more articles are present.
        if (count > 1) {
            // The target wraps around. With 4 articles and index 3 fully visible, (3 + 1) % 4 = 0
            // returns to the start. If no item is fully visible, the position is -1 and the target
            // becomes 0.
            int scrollPosition = (((LinearLayoutManager) this.view.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) % count;
            ArticlesCarouselView articlesCarouselView = this.view;
            RecyclerView.LayoutManager layoutManager = articlesCarouselView.getLayoutManager();
            if (layoutManager == null) {
                throw null;
            } else {
                // A LinearSmoothScroller animates to the target instead of jumping to it.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(articlesCarouselView.getContext());
                smoothScroller.setTargetPosition(scrollPosition);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        }
        this.view.postDelayed(this, 7500L);
    }
}
