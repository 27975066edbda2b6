/*
 * An Observer that turns each non-null UriListener it receives into a UriCallback bound to the
 * session and hands that wrapper to the stored callback.
 */
package app.core;

import kotlin.jvm.functions.Function1;

import app.observe.UriListener;

import androidx.lifecycle.Observer;

public final class CallbackObserver<T> implements Observer {

    public CallbackObserver(SessionHolder sessionHolder, Function1 callback) {

        this.session = sessionHolder;

        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        UriListener uriListener = (UriListener) value;
        // Null values are skipped, so resetting the observed LiveData to null never invokes the
        // callback.
        if (uriListener != null) {
            Function1 target = this.callback;
            SessionHolder sessionHolder = this.session;
            if (sessionHolder != null) {
                target.invoke(new UriCallback(sessionHolder, uriListener));
            } else {
                // Reached only when the observer was built with a null session; throw null raises
                // a NullPointerException.
                throw null;
            }
        }
    }

    public final SessionHolder session;

    public final Function1 callback;
}
