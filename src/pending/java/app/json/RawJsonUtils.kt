@file:JvmName("RawJsonUtils")

package app.json

import com.squareup.moshi.Types
import java.lang.reflect.Type

/*
 * Code to handle the merging of partial raw json representations. This is a bit like merging maps, but the merge will
 * occur at all levels. These methods also do not care about types, so the value may be business objects.
 */

/** Generic type for a Map of String to Object */
@JvmField
val mapType: Type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)

/**
 * Traverses a property path (foo.bar.baz) from a map. Returns null if any part of the path is missing or not a Map.
 */
fun <T> Map<String, Any>.find(path: String): T? {
    var current: Any? = this
    for (part in path.split('.')) {
        current = (current as? Map<*, *>)?.get(part)
    }
    return current as? T
}

/**
 * Merges lists of json objects keeping later values if the maps collide.
 */
fun List<Map<String, Any>>.merge(): Map<String, Any> {
    return when {
        isEmpty() -> emptyMap()
        size == 1 -> single()
        else -> {
            val merged: MutableMap<String, Any> = mutableMapOf()
            forEach { targetMap -> mergeInto(targetMap.copy(), merged) }
            merged
        }
    }
}

/**
 * Merges lists of json objects keeping earlier values if the maps collide.
 *
 * For example:
 * ```
 * {
 *   root1: "foo",
 *   root2: {
 *     root3: "bar",
 *     root4: "x",
 *   }
 * }
 * ```
 * and
 * ```
 * {
 *   root1: "baz",
 *   root2: {
 *     root3: "y",
 *     root5: "something else",
 *   }
 * }
 * ```
 * would be merged to
 * ```
 * {
 *   root1: "foo"
 *   root2: {
 *     root3: "bar"
 *     root4: "x"
 *     root5: "something else"
 *   }
 * }
 * ```
 */
fun List<Map<String, Any>>.mergeReversed(): Map<String, Any> {
    return when {
        isEmpty() -> emptyMap()
        size == 1 -> single()
        else -> {
            val merged: MutableMap<String, Any> = mutableMapOf()
            asReversed().forEach { targetMap -> mergeInto(targetMap.copy(), merged) }
            merged
        }
    }
}

/**
 * Wraps the value found at [path] in a [JsonValue].
 *
 * @param path Property path to find within the raw json
 */
fun Map<String, Any>.valueAt(path: String): JsonValue {
    return JsonValue(find<Any>(path))
}

fun Map<String, Any>.sorted(): Map<String, Any> {
    return toSortedMap()
            .map { (key, value) ->
                val sorted = when (value) {
                    is Map<*, *> -> (value as Map<String, Any>).sorted()
                    else -> value
                }
                key to sorted
            }
            .toMap()
}

fun Map<String, Any>.copy(): Map<String, Any> =
    asSequence().associate { it.key to (if (it.value is Map<*, *>) (it.value as Map<String, Any>).copy() else it.value) }

fun mergeInto(
    inputMap: Map<String, Any>,
    mergedMap: MutableMap<String, Any>
) {
    inputMap.entries.forEach { (key, value) ->
        if (value is Map<*, *>) {
            val existing = mergedMap[key]
            if (existing is Map<*, *>) {
                mergeInto(value as Map<String, Any>, existing as MutableMap<String, Any>)
                return@forEach
            }
        }

        mergedMap[key] = value
    }
}
