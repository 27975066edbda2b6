/*
 * Reads and writes TimelineResponse as a JSON object with one required member, "collections", and
 * hands the array to a Moshi list adapter for ArticleCollection. Unknown members are skipped.
 * fromJson must see the key with a non-null value before the object closes.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimelineResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimelineResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("collections")

    private val listOfArticleCollectionAdapter: JsonAdapter<List<ArticleCollection>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ArticleCollection::class.java), emptySet(), "collections")

    override fun fromJson(reader: JsonReader): TimelineResponse {
        var collections: List<ArticleCollection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null here throws unexpectedNull immediately, a different error from the
                // missingProperty raised below when the key never appears.
                0 -> collections = listOfArticleCollectionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("collections", "collections", reader)
                -1 -> {
                    // skipName is required because selectName leaves unmatched names unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimelineResponse(collections = collections ?:
                throw Util.missingProperty("collections", "collections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimelineResponse?) {
        // Throws for a null value instead of writing JSON null, so nullable uses need nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collections")
        listOfArticleCollectionAdapter.toJson(writer, value.collections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimelineResponse)"
}
