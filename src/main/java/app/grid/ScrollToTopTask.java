/*
 * Runnable that scrolls the held PagedGridView to position 0, so the jump can be queued wherever a
 * Runnable is accepted.
 */
package app.grid;

import com.renmetix.androidcore.grid.PagedGridView;

public final class ScrollToTopTask implements Runnable {
    public final PagedGridView view;

    public ScrollToTopTask(PagedGridView pagedGridView) {
        this.view = pagedGridView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.scrollToPosition(0);
    }
}
