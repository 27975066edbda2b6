/*
 * An Observer that wraps each non-null ActivityResultListener in an ActivityResultCallback bound
 * to the session and passes that wrapper to the stored callback, so session.resultListeners is
 * reset to null when a result arrives.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import app.observe.ActivityResultListener;

import androidx.lifecycle.Observer;

public final class LoginObserver<T> implements Observer {

    public LoginObserver(SessionHolder sessionHolder, Function1 callback) {
        this.session = sessionHolder;

        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        ActivityResultListener activityResultListener = (ActivityResultListener) value;
        // Null values are skipped, so a reset of the observed LiveData triggers nothing.
        if (activityResultListener != null) {
            Function1 target = this.callback;
            SessionHolder sessionHolder = this.session;
            if (sessionHolder != null) {
                target.invoke(new ActivityResultCallback(sessionHolder, activityResultListener));
                return;
            }
            // Reached only with a null session; throw null raises a NullPointerException.
            throw null;
        }
    }

    public final SessionHolder session;
    public final Function1 callback;
}
