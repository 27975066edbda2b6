package app.core;

import app.observe.ActivityCallback;
import app.observe.ActivityResultListener;
import app.observe.UriListener;

import androidx.lifecycle.MutableLiveData;

public final class SessionHolder {
    public final MutableLiveData<UriListener> uriListeners = new MutableLiveData<>();
    public final MutableLiveData<ActivityCallback> loginListeners = new MutableLiveData<>();
    public final MutableLiveData<ActivityResultListener> resultListeners = new MutableLiveData<>();

    public final void publishLogout(ActivityCallback activityCallback) {
        app.observe.LiveDataUpdates.setOrPost(this.loginListeners, activityCallback);
    }

    /** Runs [activityCallback] on the current activity (the names the dialog callers use). */
    public final void show(ActivityCallback activityCallback) {
        publishLogout(activityCallback);
    }

    public final void enqueue(ActivityCallback activityCallback) {
        publishLogout(activityCallback);
    }

    public final void addListener(ActivityCallback activityCallback) {
        publishLogout(activityCallback);
    }
}
