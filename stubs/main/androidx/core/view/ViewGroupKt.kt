// Stand-in for core-ktx's ViewGroup.children (androidx.core, not served).
@file:JvmName("ViewGroupKt")

package androidx.core.view

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> = object : Iterator<View> {
            private var index = 0

            override fun hasNext() = index < childCount

            override fun next() = getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }
    }
