/*
 * A table row that shows a button. It keeps the click callback it was given and decides when
 * another row is equivalent to it or can be merged with it.
 */
package app.ui.table;

import android.view.View;

import app.table.TableItem;
import app.table.TableSectionViewModel;
import app.table.TextSource;
import com.renmetix.albertschweitzer.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/*  ButtonTableItem - button row
 *
 ****************************************************/
public final class ButtonTableItem extends TableItem
{
    public final Function1<View, Unit> onClick;

    public final int kind;


    public ButtonTableItem(TextSource label, TableSectionViewModel section, Function1<? super View, Unit> onClick)
    {
        super(label, section, null);
        // Java runs the super call first, so a null section has already reached TableItem's
        // constructor before this check throws.
        Intrinsics.checkParameterIsNotNull(section, "table");
        // The cast only narrows the wildcard, because a callback that accepts any supertype of
        // View also accepts a View.
        this.onClick = (Function1<View, Unit>) onClick;
        kind = R.layout.row_button_table_item;
    }


    @Override
    public boolean canHandle(@NotNull TableItem other)
    {
        TableItem source2 = other instanceof ButtonTableItem ? other : null;

        TableItem item = source2;
        // Another row is equivalent only if it is a button row and both its subtitle state and its
        // title state compare equal under null-safe equals.
        return item != null && Intrinsics.areEqual(this.subtitleState, item.subtitleState) && Intrinsics.areEqual(this.titleState, item.titleState);
    }

    @Override
    public boolean canMerge(@NotNull TableItem other)
    {
        // Merging ignores the text and needs only a button row with an equal owner.
        return other instanceof ButtonTableItem && Intrinsics.areEqual(other.owner, this.owner);
    }

    @Override
    public int getKind()
    {
        return kind;
    }
}
