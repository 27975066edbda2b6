/*
 * Handles a reporter post's popup menu. Order 0 calls onMenuClick with the stored anchor view, and
 * order 1 calls showDeleteDialog.
 */
package app.article.cell;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public final class ArticleMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FlexReporterPostCellItem cell;
    public final View anchor;

    public ArticleMenuClickListener(FlexReporterPostCellItem cell, View anchor) {
        this.cell = cell;
        this.anchor = anchor;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Dispatches on getOrder, not the item id, so entries must be added with orders 0 and 1.
        // Any other order returns false, leaving the click unhandled.
        switch (menuItem.getOrder()) {
            case 0:
                FlexReporterPostCellItem.onMenuClick(this.cell, this.anchor);
                return true;
            case 1:
                FlexReporterPostCellItem.showDeleteDialog(this.cell);
                return true;
            default:
                return false;
        }
    }
}
