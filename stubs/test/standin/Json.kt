// Stand-in server (test scope): plain JSON values for the stand-in backend (maps, lists, strings, numbers).
package standin

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer

/** Reads and writes JSON as Map/List/String/Long/Double/Boolean/null; integral numbers stay Long. */
object Json {
  fun parse(text: String): Any? = read(JsonReader.of(Buffer().writeUtf8(text)))

  @Suppress("UNCHECKED_CAST")
  fun obj(text: String): MutableMap<String, Any?> = parse(text) as MutableMap<String, Any?>

  fun write(value: Any?): String {
    val buffer = Buffer()
    JsonWriter.of(buffer).use { write(it, value) }
    return buffer.readUtf8()
  }

  private fun read(reader: JsonReader): Any? = when (reader.peek()) {
    JsonReader.Token.BEGIN_OBJECT -> {
      val map = LinkedHashMap<String, Any?>()
      reader.beginObject()
      while (reader.hasNext()) map[reader.nextName()] = read(reader)
      reader.endObject()
      map
    }
    JsonReader.Token.BEGIN_ARRAY -> {
      val list = ArrayList<Any?>()
      reader.beginArray()
      while (reader.hasNext()) list.add(read(reader))
      reader.endArray()
      list
    }
    // Integral numbers come back as Long here, unlike Moshi's own readJsonValue, which gives every
    // number as a Double.
    JsonReader.Token.NUMBER -> {
      val text = reader.nextString()
      text.toLongOrNull() ?: text.toDouble()
    }
    JsonReader.Token.BOOLEAN -> reader.nextBoolean()
    JsonReader.Token.NULL -> reader.nextNull<Any>()
    else -> reader.nextString()
  }

  private fun write(writer: JsonWriter, value: Any?) {
    when (value) {
      null -> writer.nullValue()
      is Map<*, *> -> {
        writer.beginObject()
        for ((k, v) in value) { writer.name(k.toString()); write(writer, v) }
        writer.endObject()
      }
      is Iterable<*> -> { writer.beginArray(); value.forEach { write(writer, it) }; writer.endArray() }
      is Boolean -> writer.value(value)
      is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) writer.value(value.toLong()) else writer.value(value)
      is Number -> writer.value(value)
      else -> writer.value(value.toString())
    }
  }
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.map(): MutableMap<String, Any?> = this as MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
internal fun Any?.list(): MutableList<Any?> = this as MutableList<Any?>

internal fun Any?.long(): Long? = when (this) {
  is Number -> toLong()
  is String -> toLongOrNull()
  else -> null
}
