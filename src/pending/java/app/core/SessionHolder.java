package app.core;

import app.observe.ActivityCallback;
import app.observe.ActivityResultListener;
import app.observe.UriListener;

import w.r.e0_2;

public final class SessionHolder {
    public final e0_2<UriListener> uriListeners = new e0_2<>();
    public final e0_2<ActivityCallback> loginListeners = new e0_2<>();
    public final e0_2<ActivityResultListener> resultListeners = new e0_2<>();

    public final void publishLogout(ActivityCallback activityCallback) {
        e.d.a.b.c.q.d.i(this.loginListeners, activityCallback);
    }
}
