/*
 * A table row that shows the participants of a conversation as a grid of profile cells, with a
 * swipe-to-delete action. The cell list is derived live from the conversation scope's profiles, so
 * each profile list becomes a list of ProfileCellItems in the same order. Swiping looks the cell
 * up in that derived list and finds its profile. It then hands a CollectionProfiles, built from
 * the conversation's profile collection id and that profile's uid, to an ImageCacheCoroutine. Rows
 * are equivalent when they show the same conversation, and they merge when their owners are equal.
 */
package app.ui.table;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import app.article.detail.ProfileContext;
import app.article.detail.ConversationScope;
import app.article.entity.ContactProfile;
import app.article.entity.Conversation2;
import app.channel.collection.CollectionProfiles;
import app.grid.CellItem;
import app.grid.IconSwipeCallback;
import app.grid.profile.ProfileCellItem;
import app.profiles2.ProfileList;
import app.table.TableItem;
import app.table.TableSectionViewModel;
import app.table.TextSource;
import app.theme.IconName;
import com.renmetix.albertschweitzer.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import org.jetbrains.annotations.NotNull;

/*  ParticipantsGroupItem - grid of group participants
 *
 ****************************************************/
public final class ParticipantsGroupItem extends TableItem
{
    public final ConversationScope context;

    /**
     * Derived from the scope's profiles, this is also the list the swipe handler indexes by
     * adapter position.
     */
    public final LiveData<List<CellItem>> participants;

    @NotNull
    public final IconSwipeCallback trashAction;

    public final ProfileList style;

    public final int kind;


    @Override
    public boolean canHandle(@NotNull TableItem other)
    {
        Conversation2 conversation = this.context.getConversation();
        // Any other row type leaves conversation1 null, so the rows then match only if this row's
        // conversation is also null. For example, if this row shows conversation X and other is a
        // MenuItem2, the result is areEqual(X, null), which is false.
        TableItem source1 = other instanceof ParticipantsGroupItem ? other : null;

        ParticipantsGroupItem groups = (ParticipantsGroupItem) source1;
        Conversation2 conversation1 = null;
        if (groups != null)
        {
            ConversationScope scope2 = groups.context;
            if (scope2 != null)
                conversation1 = scope2.getConversation();
        }
        return Intrinsics.areEqual(conversation, conversation1);
    }

    @Override
    public boolean canMerge(@NotNull TableItem other)
    {
        // Unlike canHandle, merging ignores the conversation and needs only an equal owner.
        return other instanceof ParticipantsGroupItem && Intrinsics.areEqual(this.owner, other.owner);
    }


    public ParticipantsGroupItem(@NotNull final ConversationScope conversationContext, final ProfileList style, TextSource label, TableSectionViewModel section)
    {
        super(label, section, null);
        // Both checks run after super, so TableItem's constructor has already received the
        // arguments.
        if (conversationContext == null)
        {  throw new NullPointerException("conversationContext"); }
        if (section == null)
        {  throw new NullPointerException("table");
        }
        this.context = conversationContext;
        this.style = style;

        LiveData<List<ContactProfile>> profiles = this.context.getProfiles();

        Function<List<ContactProfile>, List<CellItem>> transform = new Function<List<ContactProfile>, List<CellItem>>() {
            @Override
            @NotNull
            public final List<CellItem> apply(List<ContactProfile> list)
            {
                Iterable<ContactProfile> profileList = list;
                Collection<CellItem> cells = new ArrayList<>(e.d.a.b.c.q.d.q0(profileList, 10));
                for (ContactProfile p : profileList)
                {
                    // Each cell gets its own ProfileContext tying its profile to this conversation
                    // scope. For example, three profiles give three cells in the same order.
                    ProfileContext context = new ProfileContext(p, conversationContext);
                    ProfileList cellStyle = style;
                    // A null style fails only here, when a non-empty profile list is mapped, not
                    // at construction; an empty list maps without error.
                    if (cellStyle == null)
                        throw new NullPointerException("style");
                    CellItem cell = new ProfileCellItem(context, java.util.Collections.emptyMap(), cellStyle, null);
                    cells.add(cell);
                }
                return (List<CellItem>) cells;
            }
        };
        Function<List<ContactProfile>, List<CellItem>> function = transform;
        // transform runs for each profile list that the source delivers while the result is
        // observed.
        LiveData<List<CellItem>> participants = Transformations.map(profiles, function::apply);
        Intrinsics.checkExpressionValueIsNotNull(participants, "Transformations.map(this) { transform(it) }");
        this.participants = participants;

        // swipe action: removes the swiped participant from the conversation's profile collection
        Function2<RecyclerView.ViewHolder, Integer, Unit> function2 = new Function2<RecyclerView.ViewHolder, Integer, Unit>() {
            @Override
            public final Unit invoke(@NotNull RecyclerView.ViewHolder viewHolder, Integer position)
            {
                CellItem cell;
                if (viewHolder == null)
                {  throw new NullPointerException("viewHolder"); }
                // This reads the derived list's current value. With no value yet, cell stays null
                // and the swipe does nothing.
                List<CellItem> list = (List<CellItem>) participants.getValue();
                List<CellItem> list2 = list;
                if (list2 != null)
                {  cell = list2.get(viewHolder.getAdapterPosition());  }
                else {  cell = null;  }

                // Cells that are not ProfileCellItems are skipped in the same way.
                ProfileCellItem cell2 = cell instanceof ProfileCellItem ? (ProfileCellItem) cell : null;
                ProfileContext profileContext = cell2 != null ? cell2.getContext() : null;

                if (profileContext != null)
                {
                    ContactProfile profile = profileContext.getProfile();
                    // The collection id and uid identify the swiped profile within this
                    // conversation's profile collection.
                    CollectionProfiles scope = new CollectionProfiles(conversationContext.getConversation().getProfileCollectionId(), profile.getUid());

                    // The work is an ImageCacheCoroutine built with the scope and this row, and
                    // given to M along with the IO dispatcher.
                    a0.v.c.k.M(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new ImageCacheCoroutine(scope, null, ParticipantsGroupItem.this), 2, null);
                }
                return Unit.INSTANCE;
            }
        };


        // The trash icon and the swipe handler go together into one IconSwipeCallback. Its app
        // context is reached through the inherited table's analytics.
        this.trashAction = new IconSwipeCallback(
                IconName.TRASH, this.table.context.getAnalytics().getAppContext(), -1,
                -65536, function2);

        kind = R.layout.table_group_participants_grid_item;
    }

    @Override
    public int getKind()
    {
        return kind;
    }
}
