package app.conversation.paging;

import a0.v.c.Intrinsics;

import app.article.model.MessageWithSender;

import w.u.o;

public final class ConversationDataSourceFactory extends w.u.g.a<Integer, MessageWithSender> {
    public final w.u.g.a originalFactory;

    public ConversationDataSourceFactory(w.u.g.a originalFactory) {
        this.originalFactory = originalFactory;
    }

    @Override
    public w.u.g<Integer, MessageWithSender> create() {
        w.u.g create = this.originalFactory.create();
        Intrinsics.b(create, "originalFactory.create()");
        return new ConversationPositionalDataSource((o) create);
    }
}
