package e.d.a.b.c.q;

import androidx.lifecycle.MutableLiveData;

import app.observe.LiveDataUpdates;

/**
 * Shrunk name of a holder the release build kept beside `d`: its one member sets a LiveData from any
 * thread (the push token arrives on a background thread).
 */
public final class BindingAdapters {

    /**
     * No instances: static access only.
     */
    private BindingAdapters() {
    }

    public static <T> void updateValue(MutableLiveData<T> liveData, T value) {
        // Same call as d.i, so both paths update a LiveData alike.
        LiveDataUpdates.setOrPost(liveData, value);
    }
}
