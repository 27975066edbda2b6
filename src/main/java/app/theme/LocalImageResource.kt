/*
 * Loads a named image as a Drawable by trying three sources in order. The first is a file in the
 * "images" folder of the resource directory, whose name may be swapped for an alias from the
 * profile config's lazyImages. The second is a bundled asset under icons/ in the screen's density
 * folder, and the third is the fallback resource's own load. Failures in the first two sources are
 * caught and give way to the next source, so the result is null only when the whole chain fails.
 */
package app.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.json.RawJsonUtils
import app.core.appComponent
import java.io.File
import java.io.FileInputStream

data class LocalImageResource(
    val filename: String,
    val fallback: LocalImageResource? = null
) {

    fun load(context: Context): Drawable? {

        // try loading image from file-system
        val filesystemImage = try {

            // unwrap image-alias
            val unwrappedFilename = context
                .appComponent()
                .profile
                .getConfig()
                ?.lazyImages
                ?.value
                ?.let { RawJsonUtils.valueAt(it, filename).castTo(String::class.java, false) }

            val folder = File(context.resourceDirectory(), "images")
            // An alias string stored under filename replaces it for this source only. The bitmap
            // is typed non-null, so a file that does not decode throws here and is caught like a
            // missing file.
            val bitmap: Bitmap = FileInputStream(File(folder, (unwrappedFilename ?: filename).withExtension()))
                .use(BitmapFactory::decodeStream)
            BitmapDrawable(context.resources, bitmap)

        } catch (e: Throwable) {
            null
        }

        if (filesystemImage != null) {
            return filesystemImage
        }

        // try loading image from assets
        val assetImage = try {

            val density = context.resources.configuration.densityDpi

            // Buckets round down: 420 dpi gives xhdpi, 560 gives xxhdpi, and anything under 240
            // gives mdpi.
            val folder = when {
                density >= 640 -> "xxxhdpi"
                density in 480..639 -> "xxhdpi"
                density in 320..479 -> "xhdpi"
                density in 240..319 -> "hdpi"
                else -> "mdpi"
            }

            loadAsset(context, "icons/$folder/${filename.withExtension()}")

        } catch (e: Throwable) {
            null
        }

        if (assetImage != null) {
            return assetImage
        }

        // load fallback image if there exists one

        return fallback?.load(context)
    }

    private fun String.withExtension(): String {

        // The check is case-sensitive: "logo.jpg" stays as it is, while "logo" and "logo.PNG"
        // become "logo.png" and "logo.PNG.png".
        return when {
            endsWith(".png") -> this
            endsWith(".jpg") -> this
            endsWith(".jpeg") -> this
            else -> "$this.png"
        }
    }

    private fun loadAsset(context: Context, path: String): BitmapDrawable {

        val bitmap: Bitmap = context.assets.open(path).use(BitmapFactory::decodeStream)
        return BitmapDrawable(context.resources, bitmap)
    }

    /** Java callers' form of the constructor with its defaults mask (bit 2: no fallback). */
    constructor(filename: String, fallback: LocalImageResource?, mask: Int, marker: Any?) :
        this(filename, if (mask and 2 != 0) null else fallback)

    /**
     * A null filename also keeps the original, even when bit 1 is clear.
     */
    companion object {
        /** Java callers' form of [copy] with its defaults mask (bit 1: keep the filename, bit 2: keep the fallback). */
        @JvmStatic
        fun copy(image: LocalImageResource, filename: String?, fallback: LocalImageResource?, mask: Int): LocalImageResource =
            image.copy(
                filename = if (mask and 1 != 0 || filename == null) image.filename else filename,
                fallback = if (mask and 2 != 0) image.fallback else fallback
            )
    }
}
