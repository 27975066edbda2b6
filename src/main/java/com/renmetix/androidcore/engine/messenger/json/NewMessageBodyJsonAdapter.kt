/*
 * Reads and writes NewMessageBody as a JSON object. Because meta and attachments have default
 * values, fromJson records in a bitmask which of those two keys were present. It then builds the
 * object through Kotlin's default-argument constructor, so absent keys take the class defaults and
 * present keys, even null ones, are used as read. toJson always writes all three keys.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class NewMessageBodyJsonAdapter(moshi: Moshi) : JsonAdapter<NewMessageBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "meta", "attachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "meta")

  private val nullableListOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any?>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "attachments")

  @Volatile
  private var constructorRef: Constructor<NewMessageBody>? = null

  override fun fromJson(reader: JsonReader): NewMessageBody {
    // A set bit i means parameter i takes its default; starting at -1 sets every bit, so all
    // defaults apply until their key is seen.
    var mask0 = -1
    var message: String? = null
    var meta: String? = null
    var attachments: List<Map<String, Any?>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
        }
        1 -> {
          meta = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 to mark meta as supplied; for example, mask0 goes from -1 to -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          attachments = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
          // Clears bit 2 for attachments; with both keys present, mask0 ends as -7.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflective constructor lookup is cached in the volatile field. Concurrent first calls
    // may each look it up, and each gets the same constructor.
    val localConstructor = constructorRef ?:
        NewMessageBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    // Only message throws when absent; the trailing null fills the DefaultConstructorMarker
    // parameter.
    return localConstructor.newInstance(
        message ?: throw Util.missingProperty("message", "message", reader),
        meta,
        attachments,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: NewMessageBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("meta")
    nullableStringAdapter.toJson(writer, value.meta)
    writer.name("attachments")
    nullableListOfMapOfStringAnyAdapter.toJson(writer, value.attachments)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NewMessageBody").append(')')
  }
}
