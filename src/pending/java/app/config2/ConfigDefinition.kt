package app.config2

import app.article.detail.Context2
import app.json.RawJsonUtils.find

abstract class ConfigDefinition(val rawConfig: Map<String, Any>) {
    val id: String = find(rawConfig, "id") as String
    val include = find(rawConfig, "include") as Map<String, Any>
    val exclude = find(rawConfig, "exclude") as Map<String, Any>

    abstract fun matches(context: Context2): Boolean
}
