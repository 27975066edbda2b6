@file:JvmName("Dimensions")

package app.util

import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

/** Density-independent pixels to pixels on this view's display. */
fun View.toPx(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).roundToInt()

/**
 * Rounds to the nearest pixel: 1 dp at density 2.625 gives 3 px.
 */
fun View.toPx(dp: Int): Int = toPx(dp.toFloat())
