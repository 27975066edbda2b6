package app.navbar;

import app.article.detail.ConversationScope;
import app.article.entity.ConversationType;

public final class PersonalScreen extends NavigationBarScreen {
    public final boolean isPersonal;

    public PersonalScreen(ConversationScope scope) {
        super(scope);
        this.isPersonal = scope.getConversation().getType() == ConversationType.PERSONAL;
    }
}
