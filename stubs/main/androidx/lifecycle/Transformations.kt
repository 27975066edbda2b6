// Stand-in for androidx.lifecycle.Transformations (lifecycle-livedata 2.6, not served by Maven
// Central): map, switchMap and distinctUntilChanged as Kotlin extensions, and for Java as static
// Transformations methods. The androidx.arch.core.util.Function overloads are only deprecated, not
// hidden as in 2.6, so that the Java callers that pass such Functions still compile.
@file:JvmName("Transformations")

package androidx.lifecycle

import androidx.annotation.CheckResult
import androidx.annotation.MainThread
import androidx.arch.core.util.Function

@JvmName("map")
@MainThread
@CheckResult
fun <X, Y> LiveData<X>.map(transform: (@JvmSuppressWildcards X) -> (@JvmSuppressWildcards Y)): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x -> result.value = transform(x) }
    return result
}

@Deprecated("Use kotlin functions, instead of outdated arch core Functions")
@JvmName("map")
@MainThread
@CheckResult
fun <X, Y> LiveData<X>.map(mapFunction: Function<X, Y>): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x -> result.value = mapFunction.apply(x) }
    return result
}

@JvmName("switchMap")
@MainThread
@CheckResult
fun <X, Y> LiveData<X>.switchMap(
    transform: (@JvmSuppressWildcards X) -> (@JvmSuppressWildcards LiveData<Y>)?
): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this, object : Observer<X> {
        var liveData: LiveData<Y>? = null

        override fun onChanged(value: X) {
            val newLiveData = transform(value)
            if (liveData === newLiveData) {
                return
            }
            if (liveData != null) {
                result.removeSource(liveData!!)
            }
            liveData = newLiveData
            if (liveData != null) {
                result.addSource(liveData!!) { y -> result.value = y }
            }
        }
    })
    return result
}

@Deprecated("Use kotlin functions, instead of outdated arch core Functions")
@JvmName("switchMap")
@MainThread
@CheckResult
fun <X, Y> LiveData<X>.switchMap(switchMapFunction: Function<X, LiveData<Y>>): LiveData<Y> {
    return switchMap { x -> switchMapFunction.apply(x) }
}

@JvmName("distinctUntilChanged")
@MainThread
@CheckResult
fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    val outputLiveData = MediatorLiveData<X>()
    var firstTime = true
    outputLiveData.addSource(this) { value ->
        val previousValue = outputLiveData.value
        if (firstTime || previousValue == null && value != null || previousValue != null && previousValue != value) {
            firstTime = false
            outputLiveData.value = value
        }
    }
    return outputLiveData
}
