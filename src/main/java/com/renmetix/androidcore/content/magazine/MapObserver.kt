package com.renmetix.androidcore.content.magazine

import androidx.lifecycle.Observer

class MapObserver<T> : Observer<T> {
    /**
     * A null element casts to a null map without failing. A non-map element throws
     * ClassCastException.
     */
    override fun onChanged(element: T) {
        val viewModelStyleData = element as Map<*, *>? // (null while no schedule is cached)
    }
}
