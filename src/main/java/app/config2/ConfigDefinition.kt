/*
 * Base for config entries read from a raw map, holding a required id, optional include and exclude
 * maps, and subclass-defined context matching.
 */
package app.config2

import app.article.detail.Context2
import app.json.RawJsonUtils.find

abstract class ConfigDefinition(val rawConfig: Map<String, Any>) {
    val id: String = find<String>(rawConfig, "id")!!
    @JvmField val include = find<Map<String, Any>>(rawConfig, "include")
    @JvmField val exclude = find<Map<String, Any>>(rawConfig, "exclude")

    abstract fun matches(context: Context2): Boolean
}
