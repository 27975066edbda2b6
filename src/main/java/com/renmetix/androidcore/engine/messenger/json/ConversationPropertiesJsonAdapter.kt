/*
 * Converts ConversationProperties to and from a JSON object with the keys "name" and "image", both
 * optional. fromJson never fails for missing or null values; they stay null, and unknown keys are
 * skipped. The constructor is called directly, since the data class declares no defaults.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** generated adapter for [ConversationProperties] */
class ConversationPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationProperties>() {
    private val options = JsonReader.Options.of("name", "image")
    /**
     * One nullable String adapter serves both fields, so a JSON null in either one simply yields
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ConversationProperties {
        var name: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> image = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationProperties(
            name = name, image = image
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationProperties?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in a fixed order, whatever their values.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationProperties)"
}
