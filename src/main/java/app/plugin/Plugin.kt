/*
 * Builds plugin descriptions from map data and remote configuration, and turns them into request
 * URLs. fromData either takes a direct "url" entry and hands it to create, or resolves an "id" and
 * "entryPoint" through the config's PLUGINS section and builds the Plugin from that entry point
 * itself. Both paths fall back on the app settings' default browser type and then on EMBEDDED.
 * buildUrl later adds a redirect query parameter and lets a ParamsInterceptor rewrite the URL.
 */
package app.plugin

import android.util.Log
import app.client.ParamsInterceptor
import app.config2.AppConfig
import app.config2.ConfigSection
import app.json.castTo
import app.json.valueAt
import e.d.a.b.c.q.d
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * useCustomUserAgent defaults to true when a caller omits it, which create relies on because it
 * never passes that field.
 */
data class Plugin(
    val url: HttpUrl,
    val columnSpan: Int,
    val preferAsPopup: Boolean,
    val heightRatio: Float?,
    val maxHeightRatio: Float?,
    val browserType: BrowserType,
    val useCustomUserAgent: Boolean = true
) {
    /**
     * The added parameter holds the negation of the argument, so buildUrl(true, ...) appends
     * redirect=false and buildUrl(false, ...) appends redirect=true.
     */
    fun buildUrl(redirect: Boolean, paramsInjector: ParamsInterceptor): HttpUrl {
        return url.newBuilder()
            .addQueryParameter("redirect", (!redirect).toString())
            .build()
            .let {
                // The URL is wrapped in a throwaway OkHttp Request only so the interceptor can
                // rewrite it; the rewritten request's URL is the result.
                paramsInjector.intercept(Request.Builder().url(it).build()).url
            }
    }

    companion object {
        fun fromData(
            data: Map<String, Any?>,
            remoteConfig: AppConfig,
            browserType: BrowserType? = null
        ): Plugin? {
            // A direct "url" entry wins; the id and entry point lookup below runs only when that
            // entry is absent or d.V2 yields null for it.
            val url = data.valueAt("url").castTo<String>(false)?.let {
                d.V2(it)
            } ?: run {

                // Every exit from this block is a return, with null for any missing piece, so it
                // never falls through to the create call at the end.
                val id = data.valueAt("id").castTo<String>(true) ?: return null
                val entryPoint = data.valueAt("entryPoint").castTo<String>(true) ?: return null

                // The section entry is cast to a nullable map, so a missing id takes the warning
                // path, while a present entry of another type throws ClassCastException.
                val pluginData =
                    remoteConfig.getSection(ConfigSection.PLUGINS)?.get(id) as Map<String, *>? ?: run {
                        Log.w("Plugins", "Plugin with id '$id' not found...")
                        return null
                    }

                // The key is built from the entry point name; for example, entry point "main" is
                // looked up as "entryPoints.main".
                val entryPointData = pluginData.valueAt("entryPoints.$entryPoint")
                    .castTo<Map<String, *>>(true) ?: run {
                    Log.w("Plugins", "Plugin entry point with id '$entryPoint' not found..., pluginData: $pluginData")
                    return null
                }

                // Defaults on this path are a span from "span", then "columnSpan", then 1; popup
                // false; and useCustomUserAgent true. The browser type comes from the argument,
                // then the entry point, then app settings, then EMBEDDED.
                return Plugin(url = entryPointData.valueAt("url").castTo<String>(true)
                    ?.let { d.V2(it) } ?: run {

                    Log.w("Plugins",
                        "link not found for entry point with id '$entryPoint'...")
                    return null
                },
                    columnSpan = entryPointData.valueAt("span").asInt()
                        ?: entryPointData.valueAt("columnSpan").asInt() ?: 1,
                    preferAsPopup = entryPointData.valueAt("popup").castTo<Boolean>(true) ?: false,
                    heightRatio = entryPointData.valueAt("heightRatio").asFloat(),
                    maxHeightRatio = entryPointData.valueAt("maxHeightRatio").asFloat(),
                    browserType = browserType ?: entryPointData.valueAt("browserType")
                        .castTo<String>(true)?.let {
                            // fromCode returns null for an unknown code, so a value such as "foo"
                            // falls through to the app settings default.
                            BrowserType.fromCode(it)
                        } ?: remoteConfig.getAppSettings().defaultPluginBrowserType?.let {
                            BrowserType.fromCode(it)
                        } ?: BrowserType.EMBEDDED,
                    useCustomUserAgent = entryPointData.valueAt("useCustomUserAgent")
                        .castTo<Boolean>(true) ?: true)
            }

            return create(url,
                remoteConfig = remoteConfig,
                browserType = browserType,
                data = data)
        }

        /**
         * Unlike fromData, a "browserType" entry in data outranks the argument here. Without data
         * the result has span 1, preferAsPopup true, heightRatio 2.0 and no max height.
         */
        fun create(
            url: HttpUrl,
            remoteConfig: AppConfig,
            browserType: BrowserType? = null,
            data: Map<String, Any?>? = null
        ): Plugin {
            return Plugin(
                url = url,
                columnSpan = data?.valueAt("columnSpan")?.asInt() ?: 1,
                preferAsPopup = data?.valueAt("preferAsPopup")?.castTo<Boolean>(false) ?: true,
                heightRatio = data?.valueAt("heightRatio")?.castTo<Float>(false) ?: 2.0f,
                maxHeightRatio = null,
                browserType = data?.valueAt("browserType")
                    ?.castTo<String>(false)
                    ?.let { BrowserType.fromCode(it) }
                    ?: (browserType ?: remoteConfig.getAppSettings().defaultPluginBrowserType?.let {
                        BrowserType.fromCode(it)
                    } ?: BrowserType.EMBEDDED)
            )
        }

    }
}
