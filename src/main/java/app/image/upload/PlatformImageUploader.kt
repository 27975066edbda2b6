/*
 * Uploads a local image and returns the server's JSON reply as a map. The bitmap is loaded with
 * orientation applied, re-encoded as base64 JPEG, and posted with a content type through a
 * Retrofit service that create builds against a fixed base URL. The source is deleted only when
 * asked to and only after the reply parses.
 */
package app.image.upload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import app.client.RetrofitClient
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.observe.BitmapLoader
import com.renmetix.androidcore.engine.rethrow
import com.renmetix.androidcore.engine.images.upload.ImageMediaUploadRequestBody
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlatformImageUploader(
    private val service: MediaUploadService
) {
    companion object {
        fun create(platformServices: RetrofitClient): PlatformImageUploader {
            val service = platformServices.create(
                "https://social.example/",
                MediaUploadService::class.java
            )
            return PlatformImageUploader(service)
        }
    }

    /**
     * Converts the response text into a Map<String, Any>; it holds no entries between calls.
     */
    private val metadataCache = MoshiHelper.getMoshi().adapter<Map<String, Any>>(RawJsonUtils.mapType)

    suspend fun uploadImage(uri: Uri, context: Context, delete: Boolean): Map<String, Any>? = withContext(Dispatchers.IO) {
        // A bitmap that cannot be loaded gives null, and nothing is uploaded.
        val data = BitmapLoader.loadOrientedBitmap(uri, context) ?: return@withContext null

        val stream = ByteArrayOutputStream()
        // The body is always JPEG at quality 80, whatever the source format was.
        data.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        val encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)

        // The bytes are already captured, so the bitmap can be recycled here; it must not be used
        // after this point.
        data.recycle()

        // Falls back to image/jpeg when the resolver reports no type.
        val type = context.contentResolver.getType(uri) ?: "image/jpeg"
        val response = rethrow {
            service.uploadMedia(
                ImageMediaUploadRequestBody(
                    encoded,
                    type
                )
            )
        }

        // Any parse error yields null instead of throwing.
        val parsed = try { metadataCache.fromJson(response) } catch (t: Throwable) { null }

        // A reply that fails to parse leaves the source file in place.
        if (parsed != null && delete) context.contentResolver.delete(uri, null, null)

        return@withContext parsed
    }
}
