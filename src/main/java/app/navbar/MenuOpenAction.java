/*
 * Click handler that builds a popup menu anchored at the clicked view. Only when the screen is a
 * channel context does it pass a job holding the menu, context, handler and view to a helper
 * together with the global coroutine scope.
 */
package app.navbar;

import android.view.View;
import android.widget.PopupMenu;
import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.GlobalScope;

public final class MenuOpenAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Context2 screen;

    public MenuOpenAction(Context2 screen) {
        super(1);
        this.screen = screen;
    }

    @Override
    public Unit invoke(View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        Context2 screen = this.screen;
        // For any other screen type the menu stays unused and no job is created, and the handler
        // still returns Unit.
        ChannelContext channelContext = (ChannelContext) (screen instanceof ChannelContext ? screen : null);
        if (channelContext != null) {
            a0.v.c.k.M(GlobalScope.INSTANCE, null, null, new PopupMenuJob(menu, channelContext, this, view), 3, null);
        }

        return Unit.INSTANCE;
    }
}
