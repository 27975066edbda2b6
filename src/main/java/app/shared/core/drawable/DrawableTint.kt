@file:JvmName("DrawableTint")

package app.shared.core.drawable

import android.graphics.drawable.Drawable
import app.observe.BitmapLoader

/** Tints the drawable with the color, if one is set. */
fun Drawable.tintDrawable(color: Int?) {
    // Uses the same tint as the image loaders, through BitmapLoader.applyTint.
    BitmapLoader.applyTint(this, color)
}
