package app.conversation.paging;

import java.util.List;

/**
 * Applied to each delivered list. Clearing messageDataSource means the next list's first message
 * is not compared with this list's last one.
 */
public final class ClearLatestMessageMapper<I, O> implements androidx.arch.core.util.Function {
    public final ConversationViewModel.MessageSourceFactory owner;

    public ClearLatestMessageMapper(ConversationViewModel.MessageSourceFactory owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        // Forget the last mapped message before the list is passed on
        this.owner.viewModel.messageDataSource = null;
        return list;
    }
}
