/*
 * A menu row carrying a title, a subtitle and an icon resource. It is equivalent to another row
 * only by equals and merges only with itself.
 */
package app.ui.table;

import app.table.TableItem;
import app.table.TableSectionViewModel;
import app.table.TextSource;
import app.theme.LocalImageResource;
import com.renmetix.albertschweitzer.R;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/*  MenuItem2 - menu row with subtitle and icon
 *
 ****************************************************/
public final class MenuItem2 extends TableItem
{
    public final String title;

    public final LocalImageResource iconStyle;

    public final int kind;

    public MenuItem2(TextSource label, String subtitle, String title, LocalImageResource iconStyle, TableSectionViewModel section, Map<String, ?> path)
    {
        super(label, section, path);
        this.title = title;
        this.iconStyle = iconStyle;

        // The subtitle is not kept in a field; it lives only in the inherited subtitle state.
        this.subtitleState.set(subtitle);
        kind = R.layout.table_menu_item;
    }


    @Override
    public boolean canHandle(@NotNull TableItem other)
    {
        // Intrinsics.areEqual is a null-safe equals, so this defers to TableItem's equals.
        return Intrinsics.areEqual(this, other);
    }

    @Override
    public boolean canMerge(@NotNull TableItem other)
    {
        // This is an identity comparison, so a row merges only with the very same instance.
        return this == other;
    }

    @Override
    public int getKind()
    {
        return kind;
    }
}
