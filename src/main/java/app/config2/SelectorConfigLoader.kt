/*
 * Reads three bundled JSON assets into untyped maps with a Moshi adapter and packs them, in
 * remote, selectors, i18n order, into a ConfigBundle.
 */
package app.config2

import android.content.res.AssetManager
import app.json.MoshiHelper
import app.json.RawJsonUtils
import java.io.InputStreamReader

class SelectorConfigLoader(private val assets: AssetManager) {
    val jsonAdapter = MoshiHelper.getMoshi().adapter<Map<String, Any>>(RawJsonUtils.mapType)

    fun loadConfigs() = ConfigBundle(
        loadJson("core_remote.json"),
        loadJson("core_selectors.json"),
        loadJson("core_i18n.json")
    )

    /**
     * The use block closes the stream, and !! throws if the asset holds JSON null.
     */
    fun loadJson(name: String) = jsonAdapter.fromJson(assets.open(name).use {
        InputStreamReader(it, Charsets.UTF_8).readText()
    })!!
}
