/*
 * Builds the common parameters that ParamsInterceptor merges into requests, and can append them to
 * an OkHttp HttpUrl or an Android Uri.
 */
package app.client

import android.net.Uri
import okhttp3.HttpUrl
import java.util.Locale

class PlatformParams(private val deviceId: String,
                     private val tablet: Boolean) {

    fun addParamsToUrl(url: HttpUrl): HttpUrl {
        val urlBuilder = url.newBuilder()
        getCommonParams().forEach {
            // Adds, not replaces: a key already in the URL ends up twice.
            urlBuilder.addQueryParameter(it.key, it.value)
        }
        return urlBuilder.build()
    }

    fun getCommonParams(): Map<String, String> {
        // Read on each call, so a changed default locale shows up in the next request.
        val language = Locale.getDefault().language
        val osName = if (tablet) "android-tablet" else "android-phone"

        return mapOf(
                "magazine" to "244",
                "iz" to "YOUR_IZ_APP_ID",
                "cv" to "3.0.0",
                "idi" to deviceId,
                "app_version" to "2.1.1",
                "language" to language,
                "os_name" to osName,
                "deploy_type" to "production"
        )
    }

    fun addParamsToUri(uri: Uri): Uri {
        val urlBuilder = uri.buildUpon()
        getCommonParams().forEach {
            urlBuilder.appendQueryParameter(it.key, it.value)
        }
        return urlBuilder.build()
    }

    companion object
}
