@file:JvmName("LiveDataUpdates")

package app.observe

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sets the value when called on the main thread, posts it otherwise (workers, push callbacks).
 */
fun <T> MutableLiveData<T>.setOrPost(value: T) {
    // setValue throws off the main thread, and posted values may be coalesced.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}
