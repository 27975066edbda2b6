/*
 * Wraps a UriListener so that a selected URI first resets session.uriListeners to null and is then
 * forwarded to the wrapped listener.
 */
package app.core;

import android.net.Uri;

import app.observe.UriListener;

public final class UriCallback implements UriListener {

    public UriCallback(SessionHolder sessionHolder, UriListener uriListener) {
        this.session = sessionHolder;
        this.delegate = uriListener;
    }

    @Override
    public void onUriSelected(Uri uri) {
        // setValue must be called on the main thread.
        this.session.uriListeners.setValue(null);
        this.delegate.onUriSelected(uri);
    }

    public final SessionHolder session;
    public final UriListener delegate;
}
