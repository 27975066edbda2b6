package app.observe

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] subclass that delivers each value set with `setValue` only once.
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Boolean flag which remains true until an observer has seen the value.  If there
     * are multiple observers, only the first one is notified.
     */
    private val consumed = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward each value only once
        super.observe(owner) { t ->
            if (consumed.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before super.setValue, which notifies observers right away.
        consumed.set(true)
        super.setValue(t)
    }

    /** Sets [t] on the main thread, posts it from any other (the name Java callers use). */
    fun emit(t: T?) {
        // postValue ends in setValue on the main thread, so the flag is set there too; several
        // posts made before that run deliver only the last value.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(t) else postValue(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
