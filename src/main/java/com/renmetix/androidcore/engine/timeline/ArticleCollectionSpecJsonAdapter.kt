/*
 * Converts ArticleCollectionSpec to and from JSON with Moshi's streaming reader and writer. The
 * constructor takes one delegate adapter per field type from the given Moshi, and both directions
 * send every field through those delegates. fromJson accepts keys in any order and skips unknown
 * ones. It builds the object only after the closing brace, so an absent required key is reported
 * once the whole object has been read. toJson writes all seven names in one fixed order.
 */
package com.renmetix.androidcore.engine.timeline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ArticleCollectionSpecJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleCollectionSpec>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the branches 0 to 6 in fromJson; reordering the list would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "channelId", "channelCategory", "sources", "max", "offset", "mdate")

    /**
     * One String adapter serves id, channelId and channelCategory.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Long::class.javaObjectType makes the element type the boxed java.lang.Long, because a
     * generic List cannot hold primitive longs.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "sources")

    /**
     * Shared by both max and offset.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "max")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "mdate")

    override fun fromJson(reader: JsonReader): ArticleCollectionSpec {
        // The locals start as null so that a key never seen can be told apart from one that was
        // read.
        var id: String? = null
        var channelId: String? = null
        var channelCategory: String? = null
        var sources: List<Long>? = null
        var max: Int? = null
        var offset: Int? = null
        var mdate: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once with
                // unexpectedNull, while an absent key fails later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channelId", reader)
                2 ->
                    channelCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelCategory", "channelCategory", reader)
                3 ->
                    sources = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources", "sources", reader)
                4 ->
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                5 ->
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                // Both an explicit null and an absent key leave mdate as null.
                6 -> mdate = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor-argument order, so for
        // {"id":"a","channelId":"b"} the error is missingProperty for channelCategory, the first
        // one absent.
        return ArticleCollectionSpec(id ?: throw Util.missingProperty("id", "id", reader),
                channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
                channelCategory ?: throw Util.missingProperty("channelCategory", "channelCategory",
                        reader), sources ?: throw Util.missingProperty("sources", "sources", reader),
                max ?: throw Util.missingProperty("max", "max", reader), offset ?: throw Util.missingProperty("offset", "offset", reader), mdate)
    }

    override fun toJson(writer: JsonWriter, value_: ArticleCollectionSpec?) {
        if (value_ == null) {
            // A null value is rejected; the message points to nullSafe() for writing nullable
            // values.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("channelCategory")
        stringAdapter.toJson(writer, value_.channelCategory)
        writer.name("sources")
        listOfLongAdapter.toJson(writer, value_.sources)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("mdate")
        nullableDateAdapter.toJson(writer, value_.mdate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleCollectionSpec)"
}
