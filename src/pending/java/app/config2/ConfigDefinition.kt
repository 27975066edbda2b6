package app.config2

import app.article.detail.Context2
import app.json.RawJsonUtils.find

abstract class ConfigDefinition(val rawConfig: Map<String, Any>) {
    val id: String = find<String>(rawConfig, "id")!!
    val include = find<Map<String, Any>>(rawConfig, "include")
    val exclude = find<Map<String, Any>>(rawConfig, "exclude")

    abstract fun matches(context: Context2): Boolean
}
