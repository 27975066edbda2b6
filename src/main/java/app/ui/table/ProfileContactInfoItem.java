/*
 * A contact-info row that holds a tap handler taking the tapped view and a string. It matches
 * other rows by their title and subtitle state.
 */
package app.ui.table;

import android.view.View;

import app.table.TableItem;
import app.table.TableSectionViewModel;
import app.table.TextSource;
import com.renmetix.albertschweitzer.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/*  ProfileContactInfoItem - contact info row with a button
 *
 ****************************************************/
public final class ProfileContactInfoItem extends TableItem {


    public final Function2<View, String, Unit> onButtonTap;

    public final int kind;


    public ProfileContactInfoItem(TextSource name, TableSectionViewModel section,
                                 Function2<? super View, ? super String, Unit> l)
    {
        super(name, section, null);

        // A null handler fails at construction, after super has already run, and the exception is
        // named buttonTapHandler.
        if (l == null) {
            throw new NullPointerException("buttonTapHandler");
        }
        // The cast only narrows the wildcards, because a handler that accepts supertypes of View
        // and String satisfies the narrower type.
        this.onButtonTap = (Function2<View, String, Unit>) l;
        kind = R.layout.row_profile_contact_info_item;
    }


    @Override
    public boolean canHandle(@NotNull TableItem other)
    {
        TableItem source2 = other instanceof ProfileContactInfoItem ? other : null;

        TableItem item = source2;
        // Another row is equivalent only if it is a contact-info row whose subtitle and title
        // states are both equal.
        return item != null && Intrinsics.areEqual(this.subtitleState, item.subtitleState)
                && Intrinsics.areEqual(this.titleState, item.titleState);
    }

    @Override
    public boolean canMerge(@NotNull TableItem other)
    {
        // Merging ignores the text and needs only an equal owner.
        return other instanceof ProfileContactInfoItem && Intrinsics.areEqual(other.owner, this.owner);
    }

    @Override
    public int getKind()
    {
        return kind;
    }
}
