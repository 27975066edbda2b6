package app.conversation.paging;

import a0.v.c.Intrinsics;

import app.article.model.MessageWithSender;

import w.u.o;

public final class ConversationPositionalDataSource extends o<MessageWithSender> {
    public final o<MessageWithSender> delegate;

    public ConversationPositionalDataSource(o<MessageWithSender> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(w.u.g.b onInvalidatedCallback) {
        if (onInvalidatedCallback != null) {
            this.delegate.a(onInvalidatedCallback);
        } else {
            Intrinsics.g("onInvalidatedCallback");
            throw null;
        }
    }

    @Override
    public void c() {
        this.delegate.c();
    }

    @Override
    public void g(w.u.g.b onInvalidatedCallback) {
        if (onInvalidatedCallback != null) {
            this.delegate.g(onInvalidatedCallback);
        } else {
            Intrinsics.g("onInvalidatedCallback");
            throw null;
        }
    }

    // Always loads from position 0 up to the end of the requested range.
    @Override
    public void loadInitial(o.d params, o.b<MessageWithSender> callback) {
        if (params != null) {
            int end = params.a + params.b;
            this.delegate.loadInitial(new o.d(0, end, end, params.d), callback);
        } else {
            Intrinsics.g("params");
            throw null;
        }
    }

    @Override
    public void loadRange(o.g params, o.e_2<MessageWithSender> callback) {
        if (params != null) {
            this.delegate.loadRange(params, callback);
        } else {
            Intrinsics.g("params");
            throw null;
        }
    }
}
