/*
 * Converts ConversationPropertiesBody to and from JSON. "type" and "members" are required, while
 * "name" and "image" are parameters with defaults. fromJson collects values into locals and tracks
 * in an int mask which defaulted parameters were actually present. It then calls the data class's
 * default-arguments constructor through reflection, so absent fields get their declared defaults.
 * The reflected constructor is cached in a field shared by all calls, and toJson writes all four
 * keys in a fixed order.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/** generated adapter for [ConversationPropertiesBody] */
internal class ConversationPropertiesBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationPropertiesBody>() {
    @Volatile
    private var constructorRef: Constructor<ConversationPropertiesBody>? = null
    private val options = JsonReader.Options.of("name", "type", "members", "image")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "members")

    override fun fromJson(reader: JsonReader): ConversationPropertiesBody {
        var Name: String? = null
        var Type: String? = null
        var Members: List<String>? = null
        var Image: String? = null
        // One bit per defaulted parameter; a bit is cleared once its value was read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    Name = nullableStringAdapter.fromJson(reader)
                    // Bit 0 stands for name, the first parameter. Clearing it tells the
                    // constructor to use the value that was read, even when that value is JSON
                    // null.
                    mask = mask and 1.inv()
                }
                1 -> Type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> Members = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members", "members", reader)
                3 -> {
                    Image = nullableStringAdapter.fromJson(reader)
                    // Image is the fourth parameter, so its bit is 3 (value 8). Example: an object
                    // with only type, members and name leaves mask at -1 and ~1 = -2. Bit 3 is
                    // still set, so image takes its default while name keeps what was read.
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic default-arguments constructor applies defaults for bits still set.
        val constructor: Constructor<ConversationPropertiesBody> = constructorRef
                ?: ConversationPropertiesBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        // The required fields are checked here, after the whole object was read. The trailing null
        // fills the marker parameter.
        return constructor.newInstance(
                Name,
                Type ?: throw Util.missingProperty("type", "type", reader),
                Members ?: throw Util.missingProperty("members", "members", reader),
                Image,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationPropertiesBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("members")
        listOfStringAdapter.toJson(writer, value.members)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationPropertiesBody)"
}
