package app.json

import android.util.Log
import java.lang.reflect.Type

class JsonValue(@JvmField val value: Any?) {
    fun asBoolean() = value as? Boolean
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
        if (clazz.isInstance(value)) value as T else {
            if (logError) Log.w("Parser", ClassCastException("Could not cast ${value.javaClass} ('$value') to type $clazz"))
            null
        }
    }

    fun <T> parseAs(type: Type): T? = value?.let {
        try {
            moshiSingleton.adapter<T>(type).fromJson((value as Map<String, Any>).toJsonString())
        } catch (t: Throwable) {
            Log.w("Intrinsics", "Error caught", t)
            null
        }
    }

    fun <T> asList(type: Type): List<T> = try {
        val rawList = value as List<Map<String, Any>>
        val listAdapter = moshiSingleton.adapter<T>(type)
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
}
