@file:JvmName("Activities")

package app.util

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.observe.ContextHierarchy

/** The activity this context belongs to, found through its wrappers. */
fun Context.findActivity(): FragmentActivity =
    ContextHierarchy(this, true).firstOrNull { it is FragmentActivity } as? FragmentActivity
        ?: throw IllegalStateException("No activity in the context hierarchy of $this")

/** The activity that shows this view. */
fun View.findActivity(): FragmentActivity = context.findActivity()
