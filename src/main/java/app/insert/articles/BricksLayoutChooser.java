/*
 * Chooses the layout resource for each brick from its position alone: position 0 gets the top
 * layout and every later position the normal one.
 */
package app.insert.articles;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.article.cell.ArticleCell;

import com.renmetix.albertschweitzer.R;

public final class BricksLayoutChooser extends Lambda<Integer> implements Function2<ArticleCell, Integer, Integer> {

    public static final BricksLayoutChooser instance = new BricksLayoutChooser();

    public BricksLayoutChooser() {
        super(2);
    }

    // the first brick gets the large layout
    @Override
    public Integer invoke(ArticleCell articleCell, Integer position) {
        // Unboxing means a null position throws NullPointerException; for example, position 2
        // gives cell_bricks_item_normal.
        int iIntValue = position.intValue();
        return iIntValue == 0 ? R.layout.cell_bricks_item_top : R.layout.cell_bricks_item_normal;
    }
}
