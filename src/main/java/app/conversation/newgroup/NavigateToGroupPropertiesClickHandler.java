/*
 * View callback that navigates to R.id.to_new_group_properties. It passes a Bundle that
 * ContentNavigation.createBundle builds from the held view model's dataSource field.
 */
package app.conversation.newgroup;

import kotlin.Unit;

import a0.v.c.Intrinsics;

import android.view.View;

import app.content.navigation.ContentNavigation;
import app.messenger.group.create.NewGroupConversationViewModel;

import com.renmetix.albertschweitzer.R;

import e.d.a.b.c.q.d;

public final class NavigateToGroupPropertiesClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * View model whose dataSource is read on every invocation, so the bundle reflects its value at
     * call time.
     */
    public final NewGroupConversationViewModel stateFactory;

    public NavigateToGroupPropertiesClickHandler(NewGroupConversationViewModel stateFactory) {
        super(1);
        this.stateFactory = stateFactory;
    }

    @Override
    public Object invoke(Object it) {
        View view = (View) it;
        if (view != null) {
            d.V0(view).navigate(R.id.to_new_group_properties, ContentNavigation.createBundle(this.stateFactory.dataSource));
            return Unit.INSTANCE;
        }
        // A null view reaches this branch: Intrinsics.g receives the parameter name, then throw
        // null follows.
        Intrinsics.g("it");
        throw null;
    }
}
