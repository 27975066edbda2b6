package app.navbar;

import app.article.detail.ConversationScope;
import app.article.entity.ConversationType;

public final class PersonalScreen extends NavigationBarScreen {
    public final boolean isPersonal;
    /** The bar shows the other person's avatar in a personal conversation. */
    public final boolean showAvatar;

    /**
     * Both flags are fixed at construction, so later changes to the conversation type are not
     * reflected.
     */
    public PersonalScreen(ConversationScope scope) {
        super(scope);
        this.isPersonal = scope.getConversation().getType() == ConversationType.PERSONAL;
        this.showAvatar = this.isPersonal;
    }
}
