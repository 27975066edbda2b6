/*
 * View model for the group members screen, built on PeopleFinderViewModel: it sets the top bar to
 * the translated group members title, reports connections mode, registers a keyboard hide on the
 * account's KeyboardController when channel settings open, and answers a tap on a profile by
 * launching the member toggle for that profile.
 */
package app.conversation.group.edit;

import android.view.View;

import app.article.detail.ProfileContext;
import app.article.detail.ProfileCollectionContext;
import app.conversation.ReadOnlyChatLayout;
import app.i18n.StringKey;
import app.navbar.ChannelStateHolder;
import app.navbar.NavigationBarConfig;
import app.observe.CoroutineScopes;
import app.observe.KeyboardController;
import app.observe.SingleLiveEvent;
import app.profiles.list.PeopleFinderViewModel;

import e.d.a.b.c.q.d;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

import w.b.k.o;

public final class GroupMembersItem extends PeopleFinderViewModel {

    /**
     * Always true; returned as the connections mode flag.
     */
    public final boolean enabled;
    public final Function2<View, ProfileContext, Unit> bindAction;
    /**
     * Set back to null after each toggle is launched.
     */
    public final SingleLiveEvent<Object> cache;

    public GroupMembersItem(ProfileCollectionContext context, ReadOnlyChatLayout style) {
        super(context, style);
        this.enabled = true;
        this.cache = new SingleLiveEvent<>();
        // Runs after enabled and cache are set but before bindAction is, which updateSearchScreen
        // does not use.
        updateSearchScreen();
        // Launches the profile job on the view model scope, then resets the event.
        final class BindAction extends Lambda<Unit> implements Function2<View, ProfileContext, Unit> {
            @Override
            public Unit invoke(View view, ProfileContext profileContext) {
                // Both arguments must be non-null even though the view is not otherwise used here.
                if (view == null) {
                    Intrinsics.g("view");
                    throw null;
                }
                if (profileContext == null) {
                    Intrinsics.g("profileContext");
                    throw null;
                }
                GroupMemberToggleKt.launchToggleMember(GroupMembersItem.this, profileContext);
                GroupMembersItem.this.cache.setValue(null);
                return Unit.INSTANCE;
            }

            BindAction() {
                super(2);
            }
        }
        bindAction = new BindAction();
    }

    @Override
    public void updateSearchScreen() {
        // The title comes from the data source's locale config and the top bar from the
        // repository; both are handed with the channel holder's items to d.i.
        final ChannelStateHolder createConversationStateHolder = this.dataSource.getRepository();
        String title = this.dataSource.getLocaleConfig().translateKey(StringKey.MESSAGING_GROUP_MEMBERS);
        final NavigationBarConfig navigationBarConfig = this.repository.createTopBar(title);
        d.i(createConversationStateHolder.items, navigationBarConfig);
    }

    @Override
    public boolean isConnectionsMode() {
        return this.enabled;
    }

    @Override
    public void openChannelSettings() {
        new KeyboardController(this.dataSource.getAccount()).registerHideKeyboard();
    }

    @Override
    public Function2<View, ProfileContext, Unit> getSearchHandler() {
        return this.bindAction;
    }
}
