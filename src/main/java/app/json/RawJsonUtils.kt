package app.json

import android.util.Log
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
fun <T> Map<String, *>.find(path: String): T? {
    var current: Any? = this
    // Each step must land on a map; a missing key or a non-map part leaves null for the rest of
    // the path.
    for (part in path.split('.')) {
        current = (current as? Map<*, *>)?.get(part)
    }
    // The cast to T is unchecked, so a value of another type is only caught where the caller uses
    // it.
    return current as? T
}

/**
 * Merges lists of json objects keeping later values if the maps collide.
 */
fun List<Map<String, Any>>.merge(): Map<String, Any> {
    return when {
        isEmpty() -> emptyMap()
        // A single map is returned as it is, not copied, so the caller gets the same instance
        // back.
        size == 1 -> single()
        else -> {
            val merged: MutableMap<String, Any> = mutableMapOf()
            // Every input is deep-copied first. Nested maps placed in the result are then fresh
            // mutable maps that later inputs can merge into, and the caller's maps are never
            // changed.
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
            // Walking backwards writes the earlier maps last, so their values win.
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
fun Map<String, *>.valueAt(path: String): JsonValue {
    return JsonValue(find<Any>(path))
}

fun Map<String, Any>.sorted(): Map<String, Any> {
    // Keys are ordered at every map level, and toMap keeps that order. Lists are not descended
    // into.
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

/**
 * Only nested maps are copied; lists and other values are shared with the source.
 */
fun Map<String, Any>.copy(): Map<String, Any> =
    asSequence().associate { it.key to (if (it.value is Map<*, *>) (it.value as Map<String, Any>).copy() else it.value) }

fun mergeInto(
    inputMap: Map<String, Any>,
    mergedMap: MutableMap<String, Any>
) {
    inputMap.entries.forEach { (key, value) ->
        if (value is Map<*, *>) {
            val existing = mergedMap[key]
            // Two maps at the same key are merged level by level. In every other case the incoming
            // value replaces the existing one, even a map replacing a scalar or the reverse.
            if (existing is Map<*, *>) {
                // This assumes nested maps already in the target are mutable, as the copies made
                // by merge and mergeReversed are.
                mergeInto(value as Map<String, Any>, existing as MutableMap<String, Any>)
                return@forEach
            }
        }

        mergedMap[key] = value
    }
}

/** The value at [path] cast to [T], or null when it is missing or of another type. */
inline fun <reified T : Any> Map<String, *>.valueAs(path: String): T? = valueAt(path).castTo<T>()

/** This value (map, list, string, number, boolean or null) as JSON text. */
fun Any?.toJson(): String = MoshiHelper.getMoshi().adapter(Any::class.java).toJson(this)

/** A JSON array made of items that are JSON texts already. */
fun List<String>.toJsonArray(): String = joinToString(separator = ",", prefix = "[", postfix = "]")

/**
 * The raw-json helpers for Java (`RawJsonUtils.valueAt(map, path)`) and for Kotlin callers that name the
 * holder; each hands on to the extension of the same name above.
 */
object RawJsonUtils {

    @JvmField
    val mapType: Type = app.json.mapType

    @JvmStatic
    fun <T> find(map: Map<String, *>, path: String): T? = map.find(path)

    @JvmStatic
    fun valueAt(map: Map<String, *>, path: String): JsonValue = map.valueAt(path)

    @JvmStatic
    fun merge(maps: List<Map<String, Any>>): Map<String, Any> = maps.merge()

    @JvmStatic
    fun mergeReversed(maps: List<Map<String, Any>>): Map<String, Any> = maps.mergeReversed()

    @JvmStatic
    fun sorted(map: Map<String, Any>): Map<String, Any> = map.sorted()

    @JvmStatic
    fun copy(map: Map<String, Any>): Map<String, Any> = map.copy()

    @JvmStatic
    fun mergeInto(inputMap: Map<String, Any>, mergedMap: MutableMap<String, Any>) = app.json.mergeInto(inputMap, mergedMap)

    /** A JSON object text as a map; null for null, malformed or non-object text. */
    @JvmStatic
    fun parse(json: String?): Map<String, Any>? {
        // Blank text gives null without logging anything.
        if (json.isNullOrBlank()) return null
        return try {
            // Text that is not a JSON object fails in the map adapter and ends in the catch.
            MoshiHelper.getMoshi().adapter<Map<String, Any>>(app.json.mapType).fromJson(json)
        } catch (e: Exception) {
            Log.w("RawJsonUtils", "Not a JSON object", e)
            null
        }
    }

    @JvmStatic
    fun toJson(value: Any?): String = value.toJson()

    @JvmStatic
    fun toJsonArray(items: List<String>): String = items.toJsonArray()
}
