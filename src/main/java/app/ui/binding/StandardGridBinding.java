/*
 * Abstract binding base for a layout built around one StandardGridView, kept in a final field,
 * plus two adapter variables, an ArticlesBarInsert and a BarInsert.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renmetix.androidcore.grid.StandardGridView;

import app.insert.articles.ArticlesBarInsert;
import app.insert.articles.BarInsert;

public abstract class StandardGridBinding extends ViewDataBinding {
    public ArticlesBarInsert primaryAdapter;
    public BarInsert secondaryAdapter;
    public final StandardGridView gridView;

    public StandardGridBinding(Object obj, View view, int localFieldCount, StandardGridView standardGridView) {
        super(obj, view, localFieldCount);
        this.gridView = standardGridView;
    }
}
