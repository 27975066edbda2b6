// Stand-in for core-ktx's Menu.get(index) operator (androidx.core, not served).
@file:JvmName("MenuKt")

package androidx.core.view

import android.view.Menu
import android.view.MenuItem

inline operator fun Menu.get(index: Int): MenuItem = getItem(index)
