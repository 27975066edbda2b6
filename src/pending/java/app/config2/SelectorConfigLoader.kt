package app.config2

import android.content.res.AssetManager
import app.json.MoshiHelper
import app.json.RawJsonUtils
import java.io.InputStreamReader

class SelectorConfigLoader(private val assets: AssetManager) {
    val jsonAdapter = MoshiHelper.moshi.adapter<Map<String, Any>>(RawJsonUtils.mapType)

    fun loadConfigs() = ConfigBundle(
        remote = loadJson("core_remote.json"),
        selectors = loadJson("core_selectors.json"),
        i18n = loadJson("core_i18n.json")
    )

    fun loadJson(name: String) = jsonAdapter.fromJson(assets.open(name).use {
        InputStreamReader(it, Charsets.UTF_8).readText()
    })!!
}
