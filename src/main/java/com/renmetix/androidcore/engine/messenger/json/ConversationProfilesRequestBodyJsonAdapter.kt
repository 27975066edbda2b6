/*
 * Converts ConversationProfilesRequestBody to and from JSON with the optional keys "since" and
 * "uids". fromJson never throws for a missing or null field; that field just stays null. So an
 * empty object {} yields a body with both fields null. Unknown keys are skipped, and toJson writes
 * both keys in a fixed order.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** generated adapter for [ConversationProfilesRequestBody] */
internal class ConversationProfilesRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationProfilesRequestBody>() {
    private val options = JsonReader.Options.of("since", "uids")
    /**
     * The boxed Long type lets a JSON null or a missing "since" be carried as null instead of a
     * primitive 0.
     */
    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "since")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "uids")

    override fun fromJson(reader: JsonReader): ConversationProfilesRequestBody {
        var since: Long? = null
        var uids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> since = nullableLongAdapter.fromJson(reader)
                1 -> uids = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationProfilesRequestBody(
            since = since,
            uids = uids
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationProfilesRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("since")
        // A null field is still passed to the delegate, which writes JSON null. Whether the key
        // then appears in the output depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.since)
        writer.name("uids")
        nullableListOfStringAdapter.toJson(writer, value.uids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationProfilesRequestBody)"
}
