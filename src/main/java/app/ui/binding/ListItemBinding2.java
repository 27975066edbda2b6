/*
 * Holds a bookmark row's title, subtitle, icon and badge views together with two model fields,
 * primaryModel and secondaryModel, for a subclass to bind from. The constructor only stores the
 * views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.bookmark.BookmarkCellItem;
import app.ui.bookmark.BookmarkRowItem;

public abstract class ListItemBinding2 extends ViewDataBinding {
    public BookmarkRowItem secondaryModel;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView subtitle;
    public BookmarkCellItem primaryModel;

    public ListItemBinding2(Object bindingComponent, View root, int localFieldCount, TextView title, ImageView icon, ImageView badge, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitle;
    }
}
