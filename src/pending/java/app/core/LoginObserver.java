package app.core;

import a0.v.b.l_2;

import app.observe.ActivityResultListener;

import w.r.f0_2;

public final class LoginObserver<T> implements f0_2 {

    public LoginObserver(SessionHolder sessionHolder, l_2 callback) {
        this.session = sessionHolder;

        this.callback = callback;
    }

    @Override
    public void c(Object value) {
        ActivityResultListener activityResultListener = (ActivityResultListener) value;
        if (activityResultListener != null) {
            l_2 target = this.callback;
            SessionHolder sessionHolder = this.session;
            if (sessionHolder != null) {
                target.h(new ActivityResultCallback(sessionHolder, activityResultListener));
                return;
            }
            throw null;
        }
    }

    public final SessionHolder session;
    public final l_2 callback;
}
