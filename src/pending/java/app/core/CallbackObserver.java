package app.core;

import a0.v.b.l_2;

import app.observe.UriListener;

import w.r.f0_2;

public final class CallbackObserver<T> implements f0_2 {

    public CallbackObserver(SessionHolder sessionHolder, l_2 callback) {

        this.session = sessionHolder;

        this.callback = callback;
    }

    @Override
    public void c(Object value) {
        UriListener uriListener = (UriListener) value;
        if (uriListener != null) {
            l_2 target = this.callback;
            SessionHolder sessionHolder = this.session;
            if (sessionHolder != null) {
                target.h(new UriCallback(sessionHolder, uriListener));
            } else {
                throw null;
            }
        }
    }

    public final SessionHolder session;

    public final l_2 callback;
}
