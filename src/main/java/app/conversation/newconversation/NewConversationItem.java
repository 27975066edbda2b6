/*
 * View model for starting a conversation, built on PeopleFinderViewModel: it prepares the
 * translated group conversation title, the group chat icon and a body-font, theme-colour text
 * style from the ProfileList, sets the top bar title to the translated new-conversation text,
 * reports true for getShouldIncludeSelf, and answers a profile tap by opening a personal
 * conversation with that profile.
 */
package app.conversation.newconversation;

import android.view.View;

import app.article.detail.ProfileContext;
import app.article.detail.ProfileCollectionContext;
import app.i18n.StringKey;
import app.navbar.ChannelStateHolder;
import app.navbar.NavigationBarConfig;
import app.observe.CoroutineScopes;
import app.profiles.list.PeopleFinderViewModel;
import app.profiles2.ProfileList;
import app.theme.FontSpec;
import app.theme.IconName;
import app.theme.LocalImageResource;
import app.theme.StyleKey;

import e.d.a.b.c.q.d;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

import w.b.k.o;

public final class NewConversationItem extends PeopleFinderViewModel {

    /**
     * Icon taken from IconName.GROUP_CHAT when the model is built.
     */
    public final LocalImageResource chatType;

    public final String groupConversationTitle;

    /**
     * Text style from the ProfileList, combining the body font with the theme colour.
     */
    public final FontSpec themeStyle;
    /**
     * Always true; returned by getShouldIncludeSelf.
     */
    public final boolean enabled;
    public final Function2<View, ProfileContext, Unit> bindAction;

    public NewConversationItem(ProfileCollectionContext context, ProfileList style) {
        super(context, style);
        this.enabled = true;
        this.groupConversationTitle = context.getLocaleConfig().translateKey(StringKey.MESSAGING_NEW_GROUP_CONVERSATION);
        this.chatType = IconName.GROUP_CHAT.getIconResource();
        this.themeStyle = style.createTextStyle(StyleKey.BODY_FONT, StyleKey.THEME_COLOR);
        // Launches the profile job on the view model scope for the tapped view.
        final class BindAction extends Lambda<Unit> implements Function2<View, ProfileContext, Unit> {
            @Override
            public Unit invoke(View view, ProfileContext profileContext) {
                // Null arguments are rejected; the view is then passed on to the launcher along
                // with the profile.
                if (view == null) {
                    Intrinsics.g("view");
                    throw null;
                }
                if (profileContext == null) {
                    Intrinsics.g("profileContext");
                    throw null;
                }
                ProfileSelectionKt.launchOpenPersonalConversation(NewConversationItem.this, profileContext, view);
                return Unit.INSTANCE;
            }

            BindAction() {
                super(2);
            }
        }
        this.bindAction = new BindAction();
    }

    @Override
    public void updateSearchScreen() {
        // Same top-bar flow as GroupMembersItem.updateSearchScreen, but titled with the
        // new-conversation string.
        final ChannelStateHolder createConversationStateHolder = this.dataSource.getRepository();
        String title = this.dataSource.getLocaleConfig().translateKey(StringKey.MESSAGING_NEW_CONVERSATION);
        final NavigationBarConfig navigationBarConfig = this.repository.createTopBar(title);
        d.i(createConversationStateHolder.items, navigationBarConfig);
    }


    @Override
    public boolean getShouldIncludeSelf() {
        return this.enabled;
    }

    @Override
    public Function2<View, ProfileContext, Unit> getSearchHandler() {
        return this.bindAction;
    }
}
