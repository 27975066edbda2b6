/*
 * Loads an image for Glide as a remote InputStream by asking a proxy service for a resized copy of
 * the model URL. loadData starts an IO coroutine whose Job is kept in a field so that cancel can
 * stop it. The coroutine removes the o4c_art query parameter from the URL and passes its value to
 * the service separately. It also rounds the width up, then hands the response body stream to the
 * callback. That stream is kept in a field so cleanup can reach it later.
 */
package app.image.glide

import android.net.Uri
import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ContentLengthInputStream
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlatformImageFetcher(
    private val model: GlideUrl,
    private val width: Int,
    private val service: ProxyService
) : DataFetcher<InputStream> {
    private var job: Job? = null
    private var inputStream: InputStream? = null
    override fun getDataClass(): Class<InputStream> = InputStream::class.java
    override fun cleanup() { inputStream?.let { c0.m0.c.f(it) } }
    override fun getDataSource() = DataSource.REMOTE

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            job = Job()
            GlobalScope.launch(Dispatchers.IO + job!!) {
                // If the model gives no URL, the coroutine returns without calling either
                // callback.
                val url = model.toStringUrl()?.let { Uri.parse(it) } ?: return@launch

                val resizingId = url.getQueryParameter("o4c_art")

                var sourceUri = url
                // Example: a?o4c_art=7&b=1 becomes a?b=1 with resizingId "7". Because associate
                // builds a map, a repeated key is sent once, with the first value
                // getQueryParameter returns.
                if (resizingId != null) {
                    // Rebuild the source URL without the o4c_art parameter
                    val queryParams = url.queryParameterNames
                        .filter { it != "o4c_art" }
                        .associate { Pair(it, url.getQueryParameter(it)) }

                    val uriBuilder = url.buildUpon().clearQuery()
                    queryParams.forEach { uriBuilder.appendQueryParameter(it.key, it.value) }

                    sourceUri = uriBuilder.build()
                }

                try {
                    // Rounds to the next multiple of 100 strictly above width: 250 gives 300, 300
                    // gives 400, 0 gives 100.
                    val normalisedWidth = ((width / 100) + 1) * 100
                    // The whole source URL is percent-encoded so it travels as a single value.
                    val encodedUri = Uri.encode(sourceUri.toString())
                    val resizedUrlResponse = service.fetchResizedProxiedImage(encodedUri, normalisedWidth, resizingId)
                    // A failure here or in the service call is reported through onLoadFailed
                    // instead of escaping the coroutine.
                    Preconditions.checkNotNull(resizedUrlResponse)
                    val contentLength = resizedUrlResponse.contentLength()
                    inputStream = ContentLengthInputStream.obtain(resizedUrlResponse.source().inputStream(), contentLength)

                    callback.onDataReady(inputStream)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                }
            }
        } catch (t: Throwable) {
            // This only catches errors from starting the coroutine; errors inside it go to the
            // callback.
            Log.e("PlatformImageFetcher", "Error loading data", t)
        }
    }

    /**
     * Does nothing if loadData has not run yet, since job is still null.
     */
    override fun cancel() {
        job?.cancel()
    }
}
