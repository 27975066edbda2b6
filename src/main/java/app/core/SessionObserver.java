/*
 * An Observer that runs each non-null ActivityCallback it receives against the CoreActivity given
 * at construction.
 */
package app.core;

import com.renmetix.androidcore.CoreActivity;

import app.observe.ActivityCallback;

import androidx.lifecycle.Observer;

public final class SessionObserver<T> implements Observer {

    public SessionObserver(SessionHolder sessionHolder, CoreActivity activity) {
        this.session = sessionHolder;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        ActivityCallback activityCallback = (ActivityCallback) value;
        if (activityCallback != null) {
            // The slot is cleared before running because LiveData redelivers its latest value to
            // observers that become active again. Without this, the callback could run a second
            // time.
            this.session.loginListeners.setValue(null);
            activityCallback.onActivity(this.activity);
        }
    }

    public final SessionHolder session;
    public final CoreActivity activity;
}
