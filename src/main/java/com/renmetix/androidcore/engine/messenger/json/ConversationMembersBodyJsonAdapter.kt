/*
 * Converts ConversationMembersBody to and from a JSON object with the keys "action" and "uids".
 * Both keys are required and neither may be null. fromJson reads the keys in any order into local
 * variables and skips keys it does not know. It builds the object only after the closing brace, so
 * a missing or null field fails with a JsonDataException. toJson always writes both keys, action
 * first.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/** generated adapter for [ConversationMembersBody] */
class ConversationMembersBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationMembersBody>() {
    private val options = JsonReader.Options.of("action", "uids")
    /**
     * The delegate adapters are looked up once, when this adapter is built. A Moshi instance that
     * cannot supply one fails here rather than on first use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "uids")

    override fun fromJson(reader: JsonReader): ConversationMembersBody {
        var action: String? = null
        var uids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value is kept, because each match simply reassigns
            // the local.
            when (reader.selectName(options)) {
                0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                1 -> uids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uids", "uids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationMembersBody(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            uids = uids ?: throw Util.missingProperty("uids", "uids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationMembersBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("uids")
        listOfStringAdapter.toJson(writer, value.uids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationMembersBody)"
}
