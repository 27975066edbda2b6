/*
 * Wraps one value taken from decoded raw JSON and converts it only when asked. Booleans and
 * numbers are read directly, and castTo checks the value's class. Maps and lists are written back
 * to JSON text and read with a Moshi adapter for the target type. Failures give null or an empty
 * list and are logged, not thrown.
 */
package app.json

import android.util.Log
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class JsonValue(@JvmField val value: Any?) {
    fun asBoolean() = value as? Boolean
    /**
     * Numbers are truncated and strings are parsed, so 1.9 gives 1, "12" gives 12 and "1.5" gives
     * null.
     */
    fun asInt() = when(value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }
    fun asFloat() = when(value) {
        is Number -> value.toFloat()
        is String -> value.toFloatOrNull()
        else -> null
    }
    fun isNull() = value == null

    fun <T> castTo(clazz: Class<T>, logError: Boolean = true): T? = value?.let {
        // A primitive class such as int never matches a boxed value, so its wrapper type is
        // checked instead. A null value returns null without logging.
        if ((if (clazz.isPrimitive) (clazz as Class<Any>).kotlin.javaObjectType else clazz).isInstance(value)) value as T else {
            if (logError) Log.w("Parser", ClassCastException("Could not cast ${value.javaClass} ('$value') to type $clazz"))
            null
        }
    }

    fun <T> parseAs(type: Type): T? = value?.let {
        try {
            // Only a map can be converted here; any other value throws and ends in the null below.
            moshiSingleton.adapter<T>(type).fromJson((value as Map<String, Any>).toJsonString())
        } catch (t: Throwable) {
            Log.w("Intrinsics", "Error caught", t)
            null
        }
    }

    fun <T> asList(type: Type): List<T> = try {
        val rawList = value as List<Map<String, Any>>
        val listAdapter = moshiSingleton.adapter<T>(type)
        // Each element is converted on its own, so a bad element is dropped instead of failing the
        // whole list.
        rawList.mapNotNull {
            try {
                listAdapter.fromJson(it.toJsonString())
            } catch (t: Throwable) {
                Log.w("Intrinsics", "Error caught", t)
                null
            }
        }
    } catch (t: Throwable) {
        Log.w("Intrinsics", "Error caught", t)
        emptyList()
    }

    private fun Map<String, Any>.toJsonString(): String =
        moshiSingleton.adapter<Map<String, Any>>(mapType).toJson(this)

    /** Java callers' names for [castTo]. */
    fun <T> get(clazz: Class<T>, logError: Boolean): T? = castTo(clazz, logError)

    fun <T> valueAs(clazz: Class<T>, logError: Boolean): T? = castTo(clazz, logError)

    fun <T> getAs(clazz: Class<T>, logError: Boolean): T? = castTo(clazz, logError)
}

private val moshiSingleton: Moshi
    get() = MoshiHelper.getMoshi()

/** The value as a [T] (`castTo<String>()`), or null; logs a type mismatch when [logError]. */
inline fun <reified T : Any> JsonValue.castTo(logError: Boolean = true): T? = castTo(T::class.javaObjectType, logError)

/** The list's elements that are [T]s; empty when the value is not a list. */
inline fun <reified T> JsonValue.asList(): List<T> = (value as? List<*>)?.filterIsInstance<T>() ?: emptyList()
