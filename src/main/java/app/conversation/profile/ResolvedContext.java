/*
 * View model that only holds a resolved destination context and its top-bar screen, both fixed at
 * construction by ProfileFactory.
 */
package app.conversation.profile;

import app.article.detail.Context2;
import app.navbar.TopBarScreen;
import app.observe.BaseViewModel;

public final class ResolvedContext extends BaseViewModel {

    public final Context2 destination;

    public final TopBarScreen resolvedContext;

    public ResolvedContext(Context2 destination, TopBarScreen resolvedContext) {
        this.destination = destination;
        this.resolvedContext = resolvedContext;
    }
}
