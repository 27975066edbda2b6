/*
 * Wraps an ActivityResultListener so that each delivered result first resets the session's
 * resultListeners LiveData to null and then reaches the wrapped listener.
 */
package app.core;

import android.content.Intent;

import app.observe.ActivityResultListener;

public final class ActivityResultCallback implements ActivityResultListener {

    public ActivityResultCallback(SessionHolder sessionHolder, ActivityResultListener activityResultListener) {
        this.session = sessionHolder;
        this.delegate = activityResultListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clearing before forwarding keeps any listener the delegate stores during its call.
        // setValue must run on the main thread.
        this.session.resultListeners.setValue(null);
        this.delegate.onActivityResult(requestCode, resultCode, data);
    }

    public final SessionHolder session;
    public final ActivityResultListener delegate;
}
