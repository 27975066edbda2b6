/*
 * Converts ConversationResponse, a wrapper around one Conversation, to and from a JSON object with
 * a single required key "conversation". The nested object is read and written by the Conversation
 * adapter obtained from Moshi, so its format is defined there. fromJson skips any other keys. It
 * throws a JsonDataException if "conversation" is absent, or if the delegate yields null for it.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** generated adapter for [ConversationResponse] */
internal class ConversationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationResponse>() {
    private val options = JsonReader.Options.of("conversation")
    private val conversationAdapter: JsonAdapter<Conversation> = moshi.adapter(Conversation::class.java, emptySet(), "conversation")

    override fun fromJson(reader: JsonReader): ConversationResponse {
        var conversation: Conversation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears more than once, the last value wins.
                0 -> conversation = conversationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversation", "conversation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConversationResponse(
            conversation = conversation ?: throw Util.missingProperty("conversation", "conversation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConversationResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversation")
        // The nested object is written by the same delegate that reads it.
        conversationAdapter.toJson(writer, value.conversation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationResponse)"
}
