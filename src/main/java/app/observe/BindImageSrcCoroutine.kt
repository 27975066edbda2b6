/*
 * Loads a local image resource, caches the resulting drawable under the resource's filename and
 * sets it on an ImageView on the main thread. Plain views use the loaded drawable as it is. For a
 * CircularImageView, the load runs on a separate dispatcher and the bitmap is cropped to a circle
 * before it is cached.
 */
package app.observe

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.theme.LocalImageResource
import com.renmetix.androidcore.android.CircularImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bindImageSrc(
    imageView: ImageView,
    imageResource: LocalImageResource,
    placeholderRes: Int?
) {
    // This branch loads on the caller's dispatcher and expects the loaded drawable to be a
    // BitmapDrawable.
    var drawable: Drawable? = if (imageView !is CircularImageView) {
        val result =
            imageResource.load(
                context = imageView.context,
            )
        result?.also {
            synchronized(cache) {
                cache.put(imageResource.filename, it as BitmapDrawable)
            }
            apply(
                it,
                placeholderRes = placeholderRes
            )
        }
    } else {
        // On a null load, neither branch caches anything, and drawable stays null.
        withContext(dispatcher.value) {
            var roundBitmap: BitmapDrawable? = null
            val task = imageResource.load(imageView.context)
            val input: Bitmap? = task?.toBitmap()
            if (input != null) {
                val roundedDrawable =
                    RoundedBitmapDrawableFactory.create(imageView.resources, input)
                roundedDrawable.isCircular = true
                // Drawing the circular drawable into a new bitmap bakes the crop in, so the cached
                // copy is already round.
                roundBitmap = BitmapDrawable(
                    imageView.resources,
                    roundedDrawable.toBitmap()
                )
                synchronized(cache) {
                    cache.put(imageResource.filename, roundBitmap)
                }
                apply(roundBitmap, placeholderRes = placeholderRes)
            }
            return@withContext roundBitmap
        }
    }
    withContext(Dispatchers.Main) {
        // A null drawable clears the view's image; the transition name is set either way.
        imageView.setImageDrawable(drawable)
        imageView.transitionName = imageResource.filename
    }
}
