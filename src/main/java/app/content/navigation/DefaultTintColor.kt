package app.content.navigation

import android.graphics.Color

/** Default tint color, falling back to black if parsing fails. */
object DefaultTintColor : () -> Int {
    override fun invoke(): Int =
        try {
            Color.parseColor("#4d007c")
        } catch (e: Throwable) {
            // Any Throwable from parsing yields black, so this call never throws.
            Color.BLACK
        }
}
